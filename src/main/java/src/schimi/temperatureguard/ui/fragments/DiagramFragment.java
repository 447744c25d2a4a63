/*
 * Base fragment for the temperature graphs. onCreateView inflates the layout, creates a
 * TimeLabelGraphView with grid, label and scaling style, adds it to the graph container, and fills
 * two spinners. The y-axis spinner offers "Auto" or a fixed range and is handled by
 * YAxisSelectedListener. The time spinner lists each TimePeriod's display name, and through
 * TimeSelectedListener a selection starts a LoadDataTask that fills graphView and series.
 * Subclasses call this onCreateView and then adjust graphView.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.data.TemperatureUtils;
import src.schimi.temperatureguard.data.TimePeriod;

public class DiagramFragment extends Fragment {
	/**
	 * Static counter shared by all instances; each onCreateView gives its graph the current value
	 * and increments it, so graphs created in the same process get distinct ids.
	 */
	static int nextViewId = 666;
	protected String tag = "NewAbstractDiagramFragment";
	public static DecimalFormat wholeNumberFormat = new DecimalFormat("0");
	public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
	public static int graphColor = Color.argb(100, 0, 200, 0);
	/**
	 * Used by TimeLabelGraphView to print x-axis times as hours and minutes.
	 */
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat defaultFormat = new SimpleDateFormat();
	/**
	 * Package-visible so the listeners, LoadDataTask and LiveUpdateRunnable can change the graph
	 * and its data directly.
	 */
	LineGraphView graphView;
	GraphViewSeries series;
	protected SimpleDateFormat timeWithSecondsFormat = new SimpleDateFormat("HH:mm:ss");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.setHasOptionsMenu(true);

		View v = inflater.inflate(LayoutRes.diagramFragment, container, false);

		graphView = new TimeLabelGraphView(this, getActivity(), "GraphViewDemo");
		graphView.setId(nextViewId++);
		graphView.setBackgroundColor(Color.BLACK);
		graphView.getGraphViewStyle().setGridColor(graphColor);
		graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.GRAY);
		graphView.getGraphViewStyle().setVerticalLabelsColor(Color.GRAY);

		graphView.getGraphViewStyle().setNumVerticalLabels(10);
		graphView.getGraphViewStyle().setNumHorizontalLabels(5);
		graphView.setScalable(true);
		graphView.setDrawBackground(true);
		graphView.setDrawDataPoints(false);
		// This second background call replaces the black set above, so the graph ends up with
		// graphColor as its background.
		graphView.setBackgroundColor(graphColor);

		((RelativeLayout) v.findViewById(IdRes.graphContainer)).addView(graphView);

		Log.d(tag, "id: " + graphView.getId());
		Log.d(tag, "id: " + graphView.getId());

		Spinner spinner = (Spinner) v.findViewById(IdRes.yAxisSpinner);

		List<String> list = new ArrayList<String>();
		list.add("Auto");
		// The order of the entries matters: YAxisSelectedListener treats position 0 as automatic
		// and position 1 as the fixed range that this label shows.
		list.add("" + getDefaultYMin() + "-" + TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(getActivity()));

		ArrayAdapter<String> adapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
		adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapt);
		spinner.setOnItemSelectedListener(new YAxisSelectedListener(this));

		Spinner zeitSpinner = (Spinner) v.findViewById(IdRes.timeSpinner);

		// Spinner positions follow TimePeriod.values() order, and findPeriodByName turns the
		// selected text back into a period.
		List<String> zeitlist = getPeriodNames();

		ArrayAdapter<String> zeitadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, zeitlist);
		zeitadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		zeitSpinner.setAdapter(zeitadapt);
		zeitSpinner.setOnItemSelectedListener(new TimeSelectedListener(this));

		return v;
	}

	int getDefaultYMin() {
		// The cast drops any fraction of the converted value, e.g. 67.9 becomes 67.
		return (int) TemperatureUtils.toPreferredUnit(getActivity(), 20);
	}

	private List<String> getPeriodNames() {
		List<String> names = new ArrayList<String>();
		for (TimePeriod period : TimePeriod.values()) {
			names.add(period.getDisplayName(getActivity()));
		}
		return names;
	}

	final void onTimeSelected() {
		Log.d(tag, "time selected");
		LoadDataTask backgroundLoadDataTask = new LoadDataTask(this);
		// The string argument is not read by LoadDataTask; it looks up the selection from the
		// spinner itself.
		backgroundLoadDataTask.execute("");

	}

	/**
	 * Compares display names in declaration order and returns the first match, or null when no
	 * name equals item.
	 */
	final TimePeriod findPeriodByName(String item) {
		for (TimePeriod period : TimePeriod.values()) {
			if (period.getDisplayName(getActivity()).equals(item)) {
				return period;
			}
		}

		return null;
	}
	
	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(LayoutRes.optionsMenu, menu);

	}

	public final void hideProgress() {
		// getActivity returns null once the fragment is detached, which makes instanceof false, so
		// the call does nothing then.
		if (getActivity() instanceof FragmentActivity) {
			getActivity().setProgressBarIndeterminateVisibility(false);
		}
	}

	public final void showProgress() {
		if (getActivity() instanceof FragmentActivity) {
			getActivity().setProgressBarIndeterminateVisibility(true);
		}
	}
}
