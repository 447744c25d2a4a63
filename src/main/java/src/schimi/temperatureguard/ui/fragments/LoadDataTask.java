/*
 * Loads the stored readings for the period chosen in the fragment's time spinner off the UI thread
 * and rebuilds the graph from them. onPreExecute shows the progress indicator. doInBackground maps
 * the spinner text to a TimePeriod and queries TempDataStorage. onPostExecute converts each
 * reading, replaces all series in graphView with a new one, sets the selected period as the title,
 * and hides the progress indicator.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewSeries.GraphViewSeriesStyle;

import java.util.ArrayList;
import java.util.List;

import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TemperatureUtils;
import src.schimi.temperatureguard.data.TimePeriod;

public final class LoadDataTask extends AsyncTask{
	final DiagramFragment fragment;

	protected LoadDataTask(DiagramFragment diagramFragment) {
		fragment = diagramFragment;
	}

	@Override
	protected final void onPreExecute() {
		fragment.showProgress();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Log.d(fragment.tag, "getSelected item");
		List<TemperatureReading> data;
		
		// With no view there is no spinner to read, so an empty list is returned and drawn as an
		// empty series.
		if (fragment.getView() != null) {
			String item = ((Spinner) fragment.getView().findViewById(IdRes.timeSpinner)).getSelectedItem().toString();
			Log.d(fragment.tag, "selected: " + item);

			TimePeriod period = fragment.findPeriodByName(item);
			data = TempDataStorage.queryReadings(fragment.getActivity(), period.getQuery());
		} else {
			data = new ArrayList<TemperatureReading>();
		}

		
		return data;
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {

	}

	@Override
	protected final void onPostExecute(Object result) {
		
	      // Both branches of doInBackground return a List of TemperatureReading, so the cast
	      // holds.
	      List<TemperatureReading> data=(List<TemperatureReading>)result;
	      
	        Log.d(fragment.tag, "loaded: " + data.size() + " entries");
	        GraphView.GraphViewData viewData[] = new GraphView.GraphViewData[data.size()];
	        int i=0;
	        for (TemperatureReading reading : data) {
	            // Divides by the float 10f so tenths are kept, e.g. 325 becomes 32.5; integer
	            // division would give 32.
	            float value = reading.getTemperature() / 10f;
	            float converted = TemperatureUtils.toPreferredUnit(fragment.getActivity(), value);
	            viewData[i] = new GraphView.GraphViewData(reading.getTimestamp(), converted);
	            i++;
	        }
	        // Clears the old series first so repeated loads replace the curve instead of stacking
	        // curves.
	        fragment.graphView.removeAllSeries();
	        GraphViewSeriesStyle seriesStyle = new GraphViewSeriesStyle(DiagramFragment.graphColor, 5);
	        fragment.series = new GraphViewSeries("Temperature", seriesStyle, viewData);
		fragment.graphView.addSeries(fragment.series);
		
		fragment.graphView.redrawAll();

        // The title falls back to an empty string when the view is gone.
        String item=(fragment.getView() != null) ? ((Spinner) fragment.getView().findViewById(IdRes.timeSpinner)).getSelectedItem().toString() : "";
        fragment.graphView.setTitle(item);
        
		fragment.hideProgress();
	}
}
