/*
 * Handles a tap on a reason row. It shows that row's check at once, stores the position as
 * selectedIndex, passes it to the callback, then rebinds every row so the previous choice loses
 * its check.
 */
package app.posts;

import android.view.View;

public final class ReasonSelectListener implements View.OnClickListener {
    public final ReasonAdapter.ReasonViewHolder holder;
    public final ReasonAdapter adapter;
    public final int position;

    public ReasonSelectListener(ReasonAdapter.ReasonViewHolder holder, ReasonAdapter adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        holder.check.setVisibility(View.VISIBLE);
        int position = adapter.selectedIndex = this.position;
        adapter.callback.invoke(position);
        adapter.notifyDataSetChanged();
    }
}
