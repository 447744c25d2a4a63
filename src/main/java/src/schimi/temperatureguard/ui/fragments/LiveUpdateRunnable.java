/*
 * Runs on the UI thread once for each pass of the live loop. It drops the oldest point when the
 * buffer is full, appends the current battery temperature with the current time, loads the whole
 * buffer into the series, redraws, and refreshes the title.
 */
package src.schimi.temperatureguard.ui.fragments;

import com.jjoe64.graphview.GraphView.GraphViewData;

import src.schimi.temperatureguard.data.TemperatureUtils;

final class LiveUpdateRunnable implements Runnable {
	final LiveDiagramFragment fragment;


	LiveUpdateRunnable(LiveDiagramFragment diagramFragment) {
		fragment = diagramFragment;
	}

	@Override
	public final void run() {

		// Skips the pass until a series exists.
		if (fragment.series != null) {
			// keep at most 50 points in the live graph
			if (fragment.values.size() >= 50) {
				fragment.values.remove(0);
			}
			double temperaturenow=TemperatureUtils.getBatteryTemperature(fragment.getActivity());
			long zeitnow=System.currentTimeMillis();

			GraphViewData data = new GraphViewData(zeitnow, temperaturenow);
			fragment.values.add(data);

			
			// The whole array is replaced on every pass, so the graph always shows exactly what
			// values holds.
			fragment.series.resetData(LiveDiagramFragment.toArray(fragment.values));

			fragment.graphView.redrawAll();
			
			fragment.updateTitle();
		}

	}
}
