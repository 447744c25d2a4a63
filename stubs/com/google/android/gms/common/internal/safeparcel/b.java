package com.google.android.gms.common.internal.safeparcel;

// Stand-in for Play Services' safe-parcel read error.

import android.os.Parcel;

public final class b extends RuntimeException
{
	public b(String message, Parcel parcel)
	{
		super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
	}
}
