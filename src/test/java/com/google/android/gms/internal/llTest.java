/*
 * Robolectric tests of reading and writing hk through a Parcel and hk.CREATOR. One test checks
 * that a full round trip keeps every value. Another builds a parcel with c.a calls holding ids 9
 * and 4 and expects 101 from c(), hk.a from b() and null from a(). A third writes a header by hand
 * and expects b to be thrown.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class llTest {

    @Test
    public void hkRoundTripsThroughParcel() {
        Parcel parcel = Parcel.obtain();
        new hk(3, new hg("inner"), 42L, 7).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start what was just written.
        parcel.setDataPosition(0);
        hk read = (hk) hk.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.b);
        assertEquals("inner", read.a().a);
        assertEquals(42L, read.b());
        assertEquals(7, read.c());
    }

    @Test
    public void unknownFieldIsSkippedAndMissingOnesKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        // The int returned by this first c.a call is passed back as start to the last c.a call;
        // the two calls between them write ids 9 and 4.
        int start = c.a(parcel);
        c.a(parcel, 9, 5L);
        c.a(parcel, 4, 101);
        c.a(parcel, start);
        // Only id 4 has a matching assertion, so the value written under id 9 must be passed over
        // without changing any result.
        parcel.setDataPosition(0);
        hk read = (hk) hk.CREATOR.createFromParcel(parcel);
        assertEquals(101, read.c());
        assertEquals(hk.a, read.b());
        assertNull(read.a());
    }

    @Test
    public void fieldsOverrunningTheObjectSizeThrow() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(4 << 16 | 20293); // object of 4 bytes ...
        parcel.writeInt(4 << 16 | 4);     // ... holding an 8-byte int field
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        try {
            hk.CREATOR.createFromParcel(parcel);
            fail();
        } catch (b e) {
            // Only the message prefix is checked, so the rest of the text can vary without failing
            // the test.
            assertTrue(e.getMessage().startsWith("Overread allowed size"));
        }
    }
}
