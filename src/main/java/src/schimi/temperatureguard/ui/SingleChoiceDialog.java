/*
 * Builds and shows an AlertDialog that lists three notification-type strings, with the stored
 * notification type already checked. The user's pick goes to the subclass through
 * onChoiceSelected. The dialog that is shown is kept in a package-visible field so
 * ChoiceClickListener can dismiss it after a selection.
 */
package src.schimi.temperatureguard.ui;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.ResourceIds;
import src.schimi.temperatureguard.TemperatureIconPreferencesAct;

public abstract class SingleChoiceDialog {
	/**
	 * Null until show runs; ChoiceClickListener checks for that before dismissing.
	 */
	AlertDialog dialog;

	private static List<String> getChoices(Context context){
		List<String> choices = new ArrayList<String>();
		choices.add(ThemeUtils.getString(context,ResourceIds.notificationTypeFirst));
		choices.add(ThemeUtils.getString(context,ResourceIds.notificationTypeSecond));
		choices.add(ThemeUtils.getString(context,ResourceIds.notificationTypeThird));
		return choices;
	}
	
	public final AlertDialog show(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(ThemeUtils.getString(context,ResourceIds.notificationTypeTitle));
		
		// getChoices builds a new list on each call, and the loop copies it into the array by
		// index.
		CharSequence[] strings = new CharSequence[getChoices(context).size()];
		int counter = 0;
		for (String s : getChoices(context)) {
			strings[counter] = getChoices(context).get(counter);
			counter++;
		}
		// The stored notification type is used directly as the checked index, so its values must
		// follow the order of getChoices, where position 0 is the first type.
		builder.setSingleChoiceItems(strings, TemperatureIconPreferencesAct.getNotificationType(context),
				new ChoiceClickListener(this, context));
		dialog = builder.show();
		return dialog;
	}

	public abstract void onChoiceSelected(int position);
}
