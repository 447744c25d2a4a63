/*
 * Applies a newly chosen theme from a list preference. The new value becomes the preference title,
 * is saved through ThemeSettings, is announced in a short toast and is then handed to
 * ThemeUtils.reloadTheme.
 */
package src.schimi.temperatureguard;

import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final TemperaturePreferencesActivity activity;
    final ListPreference preference;

    ThemeChangeListener(TemperaturePreferencesActivity preferencesActivity, ListPreference listPreference) {
        activity = preferencesActivity;
        preference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference1, Object obj) {
        ThemeSettings.getThemeName(activity.getApplicationContext());
        String themeName = String.valueOf(obj);
        Log.d("TemperaturePreferencesActivity", "new theme: " + themeName);
        preference.setTitle(themeName);
        ThemeSettings.setThemeName(activity.getApplicationContext(), themeName);
        Toast.makeText(activity.getApplicationContext(), "Reloading theme: " + themeName, Toast.LENGTH_SHORT).show();
        ThemeUtils.reloadTheme(activity.getApplicationContext());
        // Returning true lets the preference framework store the new value. Returning false would
        // reject the change, even though the title and ThemeSettings have already been updated
        // above.
        return true;
    }
}
