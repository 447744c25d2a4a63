package src.schimi.temperatureguard;

import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

final class WarningTemperatureChangeListener implements Preference.OnPreferenceChangeListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    WarningTemperatureChangeListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns true, so the text box accepts any input. Only a parsable whole number reaches
     * the stored int.
     */
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int newWarningTemperature;
        if (!(newValue instanceof String)) {
            return true;
        }
        String value = newValue.toString();

        // Empty input shows a toast and stores nothing.
        if (!value.equals("")) {
            try {
                // Input such as "45.5" or "abc" throws and is only logged. Negative whole numbers
                // parse and are stored as they are.
                newWarningTemperature = Integer.parseInt(newValue.toString());
                activity.setWarningTemperature(activity.getApplicationContext(), newWarningTemperature);
                activity.updateTemperatureTitle();
            } catch (NumberFormatException e) {
                Log.d("TemperatureAlarmNotificationPreferencesActivity", "error..." + e.getMessage());
            }
        }
        else {
            Toast.makeText(activity.getApplicationContext(), ResourceIds.emptyTemperatureMessage, Toast.LENGTH_SHORT).show();
        }

        return true;
    }
}
