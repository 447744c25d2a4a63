/*
 * Validates edits to the news interval text. A non-empty integer updates the summary and is
 * stored. Empty or non-numeric text is rejected, so the stored value stays parseable.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {

	private final CustomAlarmPreferences owner;
	private final EditTextPreference intervalPreference;
	
	IntervalChangeListener(CustomAlarmPreferences owner, EditTextPreference intervalPreference) {
		this.owner = owner;
		this.intervalPreference = intervalPreference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		if (newValue instanceof String) {
			// Empty input shows a toast and returns false. Text such as "abc" fails parseInt
			// instead and returns false without a toast.
			if (!newValue.toString().equals("")) {
				try {
					int freqMinutes = Integer.parseInt(newValue.toString());
					owner.updateIntervalSummary(intervalPreference, freqMinutes);
				} catch (NumberFormatException ex) {
					Log.d("CustomAlarmPreferences","error..." + ex.getMessage());
					// do not store a value that cannot be parsed
					return false;
				}
			} else {
				Toast
				.makeText(owner.getApplicationContext(), 
						"Please enter a correct number...", Toast.LENGTH_SHORT)
						.show();
				// do not store an empty interval
				return false;
			}
		}
		// Non-String values skip validation and are accepted.
		return true;
	}

}
