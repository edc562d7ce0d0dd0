package app.compat;

import java.security.MessageDigest;

import v2.x;

public final class IdentityTransformation<T> implements t2.l<T> {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public x b(com.bumptech.glide.g_2 context, x resource, int i, int i2) {
        // Returns the input unchanged, so no resource is created or released here.
        return resource;
    }

    /**
     * Adds no bytes to the digest.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }
}
