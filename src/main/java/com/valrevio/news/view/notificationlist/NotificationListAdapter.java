/*
 * Adapter for notification rows: it inflates the small feed-row layout for every view type and
 * hands each row the listener given to the constructor, so every row reports clicks to one
 * listener.
 */
package com.valrevio.news.view.notificationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.NewsItem;
import com.valrevio.news.ui.listener.ItemClickListener;

import app.base.adapter.ItemAdapter;
import app.base.adapter.ItemViewHolder;

public final class NotificationListAdapter
        extends ItemAdapter<NewsItem, ItemClickListener, ItemViewHolder<NewsItem, ItemClickListener>> {
    public NotificationListAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public ItemViewHolder<NewsItem, ItemClickListener> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read, so every notification row uses this same layout.
        View view = inflate(R.layout.item_rss_row_small, parent);
        ItemClickListener listener = getListener();
        return new NotificationViewHolder(view, listener);
    }
}
