package app.analytics.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what {@link SessionBundleParcelable#writeToParcel} wrote: the bundle under field id 2;
 * other fields are skipped.
 */
public final class SessionBundleParcelableCreator implements Parcelable.Creator<SessionBundleParcelable> {

    @Override
    public final SessionBundleParcelable createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if the parcel has no field 2.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                // Other ids, such as 1 or 3, are stepped over by their length so that the fields
                // after them still line up.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the object header's length and the data read disagree.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionBundleParcelable(bundle);
    }

    @Override
    public final SessionBundleParcelable[] newArray(int size) {
        return new SessionBundleParcelable[size];
    }
}
