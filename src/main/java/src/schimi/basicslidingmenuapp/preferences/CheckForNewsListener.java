/*
 * Reacts to the news checkbox being toggled on the alarm screen. It enables or disables the four
 * dependent news preferences to match the new value, then hands both flags to the owner so the
 * notification sound follows the news flag and the play-sound flag together.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

final class CheckForNewsListener implements Preference.OnPreferenceChangeListener {

	private final CustomAlarmPreferences owner;
	
	CheckForNewsListener(CustomAlarmPreferences owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		if (newValue instanceof Boolean) {
			boolean booleanValue = (Boolean) newValue;

			owner.findPreference(owner.newsIntervalKey).setEnabled(booleanValue);
			owner.findPreference(owner.newsVibrateKey).setEnabled(booleanValue);
			owner.findPreference(owner.newsPlaySoundKey).setEnabled(booleanValue);
			owner.findPreference(owner.newsNotificationSoundKey).setEnabled(booleanValue);

			// The owner turns the notification sound back off when sound playing is unchecked,
			// overriding the plain enable above.
			owner.updatePreferencesEnabled(booleanValue, 
					((CheckBoxPreference)owner.findPreference(owner.newsPlaySoundKey)).isChecked());
		}
		// Returning true lets the preference store the new value, including when the value is not
		// a Boolean.
		return true;
	}

}
