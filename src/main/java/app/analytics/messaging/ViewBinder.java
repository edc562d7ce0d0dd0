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

import kotlin.jvm.internal.Intrinsics;

/**
 * callbacks and argument are cast per entry point: IntentTaskHandler and Intent in onComplete,
 * PostListFragment and LayoutInflater in onRefresh.
 */
public final class ViewBinder implements OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object argument;

    public final ComponentCallbacks callbacks;

    public ViewBinder(ComponentCallbacks callbacks, Object obj) {
        this.callbacks = callbacks;
        this.argument = obj;
    }

    @Override
    public void onComplete(Task task) {
        ((IntentTaskHandler) this.callbacks).finishIntentTask((Intent) this.argument);
    }

    @Override
    public void onRefresh() {
        PostListFragment this$0 = (PostListFragment) this.callbacks;
        LayoutInflater inflate = (LayoutInflater) this.argument;
        int initialPage = PostListFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(inflate, "$inflater");
        // Resets to the first page, so the offset pageSize * page passed below is always 0.
        this$0.page = 0;
        // Category "0" loads from the random-post endpoint and any other id from the per-category
        // one; both paths end with the package name, as in "/random-post/" followed by it.
        if (Intrinsics.areEqual(this$0.categoryId, "0")) {
            MyConstants myConstants = MyConstants.INSTANCE;
            Context context = inflate.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
            StringBuilder sb = new StringBuilder("/random-post/");
            sb.append(inflate.getContext().getPackageName());
            String path = sb.toString();
            PostListFragment.RandomPostRetryCallback randomPostRetryCallback = new PostListFragment.RandomPostRetryCallback(this$0);
            String categoryId = this$0.categoryId;
            int page = this$0.page;
            MyConstants.sendRequest(context, path, randomPostRetryCallback, categoryId, this$0.pageSize * page, this$0.defaultIds);
            return;
        }
        MyConstants myConstants = MyConstants.INSTANCE;
        Context context = inflate.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        StringBuilder sb = new StringBuilder("/get-posts-by-category/");
        sb.append(inflate.getContext().getPackageName());
        String path = sb.toString();
        PostListFragment.CategoryPostRetryCallback categoryPostRetryCallback = new PostListFragment.CategoryPostRetryCallback(this$0);
        String categoryId = this$0.categoryId;
        int page = this$0.page;
        MyConstants.sendRequest(context, path, categoryPostRetryCallback, categoryId, this$0.pageSize * page, this$0.defaultIds);
    }
}
