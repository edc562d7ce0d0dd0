package app.posts;

import android.app.Application;

import com.google.android.gms.internal.ads.yn0;

/**
 * Holds one ads initializer per process for the whole app.
 */
public final class AffirmationsApp extends Application {
    public final static yn0 adsInitializer = new yn0();
}
