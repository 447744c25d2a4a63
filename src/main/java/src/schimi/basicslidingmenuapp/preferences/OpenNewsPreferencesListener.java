/*
 * Opens the news alarm screen when its preference is clicked, using the activity class the main
 * screen's subclass returns; the click counts as handled.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.content.Intent;
import android.preference.Preference;

final class OpenNewsPreferencesListener implements Preference.OnPreferenceClickListener {

	private final CustomMainPreferences owner;
	
	OpenNewsPreferencesListener(CustomMainPreferences owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Open alarm preferences
		Intent i = new Intent(owner.getApplicationContext(), owner.getNewsPreferencesClass());
		owner.startActivity(i);
		return true;
	}

}
