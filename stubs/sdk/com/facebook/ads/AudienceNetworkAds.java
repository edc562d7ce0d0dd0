/* Stand-in for Facebook Audience Network AudienceNetworkAds: initialisation completes at once. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real call initialises the SDK.
     */
    public static void initialize(Context context) {}
}
