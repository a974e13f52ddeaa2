/*
 * Holds one row view and the listener it was made with; subclasses fill the row in bind, which
 * ItemAdapter calls with the item at the row's position.
 */
package app.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an {@link ItemAdapter}, bound to one item; taps go to the adapter's listener. */
public abstract class ItemViewHolder<T, L> extends RecyclerView.ViewHolder {
    private final L listener;

    public ItemViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    public L getListener() {
        return listener;
    }

    public abstract void bind(T item);
}
