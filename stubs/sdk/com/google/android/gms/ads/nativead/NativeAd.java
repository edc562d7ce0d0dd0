/* Stand-in for Google Mobile Ads NativeAd: a blank native ad with no assets. */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
