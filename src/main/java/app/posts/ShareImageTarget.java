/*
 * Acts as a Glide target for a post bitmap. When loading finishes, it writes the bitmap into the
 * media store as an image titled "post" and starts a chooser for an ACTION_SEND intent that
 * carries the stored image's Uri. The two-argument constructor lets a subclass pin the intent to
 * one package. The public constructor leaves the package null, so the chooser offers every app
 * that accepts images.
 */
package app.posts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shares a loaded post image: stores the bitmap in the media store and opens the share chooser
 * with its Uri; a target package limits the share to that app.
 */
public class ShareImageTarget extends CustomTarget<Bitmap> {
    public final PostAdapter2 adapter;
    /**
     * Null means no package restriction, since setPackage(null) leaves the intent open to any
     * matching handler.
     */
    public final String targetPackage;

    public ShareImageTarget(PostAdapter2 adapter) {
        this(adapter, null);
    }

    ShareImageTarget(PostAdapter2 adapter, String targetPackage) {
        this.adapter = adapter;
        this.targetPackage = targetPackage;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Context context = adapter.context;
        // insertImage returns the new entry's content Uri as a string, which is parsed back into a
        // Uri for EXTRA_STREAM.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, "post", null);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.setPackage(targetPackage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Nothing keeps the bitmap after onResourceReady, so there is nothing to release when Glide
     * clears the load.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
