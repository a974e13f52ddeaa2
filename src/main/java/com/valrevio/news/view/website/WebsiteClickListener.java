/*
 * Click handler for website tiles. It passes the clicked view's tag to the item listener and does
 * nothing when the listener is null.
 */
package com.valrevio.news.view.website;

import android.view.View;

import com.valrevio.news.ui.listener.ItemClickListener;

final class WebsiteClickListener implements View.OnClickListener {
    final ItemClickListener listener;

    WebsiteClickListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override public final void onClick(View v) {
        ItemClickListener listener = this.listener;
        if (listener != null) {
            // The tag is the Website that WebsiteViewHolder.bind stored, which is what
            // WebsiteFragment.onItemClick casts to.
            Object tag = v.getTag();
            listener.onItemClick(tag);
        }
    }
}
