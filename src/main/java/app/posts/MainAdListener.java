/*
 * Receives Facebook Audience Network banner events for the main activity. A load makes the
 * activity's ad view visible, while errors, clicks and impressions are only logged.
 */
package app.posts;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.brivarel.daily.affirmations.MainActivity;

public final class MainAdListener implements AdListener
{
    @Override
    public final void onAdClicked(Ad ad)
    {
        // Clicks are logged under the same tag as impressions, so both appear together in the log.
        Log.e("onLoggingImpression", ad.toString());
    }

    @Override
    public final void onAdLoaded(Ad ad)
    {
        View view = this.activity.adView;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Ad ad, AdError adError)
    {
        Log.e("onError bannerstringarray", adError.getErrorMessage());
    }

    public MainAdListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onLoggingImpression(Ad ad)
    {
        Log.e("onLoggingImpression", ad.toString());
    }

    public final MainActivity activity;

}
