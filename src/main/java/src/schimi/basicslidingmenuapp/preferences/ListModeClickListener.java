/*
 * Flips the stored list mode flag on each click of its preference and then refreshes that
 * preference's summary.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.Preference;

final class ListModeClickListener implements Preference.OnPreferenceClickListener {

	final CustomAppDesignPreferences owner;
	final Preference listModePreference;
	
	ListModeClickListener(CustomAppDesignPreferences owner, Preference listModePreference) {
		this.owner = owner;
		this.listModePreference = listModePreference;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		boolean isListMode = CustomAppDesignPreferences.isListMode(
				owner.getApplicationContext());
		CustomAppDesignPreferences.setListMode(
				owner.getApplicationContext(), !isListMode);
		// Runs after the commit, so the summary shows the new state.
		owner.updateListModeSummary(listModePreference);
		return true;
	}

}
