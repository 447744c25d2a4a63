package com.google.android.gms.ads;

// Stand-in for Google's ad size (obfuscated name d): g is the 320x50 dp banner.

public final class d
{
	public static final d g = new d(320, 50);
	final int width;
	final int height;

	d(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
