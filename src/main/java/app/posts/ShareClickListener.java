/*
 * Share action for one PostAdapter2 post. It asks for storage and image-read permissions if they
 * are missing, then shares through the system chooser. A post whose content_type is text is sent
 * as plain text: its description followed by a store link built from the app's package name. Any
 * other post has its image loaded by Glide from the base URL's upload folder into a
 * ShareImageTarget, which receives the bitmap. Exceptions from the JSON reads are rethrown
 * unchecked.
 */
package app.posts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.brivarel.daily.affirmations.MyConstants;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;

public final class ShareClickListener implements View.OnClickListener {
    public final PostAdapter2 adapter;
    public final int position;

    public ShareClickListener(PostAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View it) {
        try {
        Log.e("eroor", "check=====1");
        Log.e("eroor", "check=====2");
        Context context = adapter.context;
        // Permission requests are asynchronous, so the share below runs right away whether or not
        // the user grants them.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The cast requires adapter.context to be an Activity; any other context throws
            // ClassCastException here.
            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
        }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 123);

        }
        JSONArray posts = adapter.postList;

                // getJSONObject throws JSONException when position is outside postList. Comparing
                // from the literal means a missing or non-text content_type simply takes the image
                // branch.
                if ("text".equals(posts.getJSONObject(position).get("content_type"))) {
                    Log.e("eroor", "check=====4");
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareText = posts.getJSONObject(position).get("description")
                            + "\n\n\n\n\n\n\n\n Please download these app now https://play.google.com/store/apps/details?id=" +
                            context.getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } else {
                    Log.e("eroor", "check=====5");
                    RequestManager requestManager = Glide.with(context);
                    // Loads the post image as a bitmap and hands it to the share target
                    RequestBuilder<Bitmap> request = requestManager.asBitmap()
                            .load(MyConstants.INSTANCE.getBaseUrl() + "upload/" + posts.getJSONObject(position).get("image"));
                    // into returns at once; the share happens later, when the target receives the
                    // loaded bitmap.
                    request.into(new ShareImageTarget(adapter));

                }



    } catch (Throwable th) {
        // Checked exceptions such as JSONException leave onClick, which declares none, unchanged
        // and unwrapped.
        throw sneakyThrow(th);
    }
}

    /**
     * The cast to T is erased at run time, so this rethrows the original Throwable and never
     * returns. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
