package app.analytics.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionBundleParcelable extends q5.a_2 {

    public static final Parcelable.Creator<SessionBundleParcelable> CREATOR = new SessionBundleParcelableCreator();

    public final Bundle bundle;

    public SessionBundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by p is passed to u after the fields are written; keep the bundle
        // write between these two calls.
        int start = d.a_2.p(parcel, 20293);
        // The bundle goes under field id 2.
        d.a_2.d(parcel, 2, this.bundle);
        d.a_2.u(parcel, start);
    }
}
