/*
 * Adapter for a single-choice list of reason strings, one row per array entry, with a check mark
 * on the row whose index equals selectedIndex. Binding sets the row text and check visibility and
 * attaches a ReasonSelectListener. That listener updates selectedIndex, calls the callback and
 * asks for a full rebind, so only the newly chosen row keeps its check.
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

public final class ReasonAdapter extends RecyclerView.Adapter {

    /**
     * Index of the chosen row, written by ReasonSelectListener. A value outside 0 to items.length
     * - 1 leaves every check hidden until a row is tapped.
     */
    public int selectedIndex;

    public final String[] items;
    public final Function1<? super Integer, Object> callback;

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public final LinearLayout container;

        public final ImageView check;

        public ReasonViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.rname);
            this.container = view.findViewById(R.id.singlewreport);
            this.check = view.findViewById(R.id.check);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       ReasonViewHolder row = (ReasonViewHolder) holder;
        String reason = items[position];
        row.text.setText(reason);
        // Only the selected row shows its check.
        row.check.setVisibility(this.selectedIndex == position ? View.VISIBLE : View.GONE);
        // A fresh listener per bind carries this holder and position, so a recycled row never acts
        // on the index it showed before.
        ReasonSelectListener listener = new ReasonSelectListener(row, ReasonAdapter.this, position);
        row.container.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repotstext, parent, false);
        return new ReasonViewHolder(itemView);
    }

    public ReasonAdapter(Context context, String[] items, int selectedIndex, Function1<? super Integer, Object> callback) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }
}
