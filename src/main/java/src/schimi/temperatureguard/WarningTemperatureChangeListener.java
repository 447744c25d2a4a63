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
     * Only a parsable whole number is accepted by the text box and reaches the stored int; other
     * input returns false and leaves both unchanged.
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
                // Input such as "45.5" or "abc" throws, is logged and rejected. Negative whole numbers
                // parse and are stored as they are.
                newWarningTemperature = Integer.parseInt(newValue.toString());
                activity.setWarningTemperature(activity.getApplicationContext(), newWarningTemperature);
                activity.updateTemperatureTitle();
            } catch (NumberFormatException e) {
                Log.d("TemperatureAlarmNotificationPreferencesActivity", "error..." + e.getMessage());
                return false;
            }
        }
        else {
            Toast.makeText(activity.getApplicationContext(), ResourceIds.emptyTemperatureMessage, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
