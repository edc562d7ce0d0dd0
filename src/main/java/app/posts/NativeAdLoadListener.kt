/*
 * Fills a post row's ad slot once a native ad finishes loading. It inflates an ad layout into the
 * holder's template frame and copies the ad's text fields and sponsored label into its views. It
 * then registers the layout with the ad for clicks and impressions and makes the frame visible.
 * The other callbacks only write log lines.
 */
package app.posts

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.posts.PostAdapter2.PostViewHolder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.brivarel.daily.affirmations.R

class NativeAdLoadListener(
    private val adapter: PostAdapter2,
    private val holder: PostViewHolder
) : NativeAdListener {
    override fun onAdLoaded(ad: Ad) {
        // Reads the ad from the adapter rather than the ad argument, so adapter.nativeAd must be
        // set before loading or the !! throws.
        val nativeAd: NativeAd = adapter.nativeAd!!
        val templateLayout: AdComponentFrameLayout = holder.templateLayout
        // Detaches the ad from any views it was registered with before, so it can be registered
        // with the new layout below.
        nativeAd.unregisterView()

        // attachToRoot is false, so inflate returns the LinearLayout itself for the cast, and
        // addView then attaches it to the frame.
        val nativeAdLayout = LayoutInflater.from(adapter.context).inflate(
            R.layout.native_ad_layout_1,
            templateLayout,
            false
        ) as LinearLayout
        templateLayout.addView(nativeAdLayout)

        val iconView: MediaView = nativeAdLayout.findViewById(R.id.native_ad_icon)
        val titleView: TextView = nativeAdLayout.findViewById(R.id.native_ad_title)
        val mediaView: MediaView = nativeAdLayout.findViewById(R.id.native_ad_media)
        val socialContextView: TextView = nativeAdLayout.findViewById(R.id.native_ad_social_context)
        val bodyView: TextView = nativeAdLayout.findViewById(R.id.native_ad_body)
        val sponsoredView: TextView = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label)
        val callToActionView: Button = nativeAdLayout.findViewById(R.id.native_ad_call_to_action)

        titleView.text = nativeAd.advertiserName
        bodyView.text = nativeAd.adBodyText
        socialContextView.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        callToActionView.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        callToActionView.text = nativeAd.adCallToAction
        // Set the text to "Sponsored"
        sponsoredView.text = nativeAd.sponsoredTranslation

        // Only the title and the button are passed as clickable views, so the body and
        // social-context text do not open the ad.
        val clickableViews = ArrayList<View>().apply {
            add(titleView)
            add(callToActionView)
        }

        // Gives the ad the container plus the media and icon views it renders its own media and
        // icon into.
        nativeAd.registerViewForInteraction(
            nativeAdLayout,
            mediaView,
            iconView,
            clickableViews
        )

        // The frame is shown only after every view is filled and registered.
        holder.templateLayout.visibility = View.VISIBLE
        Log.d("TAG", "Native ad is loaded and ready to be displayed!")
    }

    override fun onAdClicked(ad: Ad) {
        Log.d("TAG", "Native ad clicked!")
    }

    override fun onLoggingImpression(ad: Ad) {
        Log.d("TAG", "Native ad impression logged!")
    }

    override fun onMediaDownloaded(ad: Ad) {
        Log.e("TAG", "Native ad finished downloading all assets.")
    }

    /**
     * On failure the frame's visibility is left unchanged.
     */
    override fun onError(ad: Ad, adError: AdError) {
        Log.e("TAG", "Native ad failed to load: " + adError.errorMessage)
    }
}
