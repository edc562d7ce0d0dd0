/*
 * Fills one feed row's native-ad template once an ad finishes loading, then makes that template
 * visible. The row holder, adapter and row position are fixed at construction. The adapter's ad
 * frequency and the next position are read only for logging.
 */
package app.posts;

import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final  PostAdapter2.PostViewHolder holder;

    public final  PostAdapter2 adapter;

    public final int position;

    public AdLoadedListener(int position,   PostAdapter2.PostViewHolder holder,PostAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        TemplateView template = holder.googleTemplate;
        template.setNativeAd(nativeAd);
        Log.e("get ads", "get ads");
        int frequency = adapter.adFrequency;
        Log.e("adlosdding", String.valueOf(frequency));
        int pos = position + 1;
        Log.e("(position+1)", String.valueOf(pos));
        // adFrequency must be non-zero here, since pos % 0 throws ArithmeticException before the
        // template is shown; with position 4 and frequency 5, pos is 5 and the logged remainder is
        // 0.
        Log.e("(position+1)", String.valueOf(pos % frequency));

        template.setVisibility(View.VISIBLE);
    }
}
