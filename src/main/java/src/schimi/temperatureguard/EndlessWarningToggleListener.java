/*
 * Saves the endless warning checkbox to the shared preferences each time the user toggles it on
 * the alarm notification screen.
 */
package src.schimi.temperatureguard;

import android.preference.Preference;

final class EndlessWarningToggleListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    EndlessWarningToggleListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {

        // A value that is not a Boolean is ignored, but true is still returned, so the checkbox
        // accepts the change anyway.
        if (newValue instanceof Boolean) {
            boolean endlessWarning = (Boolean) newValue;
            activity.setEndlessWarning(activity.getApplicationContext(), endlessWarning);
        }

        return true;
    }
}
