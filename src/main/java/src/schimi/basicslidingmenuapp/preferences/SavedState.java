/*
 * Carries a possibly null checked value through state saving. writeToParcel writes the superclass
 * state first and then checkedValue, and the Parcel constructor reads them back in that same
 * order, which CREATOR relies on.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Saved state of a TogglePreference that is not persistent.
 */
public class SavedState extends Preference.BaseSavedState {

	public Boolean checkedValue;

	public SavedState(Parcelable superState) {
		super(superState);
	}

	public SavedState(Parcel source) {
		super(source);
		// This read must follow super(source) so the parcel position sits past the superclass
		// state; a null value reads back as null.
		checkedValue = (Boolean) source.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(checkedValue);
	}

	public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
		public SavedState createFromParcel(Parcel in) {
			return new SavedState(in);
		}

		public SavedState[] newArray(int size) {
			return new SavedState[size];
		}
	};
}
