/*
 * Keeps its own copy of the rows, replaced whole by setItems, and has each row's view holder bind
 * the item at that row's position. Subclasses make the holders, using inflate for the row layout
 * and getListener for the listener they pass on.
 */
package app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a replaceable list of items, each row bound by its view holder. */
public abstract class ItemAdapter<T, L, VH extends ItemViewHolder<T, L>> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final L listener;
    private final List<T> items = new ArrayList<>();

    public ItemAdapter(Context context, L listener) {
        this.context = context;
        this.listener = listener;
    }

    protected View inflate(int layoutRes, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public L getListener() {
        return listener;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // The argument must not be currentItems() itself, because clear() would empty it before
        // addAll copies it.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<T> items) {
        setItems(items);
    }

    public List<T> currentItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
