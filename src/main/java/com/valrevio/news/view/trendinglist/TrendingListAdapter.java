/*
 * Adapter for the trending list. It inflates the trending item layout for every view type and
 * gives each holder the single listener passed to the constructor.
 */
package com.valrevio.news.view.trendinglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.Section;
import com.valrevio.news.ui.listener.ItemClickListener;

import app.base.adapter.ItemAdapter;
import app.base.adapter.ItemViewHolder;

public final class TrendingListAdapter
        extends ItemAdapter<Section, ItemClickListener, ItemViewHolder<Section, ItemClickListener>> {
    public TrendingListAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public ItemViewHolder<Section, ItemClickListener> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not read; every row gets the same layout and holder class.
        View view = inflate(R.layout.item_trending, parent);
        ItemClickListener listener = getListener();
        return new TrendingViewHolder(view, listener);
    }
}
