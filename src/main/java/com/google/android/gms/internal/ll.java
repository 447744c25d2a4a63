/*
 * Writes hk into a Parcel and reads it back, pairing each field with a numeric id: 1000 for the
 * version code, 2 for the nested hg, 3 for a long and 4 for an int. The reader dispatches on the
 * low 16 bits of each header int until it reaches the end value, so fields may arrive in any order
 * and unknown ids go to the default branch.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

public final class ll
  implements Parcelable.Creator
{
  static void a(hk value, Parcel parcel, int flags)
  {
    int start = c.a(parcel);
    c.a(parcel, 1000, value.b);
    c.a(parcel, 2, value.a(), flags, false);
    c.a(parcel, 3, value.b());
    c.a(parcel, 4, value.c());
    c.a(parcel, start);
  }

  public final Object createFromParcel(Parcel parcel)
  {
    int end = a.a(parcel);
    // Ids missing from the parcel keep these defaults, so a parcel holding only id 1000 yields a
    // null inner value, hk.a and 102.
    long longValue = hk.a;
    int versionCode = 0;
    hg inner = null;
    int intValue = 102;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      switch (0xFFFF & header)
      {
      default:
        a.b(parcel, header);
        break;
      case 1000:
        versionCode = a.g(parcel, header);
        break;
      case 2:
        inner = a.a(parcel, header, hg.CREATOR);
        break;
      case 3:
        longValue = a.i(parcel, header);
        break;
      case 4:
        intValue = a.g(parcel, header);
      }
    }
    // Stopping anywhere but exactly at end means the field sizes did not match the recorded size,
    // so the parcel is rejected rather than returning a partial hk.
    if (parcel.dataPosition() != end)
      throw new b("Overread allowed size end=" + end, parcel);
    return new hk(versionCode, inner, longValue, intValue);
  }

  public final Object[] newArray(int size)
  {
    return new hk[size];
  }
}
