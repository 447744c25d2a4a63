package com.google.android.gms.ads;

// Stand-in for Google's ad view: no ad server here, so every load reports no fill (3)
// and the view shows a plain grey placeholder of the banner size.

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View
{
	private String adUnitId;
	private d size = d.g;
	private a_2 listener;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(96, 96, 96));
	}

	public final void a(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public final void a(d size)
	{
		this.size = size;
		requestLayout();
	}

	public final void a(a_2 listener)
	{
		this.listener = listener;
	}

	public final void a(c_2 request)
	{
		if (this.listener != null) { this.listener.onAdFailedToLoad(3); }
	}

	// destroy, pause, resume: nothing is loading, so there is nothing to stop
	public final void a() {}

	public final void b() {}

	public final void c() {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (this.size.width * density), widthMeasureSpec),
				resolveSize((int) (this.size.height * density), heightMeasureSpec));
	}
}
