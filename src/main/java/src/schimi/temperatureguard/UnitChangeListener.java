package src.schimi.temperatureguard;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Switches the temperature unit and converts the temperatures already stored, so they stay in the
 * unit that is shown.
 */
final class UnitChangeListener implements Preference.OnPreferenceChangeListener {
    final TemperaturePreferencesActivity activity;
    final ListPreference preference;

    UnitChangeListener(TemperaturePreferencesActivity preferencesActivity, ListPreference listPreference) {
        activity = preferencesActivity;
        preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference1, Object obj) {
        // Read before convertWarningTemperature and setTempValue run, so the conversion starts from the
        // unit in effect until now. Falls back to Celsius when nothing is stored.
        String oldUnit = TemperaturePreferencesActivity.getStringPref(activity.getApplicationContext(), TemperaturePreferencesActivity.tempValueKey, "Celsius");
        String newUnit = String.valueOf(obj);
        TemperaturePreferencesActivity.convertWarningTemperature(activity.getApplicationContext(), oldUnit, newUnit);
        preference.setTitle(newUnit);
        TemperaturePreferencesActivity.setTempValue(activity.getApplicationContext(), newUnit);
        // Returning true lets the list preference keep the new value.
        return true;
    }
}
