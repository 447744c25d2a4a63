package com.jjoe64.graphview;

// Stand-in for the 3.x API of jjoe64's GraphView (Maven Central serves only the incompatible 4.x):
// draws the title, a grid with labels through formatLabel, and the series scaled to the data bounds or
// to the manual y bounds. No touch: scaling and scrolling are not offered.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View
{
	public static class GraphViewData
	{
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY)
		{
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private final GraphViewStyle style = new GraphViewStyle();
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String title;
	private boolean manualYAxis;
	private double manualMaxY;
	private double manualMinY;

	public GraphView(Context context, String title)
	{
		super(context);
		this.title = title;
		this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
	}

	public GraphViewStyle getGraphViewStyle()
	{
		return this.style;
	}

	/**
	 * Both setters are empty here, so the graph never reacts to touch; in the library, setScalable
	 * turns on pinch zoom and setScrollable turns on dragging along x.
	 */
	public void setScalable(boolean scalable) {}

	public void setScrollable(boolean scrollable) {}

	public void setManualYAxis(boolean manualYAxis)
	{
		this.manualYAxis = manualYAxis;
	}

	public void setManualYAxisBounds(double max, double min)
	{
		this.manualMaxY = max;
		this.manualMinY = min;
		this.manualYAxis = true;
	}

	public void addSeries(GraphViewSeries series)
	{
		this.series.add(series);
		redrawAll();
	}

	public void removeAllSeries()
	{
		this.series.clear();
		redrawAll();
	}

	public void redrawAll()
	{
		invalidate();
	}

	public void setTitle(String title)
	{
		this.title = title;
		redrawAll();
	}

	protected String formatLabel(double value, boolean isValueX)
	{
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(2);
		return format.format(value);
	}

	protected abstract void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width,
			float height, double minX, double minY, double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style);

	@Override
	protected void onDraw(Canvas canvas)
	{
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : this.series)
		{
			for (GraphViewData d : s.values)
			{
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (minX > maxX) { minX = maxX = minY = maxY = 0; }
		if (this.manualYAxis) { minY = this.manualMinY; maxY = this.manualMaxY; }
		double diffX = maxX - minX, diffY = maxY - minY;

		float text = this.paint.getTextSize(), pad = text / 2;
		float left = pad + this.paint.measureText(formatLabel(maxY, false) + "00");
		float top = 2 * text + pad;
		float width = getWidth() - left - pad - this.paint.measureText(formatLabel(maxX, true)) / 2;
		float height = getHeight() - top - text - 2 * pad;

		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setColor(this.style.horizontalLabelsColor);
		if (this.title != null) { canvas.drawText(this.title, getWidth() / 2f, text + pad / 2, this.paint); }
		for (int i = 0, n = Math.max(2, this.style.numHorizontalLabels); i < n; i++)
		{
			float x = left + width * i / (n - 1);
			this.paint.setColor(this.style.gridColor);
			canvas.drawLine(x, top, x, top + height, this.paint);
			this.paint.setColor(this.style.horizontalLabelsColor);
			canvas.drawText(formatLabel(minX + diffX * i / (n - 1), true), x, top + height + text + pad, this.paint);
		}
		this.paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0, n = Math.max(2, this.style.numVerticalLabels); i < n; i++)
		{
			float y = top + height * i / (n - 1);
			this.paint.setColor(this.style.gridColor);
			canvas.drawLine(left, y, left + width, y, this.paint);
			this.paint.setColor(this.style.verticalLabelsColor);
			canvas.drawText(formatLabel(maxY - diffY * i / (n - 1), false), left - pad, y + text / 3, this.paint);
		}
		for (GraphViewSeries s : this.series)
		{
			drawSeries(canvas, s.values, left, top, width, height, minX, minY, diffX, diffY, s.style);
		}
	}
}
