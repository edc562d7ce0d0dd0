/*
 * Exercises PlatformCompat and ImageDecoderHelper under Robolectric against the platform objects
 * they configure: a receiver registered as not exported, a JobInfo storage requirement, a menu
 * item's alphabetic shortcut with modifiers, and an ImageDecoder's allocator. Each check reads the
 * value back from the platform object rather than from the helper.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void notExportedReceiverGetsOwnBroadcast() {
        // A one-element array lets the anonymous receiver write the action back to the test.
        String[] received = {null};
        PlatformCompat.registerNotExportedReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received[0] = intent.getAction();
            }
        }, new IntentFilter("app.PING"));
        // setPackage makes the broadcast explicit to this app, which a receiver that is not
        // exported can still receive.
        context.sendBroadcast(new Intent("app.PING").setPackage(context.getPackageName()));
        // Broadcasts are delivered on the main looper, so the looper must be idled before the
        // receiver has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app.PING", received[0]);
        // get(0) relies on this being the only receiver registered in the test application.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, shadowOf(context).getRegisteredReceivers().get(0).flags);
    }

    @Test
    public void jobBuilderMenuItemAndDecoderCallsTakeEffect() throws Exception {
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, "app.Job"));
        PlatformCompat.requireStorageNotLow(builder, true);
        assertTrue(builder.build().isRequireStorageNotLow());

        MenuItem item = new MenuBuilder(context).add("Share");
        PlatformCompat.setAlphabeticShortcutCompat(item, 's', KeyEvent.META_ALT_ON);
        assertEquals('s', item.getAlphabeticShortcut());
        assertEquals(KeyEvent.META_ALT_ON, item.getAlphabeticModifiers());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x2 PNG gives decodeBitmap a real image header, so the header listener is called.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Starts at -1, so the assertion fails if the header listener never runs.
        int[] allocator = {-1};
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())),
                (decoder, info, source) -> {
                    ImageDecoderHelper.useSingleAllocator(decoder);
                    allocator[0] = decoder.getAllocator();
                });
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, allocator[0]);
    }
}
