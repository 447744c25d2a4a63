package com.jjoe64.graphview;

// Stand-in for the 3.x GraphViewSeries of jjoe64's GraphView: a named, styled array of points.

import android.graphics.Color;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries
{
	public static class GraphViewSeriesStyle
	{
		public final int color;
		public final int thickness;

		public GraphViewSeriesStyle(int color, int thickness)
		{
			this.color = color;
			this.thickness = thickness;
		}
	}

	final String description;
	final GraphViewSeriesStyle style;
	GraphViewData[] values;

	public GraphViewSeries(GraphViewData[] values)
	{
		this(null, new GraphViewSeriesStyle(Color.rgb(0, 119, 204), 3), values);
	}

	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values)
	{
		this.description = description;
		this.style = style;
		this.values = values;
	}

	/**
	 * Only swaps the array here; the library also redraws every GraphView showing the series.
	 */
	public void resetData(GraphViewData[] values)
	{
		this.values = values;
	}
}
