/*
 * Checks the paged post lists. These cover a first page of 25 rows, the next page loaded on
 * scroll, pull to refresh going back to the first page, and the latest list's separate endpoint.
 * Another test checks that a reply arriving after the activity is destroyed throws nothing. bind
 * and refresh are shared helpers that the other tests in this package call.
 */
package app.posts;

import static com.brivarel.daily.affirmations.AppTestSupport.adapter;
import static com.brivarel.daily.affirmations.AppTestSupport.list;
import static com.brivarel.daily.affirmations.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.brivarel.daily.affirmations.AppTestSupport;
import com.brivarel.daily.affirmations.MainActivity;
import com.brivarel.daily.affirmations.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PostListFragmentTest {
    @Test
    public void showsPagesOfPostsAndRefreshesFromTheRightEndpoint() throws Exception {
        BackendServer server = AppTestSupport.backend();
        MainActivity activity = AppTestSupport.startMain();
        RecyclerView category = list(activity, "1");
        PostAdapter2 posts = adapter(category);
        assertEquals(25, posts.getItemCount());
        PostAdapter2.PostViewHolder text = bind(category, 0);
        assertEquals("I am enough, just as I am.", text.textContent.getText().toString());
        assertEquals(View.GONE, text.image.getVisibility());
        assertEquals("Motivation", text.name.getText().toString());
        PostAdapter2.PostViewHolder image = bind(category, 9); // post 10: 400 x 600
        assertEquals(View.VISIBLE, image.image.getVisibility());
        // Image height follows the container width times the post's height over its width. For
        // example, a width of 1080 gives 1080 * 600 / 400 = 1620.
        assertEquals(posts.containerWidth * 600 / 400, image.image.getLayoutParams().height);

        // A very large scroll reaches the end and loads the next page; category "1" holds 30
        // posts, so the second page adds 5.
        category.scrollBy(0, 1_000_000);
        waitFor(() -> category.getAdapter().getItemCount() == 30);

        // A refresh replaces the adapter with a first page again, whose first id is 1.
        refresh(category);
        waitFor(() -> adapter(category).getItemCount() == 25);
        assertEquals(1, adapter(category).postList.getJSONObject(0).getInt("id"));

        RecyclerView latest = list(activity, "0");
        refresh(latest);
        waitFor(() -> adapter(latest).getItemCount() == 25 && !((SwipeRefreshLayout) latest.getParent()).isRefreshing());
        // The latest list starts at id 34 and, after paging, holds 34 posts.
        assertEquals(34, adapter(latest).postList.getJSONObject(0).getInt("id"));
        latest.scrollBy(0, 1_000_000);
        waitFor(() -> latest.getAdapter().getItemCount() == 34);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(2, false); // LATEST's page leaves the pager and comes back
        pager.setCurrentItem(0, false);
        // When its page is rebuilt, the list reloads from the first page, giving 25 rows rather
        // than the 34 loaded before.
        assertEquals(25, adapter(list(activity, "0")).getItemCount());
        server.stop();
    }

    @Test
    public void replyAfterLeavingTheScreenIsDropped() throws Exception {
        BackendServer server = AppTestSupport.backend();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        refresh(list(main.get(), "1"));
        // Destroys the activity right after the refresh. The test waits until both category 1
        // replies, the first load and the refresh, are logged, and passes if handling them throws
        // nothing.
        main.pause().stop().destroy();
        waitFor(() -> ShadowLog.getLogsForTag("response post 1").size() == 2);
        server.stop();
    }

    /**
     * Creates and binds a holder outside the RecyclerView's layout, so any position can be checked
     * whether or not it is on screen; view type 0 is passed.
     */
    static PostAdapter2.PostViewHolder bind(RecyclerView list, int position) {
        PostAdapter2 adapter = adapter(list);
        PostAdapter2.PostViewHolder holder = (PostAdapter2.PostViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** Pulls to refresh through the listener the fragment registered. */
    static void refresh(RecyclerView list) throws Exception {
        // Expects the list's direct parent to be the SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The listener is read by reflection because the layout has no getter for it. onRefresh is
        // called directly because setRefreshing(true) does not notify the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
