/*
 * Routes two callback interfaces to a pair of objects given at construction. When a Task
 * completes, it hands the stored Intent to an IntentTaskHandler. On swipe-to-refresh, it resets a
 * PostListFragment to its first page and requests posts again. Both request paths build the URL
 * from the app's package name and pass a retry callback that holds the fragment.
 */
package app.analytics.messaging;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.posts.PostListFragment;

import com.brivarel.daily.affirmations.MyConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * callbacks and argument are cast per entry point: IntentTaskHandler and Intent in onComplete,
 * PostListFragment and LayoutInflater in onRefresh.
 */
public final class ViewBinder implements OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object argument;

    public final ComponentCallbacks callbacks;

    public ViewBinder(ComponentCallbacks callbacks, Object argument) {
        this.callbacks = callbacks;
        this.argument = argument;
    }

    /**
     * Task is never inspected, so this runs the same way on success or failure.
     */
    @Override
    public void onComplete(Task task) {
        ((IntentTaskHandler) this.callbacks).finishIntentTask((Intent) this.argument);
    }

    @Override
    public void onRefresh() {
        PostListFragment fragment = (PostListFragment) this.callbacks;
        LayoutInflater inflater = (LayoutInflater) this.argument;
        // The page is reset first so the offset sent below is pageSize times INITIAL_PAGE, not a
        // later page.
        fragment.page = PostListFragment.INITIAL_PAGE;
        // Calling equals on the literal avoids a NullPointerException. A null categoryId falls
        // through to the category branch.
        if ("0".equals(fragment.categoryId)) {
            Context context = inflater.getContext();
            String path = "/random-post/" + context.getPackageName();
            PostListFragment.RandomPostRetryCallback randomPostRetryCallback = new PostListFragment.RandomPostRetryCallback(fragment);
            MyConstants.sendRequest(context, path, randomPostRetryCallback, fragment.categoryId, PostListFragment.pageSize * fragment.page, fragment.defaultIds);
            // Returning here keeps the category request from also being sent.
            return;
        }
        Context context = inflater.getContext();
        String path = "/get-posts-by-category/" + context.getPackageName();
        PostListFragment.CategoryPostRetryCallback categoryPostRetryCallback = new PostListFragment.CategoryPostRetryCallback(fragment);
        MyConstants.sendRequest(context, path, categoryPostRetryCallback, fragment.categoryId, PostListFragment.pageSize * fragment.page, fragment.defaultIds);
    }
}
