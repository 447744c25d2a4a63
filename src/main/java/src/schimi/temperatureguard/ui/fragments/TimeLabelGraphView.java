/*
 * Line graph that treats x values as epoch milliseconds and labels them as HH:mm times, while y
 * labels keep the library's default formatting.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.content.Context;

import com.jjoe64.graphview.LineGraphView;

import java.util.Date;

final class TimeLabelGraphView extends LineGraphView {

	final DiagramFragment fragment;

	TimeLabelGraphView(DiagramFragment diagramFragment, Context context, String title) {
		super(context, title);
		fragment = diagramFragment;

	}

	@Override
	protected final String formatLabel(double value, boolean isValueX) {

		if (isValueX) {

			// The cast drops any fraction of a millisecond before the value is formatted.
			return DiagramFragment.timeFormat.format(new Date((long) value));
		} else {
			return super.formatLabel(value, isValueX);
		}
	}
}
