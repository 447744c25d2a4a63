package com.google.android.gms.common.internal.safeparcel;

// Stand-in for Play Services' safe-parcel field writer (header format: see a).

import android.os.Parcel;
import android.os.Parcelable;

public final class c
{
	// header with an open size; returns the start of the object's data
	private static int begin(Parcel parcel, int id)
	{
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static int a(Parcel parcel)
	{
		return begin(parcel, 20293);
	}

	// writes the size of the object begun at start
	public static void a(Parcel parcel, int start)
	{
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void a(Parcel parcel, int id, int value)
	{
		parcel.writeInt(4 << 16 | id);
		parcel.writeInt(value);
	}

	public static void a(Parcel parcel, int id, long value)
	{
		parcel.writeInt(8 << 16 | id);
		parcel.writeLong(value);
	}

	public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull)
	{
		if (value == null)
		{
			if (writeNull) { parcel.writeInt(id); }
			return;
		}
		int start = begin(parcel, id);
		value.writeToParcel(parcel, flags);
		a(parcel, start);
	}
}
