/*
 * Saves the force sound checkbox through setForceSound each time the user changes it on the alarm
 * notification screen.
 */
package src.schimi.temperatureguard;

import android.preference.Preference;

final class ForceSoundToggleListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    ForceSoundToggleListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Non-Boolean values are skipped, yet returning true still lets the preference keep its
        // new state.
        if (newValue instanceof Boolean) {
            boolean forceSound = (Boolean) newValue;
            activity.setForceSound(activity.getApplicationContext(), forceSound);
        }
        return true;
    }
}
