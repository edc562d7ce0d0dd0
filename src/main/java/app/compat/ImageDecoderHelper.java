/*
 * Sets an ImageDecoder to decode into software memory through ALLOCATOR_SOFTWARE.
 */
package app.compat;

import android.graphics.ImageDecoder;

/**
 * {@link ImageDecoder} 相关调用的封装。
 */
public final class ImageDecoderHelper {

    public static void useSingleAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
