package com.valrevio.video.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.androidlive.news.br.R;
import com.valrevio.news.model2.LiveTV;
import com.valrevio.news.ui.listener.ItemClickListener;

import core.ui.adapter.BaseViewHolder;
import core.ui.adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvAdapter extends ItemAdapter<LiveTV, ItemClickListener, BaseViewHolder<LiveTV, ItemClickListener>> {
    public LiveTvAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
        // These checks run only after the base constructor has taken the arguments, because Java
        // requires the super call first.
        Intrinsics.e(context, "context");
        Intrinsics.e(itemClickListener, "listener");
    }

    @Override
    public BaseViewHolder<LiveTV, ItemClickListener> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.e(viewGroup, "parent");
        View view = inflate(R.layout.item_livetv, viewGroup);
        Intrinsics.d(view, "inflate(R.layout.item_livetv, parent)");
        ItemClickListener listener = getListener();
        return new LiveTvViewHolder(view, listener);
    }
}
