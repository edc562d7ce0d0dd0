/* Stand-in for Facebook Audience Network NativeAd: loads a blank native ad for any non-empty placement id. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    /**
     * No network request is made, unlike the real SDK: any non-empty placement id gets
     * onMediaDownloaded, then onAdLoaded.
     */
    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                config.adListener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Placement id is empty"));
            } else {
                config.adListener.onMediaDownloaded(this);
                config.adListener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() { return "Stand-in ad"; }

    public String getAdBodyText() { return ""; }

    public String getAdSocialContext() { return ""; }

    public boolean hasCallToAction() { return false; }

    public String getAdCallToAction() { return ""; }

    public String getSponsoredTranslation() { return "Sponsored"; }

    /**
     * Empty here; the real SDK registers these views for clicks and impressions.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {}

    public void unregisterView() {}

    public static class NativeAdLoadConfigBuilder {
        private final NativeLoadAdConfig config = new NativeLoadAdConfig();

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            config.adListener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() { return config; }
    }

    public static class NativeLoadAdConfig {
        NativeAdListener adListener;
    }
}
