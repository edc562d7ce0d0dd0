/*
 * Share action aimed at one messaging app. After requesting any missing storage and image-read
 * permissions, a text post's description plus a store link goes out in a plain-text intent
 * restricted to that app's package. Any other post's image is loaded by Glide from the base URL's
 * upload folder into a WhatsAppShareImageTarget. Any Throwable, JSON ones included, is rethrown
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

public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final PostAdapter2 adapter;
    public final int position;

    public WhatsAppShareClickListener(PostAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public final void onClick(View it) {

        try {
            Log.e("eroor", "check=====1");
            Context context = adapter.context;
            // These requests do not block, so the share below proceeds before the user answers;
            // the casts need adapter.context to be an Activity.
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity)context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity)context, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 123);

            }
            JSONArray posts = adapter.postList;

            // A content_type other than the string text, or a missing one, takes the image branch;
            // an out-of-range position throws JSONException.
            if ("text".equals(posts.getJSONObject(position).get("content_type"))) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Only activities of this package can take the inner intent, so the chooser offers
                // no other app.
                shareIntent.setPackage("com.whatsapp");
                String shareText = posts.getJSONObject(position).get("description")
                        + "\n\n\n\n\n\n\n\n Please download these app now https://play.google.com/store/apps/details?id=" +
                        context.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } else {
                RequestManager requestManager = Glide.with(context);
                // Loads the post image as a bitmap and hands it to the WhatsApp share target
                RequestBuilder<Bitmap> request = requestManager.asBitmap()
                        .load(MyConstants.INSTANCE.getBaseUrl() + "upload/" + posts.getJSONObject(position).get("image"));
                // The load is asynchronous, and the WhatsApp share starts only once the target
                // gets the bitmap.
                request.into(new WhatsAppShareImageTarget(adapter));
            }
        } catch (Throwable th) {
            // JSON and other checked exceptions escape onClick unchanged by way of the erased cast
            // below.
            throw sneakyThrow(th);
        }
    }

    /**
     * The erased cast rethrows the given Throwable as is and never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
