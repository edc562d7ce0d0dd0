/* Stand-in for Facebook Audience Network AdView: a banner that loads a blank ad for any non-empty placement id. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }

    /**
     * Unlike the real SDK, no network request is made: any non-empty placement id gets onAdLoaded,
     * posted to the main looper.
     */
    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                config.adListener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Placement id is empty"));
            } else {
                config.adListener.onAdLoaded(this);
            }
        });
    }

    public static class AdViewLoadConfigBuilder {
        private final AdViewLoadConfig config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() { return config; }
    }

    public static class AdViewLoadConfig {
        AdListener adListener;
    }
}
