/*
 * Top-level settings screen. It shows the theme and temperature unit lists and links to the alarm
 * and icon screens. It holds static accessors for the unit and widget size.
 * convertWarningTemperature rewrites the saved warning threshold when the unit string changes.
 */
package src.schimi.temperatureguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.MenuItem;

import src.schimi.basicslidingmenuapp.preferences.PrefsHelper;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.data.TemperatureUtils;

/**
 * Main preference screen of the app.
 */
public class TemperaturePreferencesActivity extends PreferenceActivity {


    /**
     * Same name as the two other preference screens, so their keys are read and written under one
     * prefs name.
     */
    public static String prefsName = "TempGuardPrefs";
    public static String clearDbKey = "clearDB";
    public static String tempUnitKey = "tempUnit";
    public static String tempValueKey = "tempValue";
    public static String showAlarmPrefsKey = "showAlarmPrefsSettings";
    public static String showTemperatureNotificationKey = "showTemperatureNotificationPrefs";
    public static String widgetSizeKey = "widgetSize";
    public static String themeKey = "theme";


    /**
     * Converts the stored warning temperature when the unit changes.
     */
    static void convertWarningTemperature(Context context, String oldUnit, String newUnit) {
        // Only the exact pairs "Celsius"→"Fahrenheit" and back convert. The same unit or any other
        // string leaves the value unchanged. The result is rounded to the nearest whole degree.
        if (oldUnit.equals("Celsius") && newUnit.equals("Fahrenheit")) {
            // The value is read, converted and written back in one step. Calling this twice with
            // the same pair therefore converts twice.
            TemperatureAlarmNotificationPreferencesActivity.setWarningTemperature(context,
                    Math.round(TemperatureUtils.celsiusToFahrenheit(TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(context))));
        } else if (oldUnit.equals("Fahrenheit") && newUnit.equals("Celsius")) {
            TemperatureAlarmNotificationPreferencesActivity.setWarningTemperature(context,
                    Math.round(TemperatureUtils.fahrenheitToCelsius(TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(context))));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(PreferenceResourceIds.temperaturePreferencesId);

        // The current theme name is appended to the theme title.
        String themeName = ThemeSettings.getThemeName(getApplicationContext());
        ListPreference themePreference = ((ListPreference) findPreference(themeKey));
        themePreference.setTitle(ThemeUtils.getString(getApplicationContext(), ResourceIds.themeTitle) + themeName);
        themePreference.setSummary(ResourceIds.themeSummary);
        themePreference.setOnPreferenceChangeListener(new ThemeChangeListener(this, themePreference));

        // getTempValueString returns the literal string "null" when no unit is stored. That is why
        // the title is replaced only when this marker is absent.
        String unit = getTempValueString(getApplicationContext());
        ListPreference tempValuePreference = (ListPreference) findPreference(tempUnitKey);
        if (!unit.equals("null")) {
            tempValuePreference.setTitle(unit);
        }

        tempValuePreference.setOnPreferenceChangeListener(new UnitChangeListener(this, tempValuePreference));
        // The stored unit is looked up again on the same list. If it matches an entry value, that
        // entry is selected. An index of -1 means no match, which includes the "null" marker, and
        // leaves the list as loaded.
        String value = getTempValueString(getApplicationContext());
        ListPreference p = (ListPreference) findPreference(tempUnitKey);
        int index = p.findIndexOfValue(value);
        if (index != -1) {
            p.setValueIndex(index);
        }

        // Both entries get click listeners that take this activity. No value is set on them here.
        findPreference(showAlarmPrefsKey).setOnPreferenceClickListener(new OpenAlarmSettingsListener(this));
        findPreference(showTemperatureNotificationKey).setOnPreferenceClickListener(new OpenIconSettingsListener(this));

    }


    /**
     * This reader is private. Other classes test the unit through isCelsius, which defaults to
     * "Celsius" instead of "null".
     */
    private static String getTempValueString(Context context) {
        return getStringPref(context, tempValueKey, "null");
    }

    /**
     * Writes the string as given. It must equal one of the list's entry values for
     * findIndexOfValue in onCreate to match it later.
     */
    public static void setTempValue(Context context, String value) {

        String key = tempValueKey;
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
        Log.d("TemperaturePreferencesActivity", "key: " + key + " new value: " + value);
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
        Log.d("TemperaturePreferencesActivity", "resume news prefs");
    }


    /**
     * Returns 22 when no size has been saved.
     */
    public static int getWidgetSize(Context context) {
        return PrefsHelper.getPreferences(context, prefsName)
                .getInt(widgetSizeKey, 22);
    }


    /**
     * Anything other than exactly "Celsius" counts as not Celsius. With no stored unit this
     * returns true.
     */
    public static boolean isCelsius(Context context) {
        String unit = getStringPref(context, tempValueKey, "Celsius");
        return unit.equals("Celsius");
    }

    public static void setWidgetSize(Context context, int value) {
        String key = widgetSizeKey;
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.commit();
        Log.d("TemperaturePreferencesActivity", "key: " + key + " new value: " + value);
    }


    /**
     * Package-visible string reader that does no logging.
     */
    static String getStringPref(Context context, String key, String defValue) {
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        return sharedPref.getString(key, defValue);
    }

}
