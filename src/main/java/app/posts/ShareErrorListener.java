/*
 * Volley error handler that prints the error's stack trace, logs its text and shows it as a short
 * toast through the stored context.
 */
package app.posts;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ShareErrorListener implements Response.ErrorListener {

    public final Context context;
    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Log.e("onErrorResponse", error.toString());
        Toast.makeText(context, "Error : " + error, Toast.LENGTH_SHORT).show();
    }

    public ShareErrorListener(Context context) {
        this.context = context;
    }
}
