package com.google.android.gms.internal;

// Stand-in for a small Play Services parcelable (obfuscated name hg) that hk carries: one string.

import android.os.Parcel;
import android.os.Parcelable;

public final class hg implements Parcelable
{
	public static final Parcelable.Creator<hg> CREATOR = new Parcelable.Creator<hg>()
	{
		public hg createFromParcel(Parcel parcel)
		{
			return new hg(parcel.readString());
		}

		public hg[] newArray(int size)
		{
			return new hg[size];
		}
	};
	public final String a;

	public hg(String a)
	{
		this.a = a;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeString(this.a);
	}
}
