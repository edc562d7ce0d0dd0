/*
 * Handles Google banner ad events for the main activity. A successful load makes both the
 * activity's ad view and the shared AdView visible, and a failure logs the shared banner strings
 * and the error.
 */
package app.posts;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.brivarel.daily.affirmations.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class BannerAdListener extends com.google.android.gms.ads.AdListener
{
    /**
     * The Kotlin ObjectRef holders are read when a callback fires, so the listener sees whatever
     * the owner last stored in element.
     */
    public final Ref.ObjectRef<List<String>> bannerStrings;
    public final MainActivity activity;
    public final Ref.ObjectRef<AdView> adViewHolder;

    public BannerAdListener(
        Ref.ObjectRef<List<String>> bannerStrings,
        MainActivity mainActivity,
        Ref.ObjectRef<AdView> adViewHolder
    )
    {
        this.bannerStrings = bannerStrings;
        this.activity = mainActivity;
        this.adViewHolder = adViewHolder;
    }

    @Override
    public final void onAdOpened()
    {
    }

    @Override
    public final void onAdFailedToLoad(
        com.google.android.gms.ads.LoadAdError error
    )
    {
        // Joins the strings with slashes, so a list of a and b is logged as a/b.
        Log.e("onAdFailedToLoad bannerstringarray",
            String.join("/", this.bannerStrings.element));
        Log.e("onAdFailedToLoad bannerstringarray", error.toString());
    }

    @Override
    public final void onAdLoaded()
    {
        View view = this.activity.adView;
        view.setVisibility(View.VISIBLE);
        this.adViewHolder.element.setVisibility(View.VISIBLE);
    }
}
