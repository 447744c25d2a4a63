/*
 * Stores a new transition effect chosen in the list and rewrites the list's summary from the
 * stored value.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.ListPreference;
import android.preference.Preference;
import android.util.Log;

import src.schimi.basicslidingmenuapp.StringResIds;

final class TransitionChangeListener implements Preference.OnPreferenceChangeListener {

	private final CustomAppDesignPreferences owner;
	private final ListPreference transitionPreference;
	
	TransitionChangeListener(CustomAppDesignPreferences owner, ListPreference transitionPreference) {
		this.owner = owner;
		this.transitionPreference = transitionPreference;
	}
	
	@Override
	public final boolean onPreferenceChange(
			Preference preference, Object newValue) {
		
		String aNewTransition = String.valueOf(newValue);
	    Log.d("CustomAppDesignPreferences", "new animatiuon: " + aNewTransition);
	    
	    CustomAppDesignPreferences.setTransitionEffect(
				owner.getApplicationContext(), aNewTransition);

		// The summary reads the value back after writing, so it shows what getTransitionEffect
		// returns rather than the raw new value. For example, it shows Grow if reading throws
		// ClassCastException.
		transitionPreference.setSummary(owner.getResources().getString(StringResIds.transitionPrefix) + " " + CustomAppDesignPreferences.getTransitionEffect(owner.getApplicationContext()));
		return true;
	}

}
