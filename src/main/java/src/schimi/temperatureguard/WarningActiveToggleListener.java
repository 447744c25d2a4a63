/*
 * Handles the master warning switch by locking or unlocking the dependent fields and saving the
 * new state.
 */
package src.schimi.temperatureguard;

import android.preference.Preference;

final class WarningActiveToggleListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    WarningActiveToggleListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            boolean warningActive = (Boolean) newValue;
            // The enabled states are driven by the incoming value, because the checkbox has not
            // stored it yet when this change callback runs.
            activity.updatePreferencesEnabled(warningActive);
            activity.setWarningActive(activity.getApplicationContext(), warningActive);
        }
        return true;
    }
}
