/*
 * Applies a newly chosen theme. It stores the name through ThemeSettings, shows it as the list's
 * title and in a toast, then asks ThemeUtils to reload the theme.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {

	private final CustomAppDesignPreferences owner;
	private final ListPreference themePreference;
	
	ThemeChangeListener(CustomAppDesignPreferences owner, ListPreference themePreference) {
		this.owner = owner;
		this.themePreference = themePreference;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference,
					Object newValue) {
	    ThemeSettings.getThemeName(
	    		owner.getApplicationContext());

	    String aNewTheme = String.valueOf(newValue);
	    Log.d("CustomAppDesignPreferences", "new theme: " + aNewTheme);
	    
	    // The title becomes the raw chosen value, replacing the localized title set in onCreate.
	    themePreference.setTitle(aNewTheme);
	    ThemeSettings.setThemeName(owner.getApplicationContext(), aNewTheme);
	    Toast.makeText(owner.getApplicationContext(), 
	    		"Reloading theme: " + aNewTheme, Toast.LENGTH_SHORT).show();
	    ThemeUtils.reloadTheme(owner.getApplicationContext());
	    // Returning true also lets the ListPreference store the value under its own key.
	    return true;
	}

}
