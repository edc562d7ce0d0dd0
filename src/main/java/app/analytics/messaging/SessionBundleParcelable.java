package app.analytics.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SessionBundleParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SessionBundleParcelable> CREATOR = new SessionBundleParcelableCreator();

    public final Bundle bundle;

    public SessionBundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader is passed to finishObjectHeader after the fields
        // are written; keep the bundle write between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The bundle goes under field id 2.
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
