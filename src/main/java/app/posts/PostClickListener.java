/*
 * Tap handler for one PostAdapter row: it calls the adapter's callback with the position captured
 * when that row was bound.
 */
package app.posts;

import android.view.View;

public final class PostClickListener implements View.OnClickListener {

    public final PostAdapter adapter;

    public final int position;

    public PostClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.callback.invoke(position);
    }
}
