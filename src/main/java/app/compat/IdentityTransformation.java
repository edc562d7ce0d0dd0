/*
 * A Glide Transformation that hands back the resource it is given unchanged, shared through one
 * raw-typed INSTANCE.
 */
package app.compat;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // The same object is returned, so outWidth and outHeight are ignored.
        return resource;
    }

    /**
     * Nothing is written, so this transformation leaves the disk cache key unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
