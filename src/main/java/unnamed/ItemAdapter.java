/*
 * Subclasses supply only bind and onItemClick. Every row is inflated from the one layout, bound,
 * and given a click listener that calls onItemClick with that row's position. The row count is
 * fixed at construction, so the backing data must keep its size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows are one item layout; a tap on a row hands its position on.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    private final int layout;
    private final int count;

    protected ItemAdapter(Context context, int layout, int count) {
        this.context = context;
        this.layout = layout;
        this.count = count;
    }

    protected abstract void bind(View view, int position);

    protected abstract void onItemClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, position);
        // The position is captured at bind time, which stays correct only because rows are never
        // inserted, removed or moved.
        holder.itemView.setOnClickListener(view -> onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
