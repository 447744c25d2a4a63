/*
 * Opens the status-bar icon settings screen when its preference is tapped, starting
 * TemperatureIconPreferencesAct from the held preferences activity and returning true so the click
 * counts as handled.
 */
package src.schimi.temperatureguard;

import android.content.Intent;
import android.preference.Preference;

final class OpenIconSettingsListener implements Preference.OnPreferenceClickListener {
    final TemperaturePreferencesActivity activity;

    OpenIconSettingsListener(TemperaturePreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity.getApplicationContext(), TemperatureIconPreferencesAct.class));
        return true;
    }
}
