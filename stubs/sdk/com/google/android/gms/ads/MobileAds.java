/* Stand-in for Google Mobile Ads MobileAds: initialisation completes at once with one ready adapter. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Map;

public class MobileAds {
    /**
     * Calls back at once; the real call is asynchronous.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            public String getDescription() { return "Stand-in adapter, ready"; }
            public int getLatency() { return 0; }
        };
        listener.onInitializationComplete(() -> Map.of(MobileAds.class.getName(), ready));
    }
}
