/*
 * Checks the two share buttons of a post row. Each test taps the button on text post 1 and then on
 * image post 5, and reads the chooser intent that the activity starts. A null target expects a
 * send intent with no package; the other test expects the send intent set to the "com.whatsapp"
 * package.
 */
package app.posts;

import static com.brivarel.daily.affirmations.AppTestSupport.list;
import static com.brivarel.daily.affirmations.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.brivarel.daily.affirmations.AppTestSupport;
import com.brivarel.daily.affirmations.MainActivity;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharesTextWithStoreLinkAndImage() throws Exception {
        // Null target: the send intent must name no package.
        shares(h -> h.shareButton, null);
    }

    @Test
    public void sharesTextWithStoreLinkAndImageToWhatsApp() throws Exception {
        shares(h -> h.whatsappButton, "com.whatsapp");
    }

    /** Taps the button on the text post 1, then on the image post5.png (400 x 400), and checks what each chooser sends. */
    private static void shares(Function<PostAdapter2.PostViewHolder, View> button, String target) throws Exception {
        BackendServer server = AppTestSupport.backend();
        MainActivity activity = AppTestSupport.startMain();
        RecyclerView category = list(activity, "1");
        ShadowActivity shadow = shadowOf(activity);
        button.apply(PostListFragmentTest.bind(category, 0)).performClick();
        Intent text = sent(shadow, "text/plain", target);
        // The shared text is the post text, eight newlines, a download line, and the store URL for
        // this package id.
        assertEquals("I am enough, just as I am.\n\n\n\n\n\n\n\n Please download these app now "
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName(), text.getStringExtra(Intent.EXTRA_TEXT));

        button.apply(PostListFragmentTest.bind(category, 4)).performClick();
        // The image is written to MediaStore and shared by its content URI; decoding that URI
        // gives back the width of 400.
        Uri image = sent(shadow, "image/*", target).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString(), image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertEquals(400, BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image)).getWidth());
        server.stop();
    }

    /** The intent that the share chooser sends, once the chooser is started (meanwhile idling the main looper). */
    private static Intent sent(ShadowActivity shadow, String type, String target) throws InterruptedException {
        // peek leaves the intent queued so waitFor can keep checking. The get that follows
        // consumes it, so the next share sees only its own chooser.
        waitFor(() -> shadow.peekNextStartedActivity() != null && Intent.ACTION_CHOOSER.equals(shadow.peekNextStartedActivity().getAction()));
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // With a null target, this asserts that no package was set.
        assertEquals(target, send.getPackage());
        return send;
    }
}
