/*
 * Opens the app design screen when its preference is clicked, using the activity class supplied by
 * the main screen's subclass. Returning true marks the click as handled.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.content.Intent;
import android.preference.Preference;

final class OpenAppDesignPreferencesListener 
implements Preference.OnPreferenceClickListener {

	private final CustomMainPreferences owner;
	
	OpenAppDesignPreferencesListener(CustomMainPreferences owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Open app design preferences
		Intent i = new Intent(owner.getApplicationContext(), 
				owner.getAppDesignPreferencesClass());
		owner.startActivity(i);
		return true;
	}

}
