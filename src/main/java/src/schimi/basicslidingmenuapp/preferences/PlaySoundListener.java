/*
 * When the play-sound checkbox changes, it passes the new value to the owner, so the notification
 * sound is enabled only while news checking is also on. It accepts every change.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.Preference;

final class PlaySoundListener implements Preference.OnPreferenceChangeListener {

	private final CustomAlarmPreferences owner;
	
	PlaySoundListener(CustomAlarmPreferences owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
	    if (newValue instanceof Boolean) {
	    	boolean playSound = (Boolean) newValue;
	    	owner.updateNewsState(playSound);
	    }
	    return true;
	}

}
