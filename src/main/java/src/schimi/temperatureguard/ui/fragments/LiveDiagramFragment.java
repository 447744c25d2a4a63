/*
 * Live variant of the diagram. After the base view is built it hides the time selector and fills
 * values with the readings from the last fifteen minutes. It then starts a LoadDataTask and a
 * background loop that posts a LiveUpdateRunnable to the UI thread every 750 ms; each run appends
 * the current battery temperature. values is the buffer shared with LiveUpdateRunnable, and
 * onDestroy clears running to end the loop.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;

import java.util.List;
import java.util.Stack;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.ResourceIds;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TemperatureUtils;

public final class LiveDiagramFragment extends DiagramFragment implements Runnable {
	private boolean running = false;

	protected String liveTag = "NewLiveDiagramFragment";

	/**
	 * Points are appended at the end, so index 0 holds the oldest point.
	 */
	Stack<GraphViewData> values = new Stack<GraphViewData>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		TextView zeitLabel = (TextView) v.findViewById(IdRes.timeLabel);
		Spinner zeitSpinner = (Spinner) v.findViewById(IdRes.timeSpinner);

		// The live view always covers recent readings, so the period selector is hidden.
		zeitLabel.setVisibility(View.GONE);
		zeitSpinner.setVisibility(View.GONE);

		List<TemperatureReading> readings = TempDataStorage.queryReadings(getActivity(), TempDataStorage.last15MinutesQuery());

		for (TemperatureReading reading : readings) {
			// x is the reading's timestamp in milliseconds, which TimeLabelGraphView formats as a
			// time.
			GraphViewData data = new GraphViewData(reading.getTimestamp(), TemperatureUtils.convertTenthsToDisplay(reading.getTemperature(), getActivity()));
			values.add(data);
		}

		Log.d(liveTag, "loaded: " + values.size() + " values");

		// This series is not added to graphView. LoadDataTask later stores the series it adds in
		// the same field, and LiveUpdateRunnable does nothing until series is set.
		series = new GraphViewSeries(toArray(values));
		series.resetData(toArray(values));

		this.graphView.setScrollable(false);

		LoadDataTask backgroundLoadDataTask = new LoadDataTask(this);
		backgroundLoadDataTask.execute("");

		// Set before the thread starts so the loop's first check passes.
		running = true;
		new Thread(this).start();

		return v;
	}

	final void updateTitle() {
		// Updates posted from the loop can arrive after the fragment has been detached, when
		// getActivity is null.
		if (this.getActivity() != null) {
			double tempNow = TemperatureUtils.getBatteryTemperature(getActivity());

			// Rounds to a whole number for the title, e.g. 31.6 becomes "32".
			String temp = wholeNumberFormat.format(tempNow);
			graphView.setTitle(ThemeUtils.getString(getActivity(), ResourceIds.liveTitlePrefix) + " " + temp + " " + TemperatureUtils.getUnitSuffix(getActivity()));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		updateTitle();
	}

	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		running = false;
	}

	/**
	 * Copies in index order, oldest first; the loop variable is ignored and each element is
	 * fetched by position.
	 */
	static GraphViewData[] toArray(Stack<GraphViewData> datas) {
		GraphViewData[] res = new GraphViewData[datas.size()];
		int i = 0;
		for (GraphViewData d : datas) {
			res[i] = datas.get(i);
			i++;
		}
		return res;
	}

	@Override
	public final void run() {
		// An interruption is only printed; only onDestroy clearing running stops posting.
		while (running) {
			try {
				getActivity().runOnUiThread(new LiveUpdateRunnable(this));
				Thread.sleep(750);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.d(liveTag, "update thread ende");
	}
}
