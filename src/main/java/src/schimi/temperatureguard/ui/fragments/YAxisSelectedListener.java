/*
 * Switches the fragment's graph between automatic y scaling at position 0 and a fixed range at
 * position 1, from the default minimum up to the warning temperature plus 5, then redraws.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;

final class YAxisSelectedListener implements AdapterView.OnItemSelectedListener {

	final DiagramFragment fragment;

	YAxisSelectedListener(DiagramFragment diagramFragment) {
		fragment = diagramFragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		switch (position) {
		case 0:
			fragment.graphView.setManualYAxis(false);
			break;
		case 1:
			fragment.graphView.setManualYAxis(true);
			int min = fragment.getDefaultYMin();
			// Upper bound is the warning temperature plus 5; both are already in the preferred unit.
			int max = TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(fragment.getActivity()) + 5;

			 // The maximum is passed first and the minimum second, e.g. warning 45 and minimum 20
			 // give bounds from 50 down to 20.
			 fragment.graphView.setManualYAxisBounds(max, min);

			break;
		}

		// Runs for every position, so any other position only redraws.
		fragment.graphView.redrawAll();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
