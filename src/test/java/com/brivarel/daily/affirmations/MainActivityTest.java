/*
 * Robolectric tests of MainActivity start-up against the local backend. One checks the tabs built
 * from the served categories, the settings saved to shared preferences and the liked post ids it
 * loads; the other checks that a failed settings request shows an error toast.
 */
package com.brivarel.daily.affirmations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.posts.AffirmationsApp;
import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startBuildsTabsStoresSettingsAndPublishesLikes() throws Exception {
        BackendServer server = AppTestSupport.backend();
        // A like for post 5 is recorded before start-up, so the settings the activity fetches list
        // 5 as liked; the trailing x only fills the third path segment the backend's router
        // requires.
        assertEquals(200, AppTestSupport.post(server, "like-post-app/x", "{\"post_id\":5}"));
        MainActivity activity = AppTestSupport.startMain();
        TabLayout tabs = activity.getTabLayout();
        assertEquals(3, tabs.getTabCount());
        assertEquals("LATEST \uD83D\uDD25", tabs.getTabAt(0).getText().toString());
        assertEquals("MOTIVATION", tabs.getTabAt(1).getText().toString());
        assertEquals("SELF LOVE", tabs.getTabAt(2).getText().toString());
        // Position 1 is MOTIVATION, so start-up selects the second tab, not the first.
        assertEquals(1, tabs.getSelectedTabPosition());
        SharedPreferences prefs = activity.getSharedPreferences("MySharedPref", 0);
        // The values 5 and "7" are whatever the backend's data file holds, saved by the activity
        // from the settings reply.
        assertEquals(5, prefs.getInt("ad_count", 0));
        assertEquals("7", prefs.getString("app_id", null));
        assertEquals(Arrays.asList(5), AffirmationsApp.stateHolder.state.likedPostIds.getValue());
        server.stop();
    }

    @Test
    public void failedSettingsRequestShowsErrorToast() throws Exception {
        // The backend is started and stopped at once, so nothing answers at its address when the
        // activity asks for settings.
        AppTestSupport.backend().stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The toast appears only after the failed request comes back, so the test polls for it
        // instead of checking straight after setup.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the prefix is checked, because the rest is the Volley error's class name and
        // message, which depend on how the connection fails.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : com.android.volley."));
    }
}
