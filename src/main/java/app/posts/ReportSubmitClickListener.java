package app.posts;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivarel.daily.affirmations.MyConstants;

import network.RequestErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import toolbox.JsonObjectRequest;
import toolbox.Volley;

/**
 * Sends the selected report reason for a post, then closes the dialog.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {


    public final ReportDialogFragment fragment;

    public final View view;

    @Override
    public final void onClick(View v) {
        final ReportDialogFragment fragment = this.fragment;
        final View view = this.view;
        Log.e("selected", String.valueOf(fragment.selectedIndex));
        Context ctx = view.getContext();
        String url = "/submit-report-post/" + view.getContext().getPackageName();
        // selectedIndex must be inside reasons, otherwise this throws before any request is built.
        String reason = fragment.reasons[fragment.selectedIndex];
        String post_id = fragment.postId;
        JSONObject postparam = new JSONObject();
        // The device is identified by its Android ID, which is sent along with the report.
        String device_id = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        try {
            postparam.put("device_id", device_id);
            postparam.put("post_id", post_id);
            postparam.put("report_reason", reason);
            String requestUrl = (MyConstants.API_BASE_URL) + url;
            Log.e("url:- ", requestUrl);
            Log.e("url:- ", postparam.toString());
            // Method 1 is POST in Volley; replies go to ReportResponseListener and errors to
            // RequestErrorListener.
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(1, requestUrl,postparam, new ReportResponseListener( ctx), new RequestErrorListener(ctx));

            // A new request queue is created for each click.
            Volley.newRequestQueue(ctx).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();

        }
         if (fragment.mDialog instanceof BottomSheetDialog) {
            Dialog dialog = fragment.mDialog;
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)  dialog;
            // Creates the behavior on demand so the read below never hits a null.
            if (bottomSheetDialog.behavior == null) {
                bottomSheetDialog.ensureContainerAndBehavior();
            }
            boolean flag = bottomSheetDialog.behavior.D;
        }
        // Runs after the request is queued, whatever the outcome of the send.
        fragment.dismissInternal(false, false);
    }



    public ReportSubmitClickListener(ReportDialogFragment reportDialogFragment, View view) {
        this.fragment = reportDialogFragment;
        this.view = view;
    }
}
