/*
 * Logs each Google ad load failure as an error under the adError tag, and does nothing else.
 */
package app.posts;

import android.util.Log;

public final class AdFailedLogger extends com.google.android.gms.ads.AdListener
{
    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error)
    {
        Log.e("adError", error.toString());
    }
}
