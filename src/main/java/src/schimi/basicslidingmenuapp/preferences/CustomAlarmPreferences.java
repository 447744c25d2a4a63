/*
 * Shows the news alarm settings screen and keeps its dependent preferences enabled or disabled
 * from two checkboxes: news checking and sound playing. onCreate loads the XML and attaches the
 * three change listeners. These listeners call back into updatePreferencesEnabled, updateNewsState
 * and updateIntervalSummary, and onCreate also sets the interval summary from the stored text.
 * onResume applies the enable rules again from the current checkbox states. The notification sound
 * preference ends up enabled only when both flags are on.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.MenuItem;

import src.schimi.basicslidingmenuapp.PreferenceResIds;
import src.schimi.basicslidingmenuapp.StringResIds;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;

/**
 * Alarm preferences
 */
public abstract class CustomAlarmPreferences extends PreferenceActivity {

    /**
     * findPreference looks preferences up by these keys, so they must match the keys declared in
     * the alarm preferences XML.
     */
    public static String checkForNewsKey = "checkForNews";
    public static String newsIntervalKey = "newsInterval";
    public static String newsVibrateKey = "newsVibrate";
    public static String newsPlaySoundKey = "newsPlaySound";
    public static String newsNotificationSoundKey = "newsNotificationSound";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the screen is built with the chosen theme.
        setTheme(ThemeSettings.getThemeId(getApplicationContext()));
        super.onCreate(savedInstanceState);

        // Load the preferences from an XML resource
        addPreferencesFromResource(PreferenceResIds.alarmPrefsXml);

        
        // checkForNews enables/disables the other preferences
        CheckBoxPreference checkForNewsPref =
        		(CheckBoxPreference)findPreference(checkForNewsKey);
        // add listener
        checkForNewsPref.setOnPreferenceChangeListener(
        		new CheckForNewsListener(this));
        
        // interval
        EditTextPreference newsIntervalPref =
        	(EditTextPreference)findPreference(newsIntervalKey);
        newsIntervalPref.setOnPreferenceChangeListener(
        		new IntervalChangeListener(this, newsIntervalPref));
        // update text
        int freqMinutes = Integer.parseInt(newsIntervalPref.getText());
        // The stored interval text is parsed for the summary. The interval listener rejects text
        // that does not parse, so values saved through this screen stay integers.
        updateIntervalSummary(newsIntervalPref, freqMinutes);
        
        // sound 
        CheckBoxPreference playSound = (CheckBoxPreference) findPreference(
        		newsPlaySoundKey);
        playSound.setOnPreferenceChangeListener(new PlaySoundListener(this));
    	// set enabled state of the dependent preferences
        updateNewsState(((CheckBoxPreference)findPreference(newsPlaySoundKey))
        		.isChecked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = false;
    	switch(item.getItemId()) {
    		// The home button closes this screen and returns to the previous activity.
    		case android.R.id.home:
    			this.finish();
    			handled = true;
    			break;
    		// Any other item is left to the base class, whose result says whether it was handled.
    		default:
    			handled = super.onOptionsItemSelected(item);
    			break;
    	}
    	return handled;
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Each time the screen comes to the front, the enable rules are applied again from the
    	// stored checkbox states.
    	Log.d("CustomAlarmPreferences", "resume news prefs");
    	updatePreferencesEnabled(
    			((CheckBoxPreference)findPreference(checkForNewsKey)).isChecked(), 
    			((CheckBoxPreference)findPreference(newsPlaySoundKey)).isChecked());
    }

    /**
     * Used when only the play-sound flag changed. It reads the news flag from its checkbox and
     * applies both flags.
     */
    final void updateNewsState(boolean newsplaysound) {

    	updatePreferencesEnabled(((CheckBoxPreference)findPreference(checkForNewsKey)).isChecked(), newsplaysound);
    	
    }
    
    /**
     * Interval, play sound and vibrate follow newsActive. The notification sound is enabled only
     * when both flags are true. For example, newsActive true and playSound false skips the
     * enabling branch, and the second check disables it.
     */
    void updatePreferencesEnabled(boolean newsActive, boolean playSound) {
    	// check for news active?
    	Log.d("TAG", "updatePreferencesEnabled newsticker active: " + newsActive);
    	findPreference(newsIntervalKey).setEnabled(newsActive);
    	findPreference(newsPlaySoundKey).setEnabled(newsActive);
    	findPreference(newsVibrateKey).setEnabled(newsActive);
    	findPreference(newsPlaySoundKey);
    	findPreference(newsNotificationSoundKey);
    	// notification sound only when news are checked and sound is played
    	if (playSound && newsActive) {
    		// Both flags true: the notification sound can be chosen.
    		findPreference(newsNotificationSoundKey).setEnabled(true);
    	}
    	// Each false flag disables the notification sound on its own, so it stays off unless both
    	// are on.
    	if (!playSound) {
    		findPreference(newsNotificationSoundKey).setEnabled(false);
    	}
    	if (!newsActive) {
    		findPreference(newsNotificationSoundKey).setEnabled(false);
    	}
    }

    /**
     * Writes the interval followed by the localized minutes unit, e.g. 15 gives "15 " plus the
     * unit string.
     */
    void updateIntervalSummary(EditTextPreference newsIntervalPref, int freqMinutes) {
        newsIntervalPref.setSummary(freqMinutes  +" " + 
                getResources().getString(StringResIds.minutesUnit));
    }

}
