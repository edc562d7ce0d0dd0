/*
 * Handles a failed Volley request by printing its stack trace, logging it and showing a short
 * toast that reads Error : followed by the error text, using the stored context.
 */
package app.posts;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ErrorToastListener implements com.android.volley.Response.ErrorListener {
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        Log.e("onErrorResponse", error.toString());
        Toast.makeText(context, "Error : " + error, Toast.LENGTH_SHORT).show();
    }

    public ErrorToastListener(Context context) {
        this.context = context;
    }

    public final Context context;
}
