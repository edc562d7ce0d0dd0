package app.posts;

import android.util.Log;

/**
 * Logs native ad load failures for the post list.
 */
public final class AdFailedLogger extends o4.c_2
{
    @Override
    public final void c(o4.h_2 error)
    {
        Log.e("adError", error.toString());
    }
}
