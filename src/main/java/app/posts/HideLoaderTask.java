/*
 * Runnable that hides the loading animation of one PostAdapter2 row by setting it GONE when run.
 */
package app.posts;

import android.view.View;

public final class HideLoaderTask implements Runnable {
    public final PostAdapter2.PostViewHolder holder;

    @Override
    public final void run() {
        holder.animationView.setVisibility(View.GONE);
    }

    public HideLoaderTask(PostAdapter2.PostViewHolder holder) {
        this.holder = holder;
    }
}
