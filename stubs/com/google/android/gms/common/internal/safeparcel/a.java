package com.google.android.gms.common.internal.safeparcel;

// Stand-in for Play Services' safe-parcel field reader. A header int holds the field id in its low 16 bits
// and the size in its high 16 bits; 0xFFFF there means the size follows as its own int.

import android.os.Parcel;
import android.os.Parcelable;

public final class a
{
	static int size(Parcel parcel, int header)
	{
		return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
	}

	// reads the object header, returns the end position of the object
	public static int a(Parcel parcel)
	{
		int size = size(parcel, parcel.readInt());
		return parcel.dataPosition() + size;
	}

	public static void b(Parcel parcel, int header)
	{
		int size = size(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int g(Parcel parcel, int header)
	{
		size(parcel, header);
		return parcel.readInt();
	}

	public static long i(Parcel parcel, int header)
	{
		size(parcel, header);
		return parcel.readLong();
	}

	public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) { return null; }
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}
}
