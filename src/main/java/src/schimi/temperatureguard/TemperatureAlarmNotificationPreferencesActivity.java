/*
 * Preference screen for the temperature warning, plus the static store behind it. onCreate loads
 * the alarm XML, sets the enabled states and title from saved values, and attaches one listener
 * per entry. Those listeners call back into the static setters here, which write under prefsName.
 * The static getters give other code the saved warning settings with their defaults, and onResume
 * refreshes the screen from storage.
 */
package src.schimi.temperatureguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.RingtonePreference;
import android.util.Log;
import android.view.MenuItem;

import src.schimi.basicslidingmenuapp.preferences.PrefsHelper;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

/**
 * Preference screen for the temperature warning notification.
 */
public class TemperatureAlarmNotificationPreferencesActivity extends PreferenceActivity {

    /**
     * The other two preference screens use this same name, so keys from all three are read and
     * written under one prefs name.
     */
    public static String prefsName = "TempGuardPrefs";

    public static String tempValueKey = "tempValue";
    public static String warningActiveKey = "warningActive";
    public static String warningTemperatureKey = "warningTemperature";
    public static String warningVibrateKey = "warningVibrate";
    public static String warningSoundKey = "warningSound";
    public static String showWarningTempKey = "showWarningTemp";
    public static String forceSoundKey = "forceSound";
    public static String endlessWarningKey = "endlessWarningNotification";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the screen is built with it.
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));
        super.onCreate(savedInstanceState);

        // The XML must be loaded first, or findPreference returns nothing for the lookups below.
        addPreferencesFromResource(PreferenceResourceIds.alarmPreferencesId);

        // Dependent fields are greyed out right away, so a disabled warning shows its options
        // locked when the screen opens.
        updatePreferencesEnabled(isWarningActive(getApplicationContext()));
        updateTemperatureTitle();

        ((CheckBoxPreference) findPreference(warningVibrateKey)).setOnPreferenceChangeListener(new VibrateToggleListener(this));
        ((CheckBoxPreference) findPreference(warningActiveKey)).setOnPreferenceChangeListener(new WarningActiveToggleListener(this));
        ((CheckBoxPreference) findPreference(endlessWarningKey)).setOnPreferenceChangeListener(new EndlessWarningToggleListener(this));
        ((CheckBoxPreference) findPreference(forceSoundKey)).setOnPreferenceChangeListener(new ForceSoundToggleListener(this));

        // The test entry is found by a literal key, not by one of the key constants above.
        findPreference("test").setOnPreferenceClickListener(new TestAlarmClickListener(this));
        ((EditTextPreference) findPreference(warningTemperatureKey)).setOnPreferenceChangeListener(new WarningTemperatureChangeListener(this));
        ((RingtonePreference) findPreference(warningSoundKey)).setOnPreferenceChangeListener(new RingtoneChangeListener(this));
    }


    /**
     * Joins the resource title, a space and the saved number. For example, a stored 50 produces
     * the title followed by " 50".
     */
    final void updateTemperatureTitle() {
        int temperatureWarning = getWarningTemperature(getApplicationContext());
        ((EditTextPreference) findPreference(warningTemperatureKey)).setTitle(ThemeUtils.getString(getApplicationContext(), ResourceIds.warningTemperatureTitle) + " " + temperatureWarning);
    }

    /**
     * Handles action bar items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Values may have changed while the screen was hidden. Enabled states, the title and the
        // text box are reloaded from storage, and setText makes the edit dialog open with the
        // saved number.
        updatePreferencesEnabled(isWarningActive(getApplicationContext()));
        updateTemperatureTitle();
        ((EditTextPreference) findPreference(warningTemperatureKey)).setText("" + getWarningTemperature(getApplicationContext()));
        Log.d("TemperatureAlarmNotificationPreferencesActivity", "resume news prefs");
    }


    /**
     * Only the temperature, vibrate, sound and force sound entries follow the master switch. The
     * endless warning and test entries are not touched here.
     */
    void updatePreferencesEnabled(boolean warningActive) {
        Log.d("TAG", "updatePreferencesEnabled");
        findPreference(warningTemperatureKey).setEnabled(warningActive);
        findPreference(warningVibrateKey).setEnabled(warningActive);
        findPreference(warningSoundKey).setEnabled(warningActive);
        findPreference(forceSoundKey).setEnabled(warningActive);

    }


    /**
     * commit writes synchronously. The value is not range checked, so any int passed in is kept as
     * it is.
     */
    public static void setWarningTemperature(Context context, int value) {
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(warningTemperatureKey, value);
        editor.commit();
        Log.d("TemperatureAlarmNotificationPreferencesActivity", "warning temp set to " + value);
    }

    /**
     * Returns 50 when nothing has been saved yet. The number is in whichever unit is chosen,
     * because convertWarningTemperature rewrites it when the unit changes.
     */
    public static int getWarningTemperature(Context context) {
        return PrefsHelper.getPreferences(context, prefsName)
                .getInt(warningTemperatureKey, 50);
    }


    public static void setEndlessWarning(Context context, boolean endlessWarning) {
        putBooleanPref(context, endlessWarningKey, endlessWarning);
    }

    /**
     * Defaults to off, while warning active, force sound and vibrate all default to on.
     */
    public static boolean isEndlessWarning(Context context) {
        return getBooleanPref(context, endlessWarningKey, false);
    }


    public static boolean isWarningActive(Context context) {
        return getBooleanPref(context, warningActiveKey, true);
    }

    public static boolean isForceSound(Context context) {
        return getBooleanPref(context, forceSoundKey, true);
    }

    public static void setForceSound(Context context, boolean value) {
        putBooleanPref(context, forceSoundKey, value);
    }

    public static void setWarningActive(Context context, boolean value) {
        putBooleanPref(context, warningActiveKey, value);
    }

    public static boolean isWarningVibrate(Context context) {
        return getBooleanPref(context, warningVibrateKey, true);
    }

    /**
     * Returns the system notification sound URI string when no choice has been saved.
     */
    public static String getWarningSound(Context context) {
        return PrefsHelper.getPreferences(context, prefsName)
                .getString(warningSoundKey, "content://settings/system/notification_sound");
    }

    public static void setWarningSound(Context context, String sound) {
        String key = warningSoundKey;
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, sound);
        editor.commit();
        Log.d("TemperatureAlarmNotificationPreferencesActivity", "key: " + key + " new value: " + sound);
    }


    /**
     * Shared writer for the boolean flags. It is package visible, so listeners such as the vibrate
     * toggle can call it directly with a key.
     */
    static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
        Log.d("TemperatureAlarmNotificationPreferencesActivity", "key: " + key + " new value: " + value);
    }

    /**
     * Returns defValue when the key has never been written.
     */
    private static boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        Log.d("TemperatureAlarmNotificationPreferencesActivity", "get key: " + key + "  value: " + defValue);
        return sharedPref.getBoolean(key, defValue);
    }


}
