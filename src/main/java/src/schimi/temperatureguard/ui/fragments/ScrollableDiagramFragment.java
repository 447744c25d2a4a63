/*
 * History diagram that uses the same graph and spinners as DiagramFragment and makes the graph
 * scrollable and scalable, so the user can pan and zoom through the loaded period.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ScrollableDiagramFragment extends DiagramFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// This must come after super.onCreateView, because graphView is created there.
		this.graphView.setScrollable(true);
		this.graphView.setScalable(true);
		return v;
	}

	
}
