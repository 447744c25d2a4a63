/*
 * Preference screen for the status bar temperature icon, plus static accessors for its settings.
 * It loads the icon XML and wires two listeners: a click listener that opens the notification type
 * dialog and a change listener for the fixed temperature checkbox. It also keeps the type summary
 * current. The type is an int, where 0, 1 and 2 select the always, charging and off labels. Other
 * code reads it through getNotificationType and its two helpers.
 */
package src.schimi.temperatureguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.MenuItem;

import src.schimi.basicslidingmenuapp.preferences.PrefsHelper;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

/**
 * Preference screen for the temperature icon notification.
 */
public class TemperatureIconPreferencesAct extends PreferenceActivity {

    /**
     * Same prefs name as the other two settings screens, so these keys sit beside the alarm and
     * unit settings.
     */
    public static String prefsName = "TempGuardPrefs";

    public static String notificationTypeKey = "notificationType";
    public static String notificationActiveKey = "notificationActive";
    public static String fixedTempNotificationKey = "fixedTempNotification";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(PreferenceResourceIds.iconPreferencesId);

        // The notification entry is only a click target. Its value is set through the dialog, not
        // through a change listener.
        findPreference(notificationActiveKey).setOnPreferenceClickListener(new NotificationClickListener(this));
        ((CheckBoxPreference) findPreference(fixedTempNotificationKey)).setOnPreferenceChangeListener(new FixedTempChangeListener(this));
    }


    /**
     * Returns true when the key has never been stored.
     */
    public static boolean isFixedTempNotification(Context context) {
        return getBooleanPref(context, fixedTempNotificationKey, true);
    }

    /**
     * Reads the stored type and maps it to a label; for example, type 1 gives the charging string.
     * That label is then put into the summary format. Any value outside 0 to 2 shows the literal
     * text error.
     */
    final void updateNotificationSummary() {
        Preference notificationPref = findPreference(notificationActiveKey);
        String notificationPrefValue;
        switch (getNotificationType(getApplicationContext())) {
            // icon always shown
            case 0:
                notificationPrefValue = ThemeUtils.getString(getApplicationContext(), ResourceIds.notificationTypeAlways);
                break;
            // icon shown while charging
            case 1:
                notificationPrefValue = ThemeUtils.getString(getApplicationContext(), ResourceIds.notificationTypeCharging);
                break;
            // icon off
            case 2:
                notificationPrefValue = ThemeUtils.getString(getApplicationContext(), ResourceIds.notificationTypeOff);
                break;
            default:
                notificationPrefValue = "error";
                break;
        }

        notificationPref.setTitle(ThemeUtils.getString(getApplicationContext(), ResourceIds.notificationTitle));
        notificationPref.setSummary(ThemeUtils.getFormattedString(getApplicationContext(), ResourceIds.notificationSummary, notificationPrefValue));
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
        // onCreate does not fill the summary, but onResume always follows creation. This call
        // therefore fills it on first open and again after every return.
        updateNotificationSummary();
        Log.d("TemperatureIconPreferencesAct", "resume news prefs");
    }


    /**
     * Also true when nothing is stored, because getNotificationType defaults to 0.
     */
    public static boolean isNotificationTypeFirst(Context context) {
        return getNotificationType(context) == 0;
    }

    public static boolean isNotificationTypeSecond(Context context) {
        return getNotificationType(context) == 1;
    }

    public static int getNotificationType(Context context) {
        return PrefsHelper.getPreferences(context, prefsName)
                .getInt(notificationTypeKey, 0);
    }

    /**
     * Stores the index as given. Nothing limits it to 0, 1 or 2.
     */
    public static void setNotificationType(Context context, int value) {
        String key = notificationTypeKey;
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.commit();
        Log.d("TemperatureIconPreferencesAct", "key: " + key + " new value: " + value);
    }


    /**
     * A private boolean reader tied to this class's prefsName.
     */
    private static boolean getBooleanPref(Context context, String key, boolean defValue) {
        SharedPreferences sharedPref = PrefsHelper.getPreferences(context, prefsName);
        Log.d("TemperatureIconPreferencesAct", "get key: " + key + "  value: " + defValue);
        return sharedPref.getBoolean(key, defValue);
    }


}
