/*
 * Volley success handler for the report request: the response is cast to a JSONObject and logged,
 * and its message field is shown in a short toast.
 */
package app.posts;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class ReportResponseListener implements Response.Listener {

    public final Context  context;

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            Log.e("response", jsonObject.toString());

            // get throws JSONException when message is absent; the catch below then skips the
            // toast and only prints a stack trace.
            Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ReportResponseListener(Context context) {
        this.context = context;
    }
}
