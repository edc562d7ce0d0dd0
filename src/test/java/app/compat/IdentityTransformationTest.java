/*
 * Checks that IdentityTransformation returns the very resource it is given, whatever size is
 * requested, and feeds nothing into Glide's disk cache key.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdentityTransformationTest {
    @Test
    public void returnsSameResourceAndAddsNothingToKey() throws Exception {
        Resource<String> resource = new SimpleResource<>("post");
        assertSame(resource, new IdentityTransformation<String>()
                .transform(RuntimeEnvironment.getApplication(), resource, 100, 50));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        IdentityTransformation.INSTANCE.updateDiskCacheKey(digest);
        // A digest straight from getInstance with no input is the reference, so equal bytes mean
        // updateDiskCacheKey added nothing.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest.digest());
    }
}
