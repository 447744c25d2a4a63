/*
 * Stores the ringtone picked for the temperature warning as a string, through setWarningSound.
 */
package src.schimi.temperatureguard;

import android.preference.Preference;

final class RingtoneChangeListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    RingtoneChangeListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A RingtonePreference hands over its choice as a URI string. Any other type is ignored,
        // but the change is still accepted.
        if (newValue instanceof String) {
            String sound = (String) newValue;
            activity.setWarningSound(activity.getApplicationContext(), sound);
        }
        return true;
    }
}
