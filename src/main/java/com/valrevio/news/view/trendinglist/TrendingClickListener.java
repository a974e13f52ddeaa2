/*
 * Click handler for trending rows. It passes the clicked view's tag to the item listener.
 */
package com.valrevio.news.view.trendinglist;

import android.view.View;

import com.valrevio.news.ui.listener.ItemClickListener;

final class TrendingClickListener implements View.OnClickListener {
    final ItemClickListener listener;

    TrendingClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override public final void onClick(View v) {
        ItemClickListener listener = this.listener;
        // When the listener is null, clicks are ignored.
        if (listener != null) {
            // The tag holds the Section that TrendingViewHolder.bind stored on the row.
            Object tag = v.getTag();
            listener.onItemClick(tag);
        }
    }
}
