/*
 * Shows each string of a fixed array as one row inflated from the repotstext layout, and reports
 * taps by row index. Every bind attaches a new PostClickListener to the row container, and that
 * listener passes the bound position to the callback given to the constructor. The row count is
 * the array length, read fresh at each call.
 */
package app.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivarel.daily.affirmations.R;

import kotlin.jvm.functions.Function1;

public final class PostAdapter extends RecyclerView.Adapter {

    public final String[] items;
    public final Function1<? super Integer, Object> callback;

    public static final class PostViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;

        public final LinearLayout container;

        public PostViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.rname);
            this.container = view.findViewById(R.id.singlewreport);
            View checkView = view.findViewById(R.id.check);
            ImageView check = (ImageView) checkView;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PostViewHolder row = (PostViewHolder) holder;
        // The position is below items.length because getItemCount reports exactly that length.
        String item = items[position];
        row.text.setText(item);
        // The listener captures the position at bind time. Each bind replaces it, so a recycled
        // row reports the index it currently shows, not an older one.
        PostClickListener listener = new PostClickListener(PostAdapter.this, position);
        row.container.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repotstext, parent, false);
        return new PostViewHolder(itemView);
    }

    /**
     * Only items and callback are kept; the context is not stored.
     */
    public PostAdapter(Context context, String[] items, Function1<? super Integer, Object> callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }
}
