/*
 * Checks where post lists place ads. Each test restarts the backend on data edited by replacement
 * pairs, starts the main screen and binds row index 4 of category "1". Ad loads finish off the
 * main thread, so the tests wait on view visibility or log tags. The data edits pick the ad
 * network, blank the native or banner unit ids so loads fail, or turn the ad flag off. The
 * assertions then check which of the two native containers and which banner are visible.
 */
package app.posts;

import static app.posts.PostListFragmentTest.bind;
import static com.brivarel.daily.affirmations.AppTestSupport.list;
import static com.brivarel.daily.affirmations.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.brivarel.daily.affirmations.AppTestSupport;
import com.brivarel.daily.affirmations.MainActivity;
import com.brivarel.daily.affirmations.R;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Used as the replacement text for the admob ad_type line. NATIVE is used as search text, so
     * that the native unit id can be blanked.
     */
    private static final String FACEBOOK = "\"ad_type\": \"facebook_ads\"";
    private static final String NATIVE = "\"ad_native_advance\": \"ca-app-pub-1234567890123456/1357924680\"";
    private BackendServer server;
    private MainActivity activity;

    @Test
    public void googleBannerAndNativeAdShowTopicAndAdaptersAreSetUp() throws Exception {
        // Clears the recorded topics before the app starts, so the later contains check sees only
        // subscriptions from this start.
        FirebaseMessaging.getInstance().topics.clear();
        PostAdapter2.PostViewHolder ad = adRow();
        // Index 3 is not an ad row, so its Google template must stay hidden while the ad row's
        // template shows.
        PostAdapter2.PostViewHolder plain = bind(list(activity, "1"), 3);
        waitFor(() -> ad.googleTemplate.getVisibility() == View.VISIBLE && activity.adView.getVisibility() == View.VISIBLE);
        assertTrue(activity.adView.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, ad.templateLayout.getVisibility());
        assertEquals(View.GONE, plain.googleTemplate.getVisibility());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("funnymemes"));
        // The first MyApp log is the adapter status line that is written once ads initialize.
        assertEquals("Adapter name: com.google.android.gms.ads.MobileAds, Description: Stand-in adapter, ready, Latency: 0",
            ShadowLog.getLogsForTag("MyApp").get(0).msg);
    }

    @Test
    public void facebookBannerAndNativeAdShow() throws Exception {
        PostAdapter2.PostViewHolder ad = adRow("\"ad_type\": \"admob\"", FACEBOOK);
        waitFor(() -> ad.templateLayout.getVisibility() == View.VISIBLE && activity.adView.getVisibility() == View.VISIBLE);
        assertTrue(activity.adView.getChildAt(0) instanceof com.facebook.ads.AdView);
        TextView title = ad.templateLayout.findViewById(R.id.native_ad_title);
        assertEquals("Stand-in ad", title.getText().toString());
        assertEquals(View.GONE, ad.googleTemplate.getVisibility());
    }

    @Test
    public void failedAdsAreOnlyLoggedAndInactiveAdsShowNoRow() throws Exception {
        // An empty native unit id makes the Google native load fail. The test expects an adError
        // log and a hidden template, with no exception.
        PostAdapter2.PostViewHolder google = adRow(NATIVE, "\"ad_native_advance\": \"\"");
        waitFor(() -> !ShadowLog.getLogsForTag("adError").isEmpty());
        assertEquals(View.GONE, google.googleTemplate.getVisibility());

        // Pairs apply in order: the ad type becomes the FACEBOOK line, then the native and banner
        // ids are blanked, so both the native load and the banner load fail.
        PostAdapter2.PostViewHolder facebook = adRow("\"ad_type\": \"admob\"", FACEBOOK, NATIVE, "\"ad_native_advance\": \"\"",
            "\"ad_banner\": \"ca-app-pub-1234567890123456/9876543210\"", "\"ad_banner\": \"\"");
        waitFor(() -> !ShadowLog.getLogsForTag("onError bannerstringarray").isEmpty()
            && ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("Native ad failed to load")));
        assertEquals(View.GONE, facebook.templateLayout.getVisibility());
        assertEquals(View.GONE, activity.adView.getVisibility());

        PostAdapter2.PostViewHolder inactive = adRow("\"active_ad\": 1", "\"active_ad\": 0");
        // The condition is always true, but waitFor still idles the main looper, which runs
        // pending work before the checks.
        waitFor(() -> true);
        assertEquals(View.GONE, inactive.googleTemplate.getVisibility());
        assertEquals(View.GONE, inactive.templateLayout.getVisibility());
    }

    /** Starts the app on the data with these replacements and binds the 5th row (ad_count 5) of category 1. */
    private PostAdapter2.PostViewHolder adRow(String... data) throws Exception {
        // Each call starts a fresh backend, so the one from the previous call is stopped first;
        // the @After method stops the last one.
        stop();
        server = AppTestSupport.backend(data);
        activity = AppTestSupport.startMain();
        return bind(list(activity, "1"), 4);
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }
}
