/*
 * Volley error handler for the report request: it prints the stack trace, logs the error text and
 * shows it in a short toast through the stored context.
 */
package app.posts;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ReportErrorListener implements Response.ErrorListener {

    public final Context context;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        Log.e("onErrorResponse", error.toString());
        Toast.makeText(context, "Error : " + error, Toast.LENGTH_SHORT).show();
    }

    public ReportErrorListener(Context context) {
        this.context = context;
    }
}
