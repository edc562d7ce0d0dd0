/*
 * Round-trips a SessionBundleParcelable through a Parcel and checks that the creator recovers the
 * bundle's two entries. It does this both from the class's own writeToParcel output and from a
 * hand-built parcel in which the bundle sits between an int field 1 and a string field 3.
 */
package app.analytics.messaging;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionBundleParcelableTest {
    private static Bundle bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("session", "s1");
        bundle.putLong("started", 42L);
        return bundle;
    }

    private static void assertReadsBack(Parcel parcel) {
        // Writing leaves the position at the end; rewinding to 0 lets the creator read the object
        // header from the start.
        parcel.setDataPosition(0);
        Bundle back = SessionBundleParcelable.CREATOR.createFromParcel(parcel).bundle;
        assertEquals("s1", back.getString("session"));
        assertEquals(42L, back.getLong("started"));
    }

    @Test
    public void parcelRoundTripKeepsBundle() {
        Parcel parcel = Parcel.obtain();
        new SessionBundleParcelable(bundle()).writeToParcel(parcel, 0);
        assertReadsBack(parcel);
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns the header's position, and finishObjectHeader later writes the
        // total length there, which the creator uses as its end bound.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeBundle(parcel, 2, bundle(), false);
        // A field after the bundle checks that skipping goes on up to the end bound rather than
        // stopping once field 2 has been read.
        SafeParcelWriter.writeString(parcel, 3, "later", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        assertReadsBack(parcel);
    }
}
