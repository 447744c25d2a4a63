/*
 * Shows the top-level settings screen, whose two entries open the news and app design screens.
 * Subclasses name the target activity classes through the two abstract getters. The click
 * listeners call those getters to build their intents.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import src.schimi.basicslidingmenuapp.PreferenceResIds;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;

/**
 * App preferences
 */
public abstract class CustomMainPreferences extends PreferenceActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	setTheme(ThemeSettings.getThemeId(getApplicationContext()));
    	super.onCreate(savedInstanceState);
    	
    	// Load the preferences from an XML resource
    	addPreferencesFromResource(PreferenceResIds.mainPrefsXml);
    	
    	// Both keys must exist in the main preferences XML for these lookups to find the entries.
    	Preference openAppDesignPrefs = findPreference("openAppDesignPreferences");
    	openAppDesignPrefs.setOnPreferenceClickListener(new OpenAppDesignPreferencesListener(this));
    	
    	Preference openNewsPrefs = findPreference("openNewsPreferences");
    	openNewsPrefs.setOnPreferenceClickListener(new OpenNewsPreferencesListener(this));
    	
    }
    
    /**
     * Override, return class for news preferences
     */
    public abstract Class getNewsPreferencesClass();
    
    /**
     * Override, return class for app design pref
     */
    public abstract Class getAppDesignPreferencesClass();

}
