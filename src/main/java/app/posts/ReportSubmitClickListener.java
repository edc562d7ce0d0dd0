/*
 * Submit handler for the report sheet. Once a reason is chosen, it posts the device id, post id
 * and reason text as JSON to the base URL plus a path ending in the package name, then dismisses
 * the sheet. The request goes on the app-wide Volley queue, so the click returns before any reply
 * arrives. The response and error listeners show the outcome as toasts.
 */
package app.posts;

import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivarel.daily.affirmations.MyConstants;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

public final class ReportSubmitClickListener implements View.OnClickListener {


    public final ReportDialogFragment fragment;

    public final View view;

    @Override
    public final void onClick(View v) {
        Log.e("selected", String.valueOf(fragment.getSelectedReport()));
        // Nothing is sent until a reason is picked; the sheet stays open.
        if (fragment.getSelectedReport() == -1) {
            return;
        }
        Context ctx = view.getContext();
        // For package p the path is /submit-report-post/p, which is appended to the base URL
        // below.
        String url = "/submit-report-post/" + view.getContext().getPackageName();
        // selectedReport must be inside reportReasons, otherwise this throws before any request is built.
        String reason = fragment.getReportReasons()[fragment.getSelectedReport()];
        String post_id = fragment.getPostId();
        JSONObject postparam = new JSONObject();
        // The device is identified by the android_id secure setting.
        String device_id = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        try {
            postparam.put("device_id", device_id);
            postparam.put("post_id", post_id);
            postparam.put("report_reason", reason);
            String requestUrl = (MyConstants.INSTANCE.getBaseUrl()) + url;
            Log.e("url:- ", requestUrl);
            Log.e("url:- ", postparam.toString());
            // Replies go to ReportResponseListener and errors to ReportErrorListener.
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.POST, requestUrl,postparam, new ReportResponseListener( ctx), new ReportErrorListener(ctx));

            AffirmationsApp.requestQueue(ctx).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();

        }
         if (fragment.getDialog() instanceof BottomSheetDialog) {
            Dialog dialog = fragment.getDialog();
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)  dialog;
            // getBehavior creates the behavior on demand, so the read below never hits a null.
            boolean flag = bottomSheetDialog.getBehavior().isHideable();
        }
        // Dismissal follows queuing directly, without waiting for the server's reply.
        fragment.dismiss();
    }



    /**
     * The view supplies the context used for the URL, the device id, the request queue and the
     * toasts.
     */
    public ReportSubmitClickListener(ReportDialogFragment reportDialogFragment, View view) {
        this.fragment = reportDialogFragment;
        this.view = view;
    }
}
