/*
 * Drives the per-post actions on the main screen against a backend started fresh for each test.
 * These cover liking by the heart or by double tap, the liked-posts screen, the report sheet, the
 * settings sheet, and restoring sheets after the activity is recreated. Local state is read from
 * the app-wide liked id list, and backend counts are read back over HTTP with likes. Each check
 * therefore covers both the screen and what reached the server. Replies are awaited with waitFor,
 * while the effect of a click on the row is asserted at once.
 */
package app.posts;

import static app.posts.PostListFragmentTest.bind;
import static com.brivarel.daily.affirmations.AppTestSupport.adapter;
import static com.brivarel.daily.affirmations.AppTestSupport.likes;
import static com.brivarel.daily.affirmations.AppTestSupport.list;
import static com.brivarel.daily.affirmations.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.brivarel.daily.affirmations.AppTestSupport;
import com.brivarel.daily.affirmations.HtmlScreen;
import com.brivarel.daily.affirmations.LikeActivity;
import com.brivarel.daily.affirmations.MainActivity;
import com.brivarel.daily.affirmations.R;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    BackendServer server;
    MainActivity activity;
    RecyclerView category;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.backend();
        activity = AppTestSupport.startMain();
        category = list(activity, "1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the app-wide liked post ids. The element type is left open, and the callers compare
     * ids as Integer values.
     */
    static List<?> likedIds() {
        return AffirmationsApp.stateHolder.state.likedPostIds.getValue();
    }

    /**
     * The drawable itself carries no id, so the Robolectric shadow gives the resource id the heart
     * was created from.
     */
    static void assertHeart(int drawable, PostAdapter2.PostViewHolder row) {
        assertEquals(drawable, shadowOf(row.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void heartLikesAndTappingAgainUndoes() throws Exception {
        PostAdapter2.PostViewHolder row = bind(category, 0); // post 1, 7 likes
        // The heart and the count change as soon as the click happens; the backend count is
        // checked later with waitFor.
        row.likeButton.performClick();
        assertHeart(R.drawable.baseline_favorite_24, row);
        assertEquals("8", row.likeCount.getText().toString());
        assertTrue(likedIds().contains(1));
        // Also waits for the like image log, so the first request has finished before the undo
        // click.
        waitFor(() -> likes(server, 1) == 8 && !ShadowLog.getLogsForTag("ur like image ").isEmpty());
        row.likeButton.performClick();
        assertHeart(R.drawable.baseline_favorite_border_24, row);
        assertEquals("7", row.likeCount.getText().toString());
        assertFalse(likedIds().contains(1));
        waitFor(() -> likes(server, 1) == 7);
    }

    @Test
    public void doubleTapLikesOnceAndSingleTapDoesNothing() throws Exception {
        PostAdapter2.PostViewHolder text = bind(category, 1); // post 2, 14 likes
        // A single tap changes nothing. The second tap makes a double tap, which likes the post
        // and shows the animation.
        text.textContent.performClick();
        assertEquals("14", text.likeCount.getText().toString());
        assertFalse(likedIds().contains(2));
        text.textContent.performClick();
        assertEquals("15", text.likeCount.getText().toString());
        assertHeart(R.drawable.baseline_favorite_24, text);
        assertEquals(View.VISIBLE, text.animationView.getVisibility());
        // Two seconds of looper time let the heart animation finish and hide its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, text.animationView.getVisibility());
        // A second double tap on a post that is already liked keeps it liked and the server count
        // at 15, so a double tap never unlikes.
        text.textContent.performClick();
        text.textContent.performClick();
        assertTrue(likedIds().contains(2));
        waitFor(() -> likes(server, 2) == 15);

        PostAdapter2.PostViewHolder image = bind(category, 4); // post 5, an image
        // The image view takes a double tap as well, which raises post 5 to 13 likes on the
        // server.
        image.image.performClick();
        image.image.performClick();
        assertTrue(likedIds().contains(5));
        waitFor(() -> likes(server, 5) == 13);
    }

    @Test
    public void likedPostsScreenListsLikesRefreshesAndGoesBack() throws Exception {
        bind(category, 0).likeButton.performClick();
        waitFor(() -> likes(server, 1) == 8);
        // The shadow only records the started intent, so LikeActivity is built from that intent
        // with Robolectric.
        activity.findViewById(R.id.likedpost).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LikeActivity liked = Robolectric.buildActivity(LikeActivity.class, intent).setup().get();
        RecyclerView list = liked.findViewById(R.id.recyclerviewlike);
        waitFor(() -> list.getAdapter() != null);
        // Only post 1 is liked at this point.
        assertEquals(1, adapter(list).getItemCount());
        // Post 3 is liked directly on the backend, as another client would. It appears only after
        // a pull to refresh, which makes two rows.
        AppTestSupport.post(server, "like-post-app/x", "{\"post_id\":3}");
        PostListFragmentTest.refresh(list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        liked.getSharedPreferences("MySharedPref", 0).edit().remove("ad_count").commit(); // no settings reply yet
        PostAdapter2 stored = adapter(list);
        PostListFragmentTest.refresh(list);
        // With ad_count removed, the refresh builds a new adapter, and its row 0 shows no Google
        // template.
        waitFor(() -> list.getAdapter() != stored);
        assertEquals(View.GONE, bind(list, 0).googleTemplate.getVisibility());
        liked.findViewById(R.id.back).performClick();
        assertTrue(liked.isFinishing());
    }

    @Test
    public void reportSheetSendsThePickedReason() throws Exception {
        // The more button opens a ReportDialogFragment under the tag ModalBottomSheet, which
        // shownSheet looks up.
        bind(category, 0).morePost.performClick();
        ReportDialogFragment sheet = shownSheet();
        RecyclerView reasons = sheet.getView().findViewById(R.id.recyclerviewBottom);
        // With no reason picked, submitting keeps the sheet open.
        sheet.getView().findViewById(R.id.button).performClick(); // nothing picked yet
        assertTrue(sheet.isAdded());
        // Picking row 1 shows its check mark and hides the one on row 0, so only one reason is
        // marked.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).getVisibility());
        sheet.getView().findViewById(R.id.button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Report submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("It's spam", server.reports.get(0).get("report_reason"));
        // The post id is compared as text, so a number or a string in the JSON both pass.
        assertEquals("1", String.valueOf(server.reports.get(0).get("post_id")));
        assertFalse(sheet.isAdded());

        ShadowToast.reset();
        // Unknown post 999 gets a client error status from the backend; Volley reports it and the
        // error toast shows its class name.
        new ReportDialogFragment("999").show(activity.getSupportFragmentManager(), "ModalBottomSheet");
        sheet = shownSheet();
        ((RecyclerView) sheet.getView().findViewById(R.id.recyclerviewBottom)).findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.getView().findViewById(R.id.button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error : com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A response without the expected fields shows no toast.
        new ReportResponseListener(activity).onResponse(new JSONObject());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSheetOpensPagesShareAndRate() throws Exception {
        shadowOf(activity).clearNextStartedActivities(); // the permission requests of the start
        activity.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsBottomSheet sheet = (SettingsBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        RecyclerView rows = sheet.getView().findViewById(R.id.recyclerviewBottomset);
        String[] titles = {"Privacy Policy", "Terms & Conditions"};
        // Rows 0 and 1 open HtmlScreen, each with its title and the matching html field from the
        // app details.
        for (int i = 0; i < 2; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(HtmlScreen.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertEquals(activity.getAppDetails().getString(i == 0 ? "privacy_policy" : "terms_and_conditions"), page.getStringExtra("html"));
        }
        // Row 2 shares through a chooser that wraps an ACTION_SEND; its text ends with this app's
        // store id query.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.brivarel.daily.affirmations"));
        // Row 3 opens this package's store page.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.brivarel.daily.affirmations", rate.getDataString());
        // Row 4 starts no activity.
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reportAndSettingsSheetsComeBackAfterRotation() throws Exception {
        // Builds its own controller so that recreate can be called; the activity from @Before
        // stays alive separately.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        bind(list(main.get(), "1"), 2).morePost.performClick(); // post 3
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the fragment manager restores the report sheet with the same post id,
        // and the list loads again to 25 rows.
        main.recreate();
        activity = main.get();
        assertEquals("3", shownSheet().getPostId());
        assertEquals(25, adapter(list(activity, "1")).getItemCount());
        shownSheet().dismiss();
        // Waits for the tabs before opening settings, so the settings sheet has app details to
        // carry.
        waitFor(() -> activity.getTabLayout().getTabCount() > 1);
        activity.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsBottomSheet settings = (SettingsBottomSheet) main.get().getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        // The restored settings sheet holds the same privacy policy as the new activity's app
        // details.
        assertEquals(activity.getAppDetails().getString("privacy_policy"), settings.getUserDetails().getString("privacy_policy"));
    }

    ReportDialogFragment shownSheet() {
        // Idles first, so a pending show transaction has committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (ReportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }
}
