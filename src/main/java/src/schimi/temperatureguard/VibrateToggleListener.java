/*
 * Saves the vibrate checkbox from the warning screen by calling the shared boolean writer with the
 * vibrate key.
 */
package src.schimi.temperatureguard;

import android.preference.Preference;

final class VibrateToggleListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    VibrateToggleListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {

        if (newValue instanceof Boolean) {
            boolean vibrate = (Boolean) newValue;

            // There is no named vibrate setter, so the key is passed in explicitly. It must match
            // warningVibrateKey, which isWarningVibrate reads.
            TemperatureAlarmNotificationPreferencesActivity.putBooleanPref(activity.getApplicationContext(), TemperatureAlarmNotificationPreferencesActivity.warningVibrateKey, vibrate);
        }
        return true;
    }
}
