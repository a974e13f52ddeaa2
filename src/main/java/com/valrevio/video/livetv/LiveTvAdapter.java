/*
 * Adapter that shows LiveTV items in a list. It inflates each row from the item_livetv layout and
 * gives its click listener to every LiveTvViewHolder it builds; that holder then binds the item
 * data and handles taps.
 */
package com.valrevio.video.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.LiveTV;
import com.valrevio.news.ui.listener.ItemClickListener;

import app.base.adapter.ItemViewHolder;
import app.base.adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvAdapter extends ItemAdapter<LiveTV, ItemClickListener, ItemViewHolder<LiveTV, ItemClickListener>> {
    public LiveTvAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
    }

    @Override
    public ItemViewHolder<LiveTV, ItemClickListener> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The int view-type argument is ignored, so every row gets the same layout whatever its
        // position or item.
        View view = inflate(R.layout.item_livetv, viewGroup);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(R.layout.item_livetv, parent)");
        ItemClickListener listener = getListener();
        return new LiveTvViewHolder(view, listener);
    }
}
