package com.jjoe64.graphview;

// Stand-in for the 3.x GraphViewStyle of jjoe64's GraphView: grid and label colours, label counts.

import android.graphics.Color;

public class GraphViewStyle
{
	int gridColor = Color.DKGRAY;
	int horizontalLabelsColor = Color.WHITE;
	int verticalLabelsColor = Color.WHITE;
	int numVerticalLabels = 5;
	int numHorizontalLabels = 5;

	public void setGridColor(int gridColor)
	{
		this.gridColor = gridColor;
	}

	public void setHorizontalLabelsColor(int horizontalLabelsColor)
	{
		this.horizontalLabelsColor = horizontalLabelsColor;
	}

	public void setVerticalLabelsColor(int verticalLabelsColor)
	{
		this.verticalLabelsColor = verticalLabelsColor;
	}

	public void setNumVerticalLabels(int numVerticalLabels)
	{
		this.numVerticalLabels = numVerticalLabels;
	}

	public void setNumHorizontalLabels(int numHorizontalLabels)
	{
		this.numHorizontalLabels = numHorizontalLabels;
	}
}
