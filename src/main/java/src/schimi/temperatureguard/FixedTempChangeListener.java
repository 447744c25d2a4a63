/*
 * Saves the fixed temperature checkbox from the icon screen and then redraws the status icon, so
 * the new setting shows right away.
 */
package src.schimi.temperatureguard;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.Log;

import src.schimi.basicslidingmenuapp.preferences.PrefsHelper;
import src.schimi.temperatureguard.checker.TempAlarmService;

final class FixedTempChangeListener implements Preference.OnPreferenceChangeListener {

    final TemperatureIconPreferencesAct activity;

    FixedTempChangeListener(TemperatureIconPreferencesAct activity) {
        this.activity = activity;

    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            boolean fixedTemp = (Boolean) newValue;

            // This writes directly with commit rather than through a helper. It uses the same key
            // and prefs name that isFixedTempNotification reads.
            String key = activity.fixedTempNotificationKey;
            SharedPreferences sharedPref = PrefsHelper.getPreferences(activity.getApplicationContext(), activity.prefsName);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, fixedTemp);
            editor.commit();
            Log.d("TemperatureIconPreferencesAct", "key: " + key + " new value: " + fixedTemp);

            // The old icon is cancelled first, then a new one is built from the battery state.
            // Both calls run after the commit above.
            TempAlarmService.cancelIconNotification(activity);
            TempAlarmService.updateIconFromBattery(activity);
        }
        return true;
    }
}
