/*
 * Forwards the tapped position of a single-choice list to its SingleChoiceDialog, then dismisses
 * that dialog, so a single tap both records the choice and closes the list.
 */
package src.schimi.temperatureguard.ui;

import android.content.Context;
import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private Context context;
	final SingleChoiceDialog choiceDialog;


	public ChoiceClickListener(SingleChoiceDialog dialog, Context context) {
		choiceDialog = dialog;
		this.context=context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		// The choice is delivered before the dialog is dismissed.
		choiceDialog.onChoiceSelected(position);

		if (choiceDialog.dialog != null) {// auswahl führt immer zum sofortigen schliessen
			choiceDialog.dialog.dismiss();
		}
	}
}
