/*
 * Spinner listener that calls the fragment's onTimeSelected on every selection to reload the
 * graph; the position is ignored because LoadDataTask reads the spinner's current text.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

final class TimeSelectedListener implements AdapterView.OnItemSelectedListener {

	final DiagramFragment fragment;

	TimeSelectedListener(DiagramFragment diagramFragment) {
		fragment = diagramFragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.onTimeSelected();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
