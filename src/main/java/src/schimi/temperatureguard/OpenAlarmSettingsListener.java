/*
 * Opens the alarm notification settings screen when its preference is tapped, starting
 * TemperatureAlarmNotificationPreferencesActivity from the held preferences activity and returning
 * true so the click counts as handled.
 */
package src.schimi.temperatureguard;

import android.content.Intent;
import android.preference.Preference;

final class OpenAlarmSettingsListener implements Preference.OnPreferenceClickListener {
    final TemperaturePreferencesActivity activity;

    OpenAlarmSettingsListener(TemperaturePreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity.getApplicationContext(), TemperatureAlarmNotificationPreferencesActivity.class));
        return true;
    }
}
