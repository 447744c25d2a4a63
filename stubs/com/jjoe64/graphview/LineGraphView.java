package com.jjoe64.graphview;

// Stand-in for the 3.x LineGraphView of jjoe64's GraphView: each series as a line through its points,
// optionally with the area below filled and the points marked.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class LineGraphView extends GraphView
{
	private boolean drawBackground;
	private boolean drawDataPoints;

	public LineGraphView(Context context, String title)
	{
		super(context, title);
	}

	public void setDrawBackground(boolean drawBackground)
	{
		this.drawBackground = drawBackground;
	}

	public void setDrawDataPoints(boolean drawDataPoints)
	{
		this.drawDataPoints = drawDataPoints;
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double minX, double minY, double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style)
	{
		if (values.length == 0) { return; }
		Path line = new Path();
		for (int i = 0; i < values.length; i++)
		{
			float x = left + (float) (diffX == 0 ? width / 2 : width * (values[i].valueX - minX) / diffX);
			float y = top + height - (float) (diffY == 0 ? height / 2 : height * (values[i].valueY - minY) / diffY);
			if (i == 0) { line.moveTo(x, y); } else { line.lineTo(x, y); }
			if (this.drawDataPoints) { this.paint.setStyle(Paint.Style.FILL); canvas.drawCircle(x, y, style.thickness, this.paint); }
		}
		this.paint.setColor(style.color);
		this.paint.setStrokeWidth(style.thickness);
		this.paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(line, this.paint);
		if (this.drawBackground)
		{
			Path area = new Path(line);
			float lastX = left + (float) (diffX == 0 ? width / 2 : width * (values[values.length - 1].valueX - minX) / diffX);
			float firstX = left + (float) (diffX == 0 ? width / 2 : width * (values[0].valueX - minX) / diffX);
			area.lineTo(lastX, top + height);
			area.lineTo(firstX, top + height);
			area.close();
			// The area is filled with the series colour, unlike GraphView's LineGraphView, which
			// fills it with a separate background colour set by setBackgroundColor.
			this.paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(area, this.paint);
		}
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(0);
	}
}
