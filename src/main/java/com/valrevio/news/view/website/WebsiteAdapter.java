/*
 * Adapter for website tiles. It inflates the item layout for every view type and gives each
 * WebsiteViewHolder the listener passed in, which WebsiteFragment sets to itself.
 */
package com.valrevio.news.view.website;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.Website;
import com.valrevio.news.ui.listener.ItemClickListener;

import app.base.adapter.ItemAdapter;
import app.base.adapter.ItemViewHolder;

public final class WebsiteAdapter
        extends ItemAdapter<Website, ItemClickListener, ItemViewHolder<Website, ItemClickListener>> {
    public WebsiteAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public ItemViewHolder<Website, ItemClickListener> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored; all tiles share this layout.
        View view = inflate(R.layout.fragment_item, parent);
        ItemClickListener listener = getListener();
        return new WebsiteViewHolder(view, listener);
    }
}
