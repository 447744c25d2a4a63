/*
 * Shows the app design screen and gives read and write access to the design settings kept in the
 * default shared preferences. onCreate loads the XML and shows the current theme in the theme
 * list. It then wires three listeners: theme change, list mode click and transition change. Other
 * code reads or writes the list mode and transition effect through the static helpers. The
 * listeners call back into updateListModeSummary and the transition helpers to refresh summaries.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import src.schimi.basicslidingmenuapp.PreferenceResIds;
import src.schimi.basicslidingmenuapp.StringResIds;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

public class CustomAppDesignPreferences extends PreferenceActivity {
	
	/**
	 * Preference keys. listMode is also the shared preferences key that the static list mode
	 * helpers read and write.
	 */
	public static String themeKey = "theme";
	public static String listModeKey = "listMode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so the screen uses it.
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(PreferenceResIds.appDesignXml);

        // determine current theme 
        final String theme = ThemeSettings.getThemeName(getApplicationContext());
        // theme dropdown
        ListPreference themePref = (ListPreference) findPreference(themeKey);
        // setTitle is given a string resource id here.
        themePref.setTitle(StringResIds.themeTitle);
        // The summary is the localized prefix followed directly by the theme name, with no
        // separator added.
        themePref.setSummary(
        		ThemeUtils.getString(getApplicationContext(), 
        				StringResIds.currentThemePrefix)  + theme);
        // Selects the list entry matching the theme ThemeSettings reports.
        themePref.setValue(theme);
        themePref.setOnPreferenceChangeListener(
        		new ThemeChangeListener(this, themePref));
        
        // set correct value for listmode
        Preference listModePref = findPreference(listModeKey);
        // List mode is a plain clickable preference: each click flips the stored flag through
        // ListModeClickListener.
        listModePref.setOnPreferenceClickListener(new ListModeClickListener(this, listModePref));
        updateListModeSummary(listModePref);
        
        
        // transition effect
        ListPreference transitionPref = (ListPreference)findPreference("transitionEffect");
        // The key is written out here and must equal the key used by getTransitionEffect and
        // setTransitionEffect.
        transitionPref.setOnPreferenceChangeListener(new TransitionChangeListener(this, transitionPref));
        
    }
    
    /**
     * Chooses the on or off summary text from the stored list mode flag.
     */
    void updateListModeSummary(Preference listModePref) {
        if (isListMode(getApplicationContext())) {
        	listModePref.setSummary(ThemeUtils.getString(getApplicationContext(), 
    				StringResIds.listModeOnSummary));
        }
        else {
        	listModePref.setSummary(ThemeUtils.getString(getApplicationContext(), 
    				StringResIds.listModeOffSummary));
        }
    }
    
    /**
     * commit writes synchronously, so a following isListMode call sees the new flag.
     */
    public static void setListMode(Context ctx, boolean flag) {
    	SharedPreferences prefs = 
    			PreferenceManager.getDefaultSharedPreferences(ctx);
    	SharedPreferences.Editor edit = prefs.edit();
    	edit.putBoolean(listModeKey, flag);
    	edit.commit();
    	Log.d("PrefTools", "key: " + listModeKey + " new value: " + flag);
    }
    
    /**
     * Returns false when the key was never written.
     */
    public static boolean isListMode(Context ctx) {
    	SharedPreferences prefs = 
    			PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(listModeKey, false);	
    }
    
    public static String getTransitionEffect(Context ctx) {
    	// Cards is passed to PrefsHelper as the default. Grow is returned only if PrefsHelper
    	// throws ClassCastException.
    	String transitionEffect = "Grow";

    	try {
    		transitionEffect = PrefsHelper.getString(ctx, "transitionEffect", "Cards");
    	} catch (ClassCastException e) {
    		Log.d("CustomAppDesignPreferences", "Fehler: ", e);
    	}

    	return transitionEffect;
    }
    
    /**
     * A ClassCastException from PrefsHelper is logged and not passed on to the caller.
     */
    public static void setTransitionEffect(Context ctx, String effect) {

		try {
			PrefsHelper.putString(ctx, "transitionEffect", effect);
		} catch (ClassCastException e) {
    		Log.d("CustomAppDesignPreferences", "Fehler: ", e);
		}

    }
}
