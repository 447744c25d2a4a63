/*
 * A custom preference drawn with a toggle button that can only be switched on: every click forces
 * the button back to checked and persists true. The cached checkedValue is filled from storage or
 * the XML default in onSetInitialValue. It is pushed into the button on each bind. When the
 * preference is not persistent, onSaveInstanceState and onRestoreInstanceState carry the value
 * across recreation in a SavedState.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import src.schimi.basicslidingmenuapp.ViewResIds;
import src.schimi.temperatureguardpremium.R;

public final class TogglePreference extends Preference 
implements View.OnClickListener {

	private Boolean checkedValue;

	public TogglePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The widget layout must contain the ToggleButton that onBindView looks up.
		setWidgetLayoutResource(R.layout.toggle_preference);
	}

	@Override
	protected final void onBindView(View view) {
		super.onBindView(view);
		
		ToggleButton toggleButton = 
				(ToggleButton) view.findViewById(ViewResIds.toggleButton);
		toggleButton.setOnClickListener(this);
		
		// checkedValue is null until an initial value is set, and the button then keeps its layout
		// state.
		if (checkedValue != null) {
			toggleButton.setChecked(checkedValue);
		}

	}

	@Override
	public final void onClick(View v) {
		// ensure that button is always checked!
		((ToggleButton)v).setChecked(true);
		checkedValue = true;
		persistBoolean(true);
		// notifyChanged causes a rebind, so the button shows the stored value.
		notifyChanged();
	}
	
	@Override
	protected final Object onGetDefaultValue(TypedArray aTypedArray, int aIndex) {
		// A missing XML default counts as true.
		return aTypedArray.getBoolean(aIndex, true);
	}

	@Override
	protected final void onSetInitialValue(
			boolean restoreValue, Object defaultValue) {

		if (restoreValue) {
			// Reads the persisted value, falling back to the cached value, or to true when nothing
			// is cached.
			checkedValue = getPersistedBoolean((checkedValue!=null)?checkedValue:true);
		} else {
			checkedValue = (Boolean) defaultValue;
			persistBoolean(checkedValue);
		}

	}
	
	@Override
	protected final Parcelable onSaveInstanceState () {
		Parcelable parcelable = super.onSaveInstanceState();
		if (!isPersistent()) {	
			final SavedState savedState = new SavedState(parcelable);
			savedState.checkedValue = checkedValue;
			parcelable = savedState;
		}
		return parcelable;
	}
	
	@Override
	protected final void onRestoreInstanceState (Parcelable state) {
		// Only states built by onSaveInstanceState for a non-persistent preference are SavedState;
		// any other state goes straight to the base class.
		if (! state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
		} else {
			final SavedState savedState = (SavedState)state;
			super.onRestoreInstanceState(savedState.getSuperState());
			checkedValue = savedState.checkedValue;
			this.notifyChanged();	
		}
	}

}
