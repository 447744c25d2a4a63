package com.google.android.gms.internal;

// Stand-in for a Play Services safe parcelable (obfuscated name hk) that ll reads and writes:
// version, an inner hg, a long (default a) and an int.

import android.os.Parcel;
import android.os.Parcelable;

public final class hk implements Parcelable
{
	public static final ll CREATOR = new ll();
	static final long a = 3600000L;
	final int b;
	private final hg inner;
	private final long longValue;
	private final int intValue;

	public hk(int version, hg inner, long longValue, int intValue)
	{
		this.b = version;
		this.inner = inner;
		this.longValue = longValue;
		this.intValue = intValue;
	}

	public final hg a()
	{
		return this.inner;
	}

	public final long b()
	{
		return this.longValue;
	}

	public final int c()
	{
		return this.intValue;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		ll.a(this, parcel, flags);
	}
}
