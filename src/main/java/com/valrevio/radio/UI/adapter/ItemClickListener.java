/*
 * Forwards a tap on a list row to a two-argument callback, passing the station bound to the holder
 * and its adapter position. The tap does nothing while no station is bound.
 */
package com.valrevio.radio.UI.adapter;

import android.view.View;

import app.media.model.RadioStation;

import kotlin.jvm.functions.Function2;

final  class ItemClickListener implements View.OnClickListener {
    final MediaItemViewHolder holder;
    final Function2 listener;

    ItemClickListener(MediaItemViewHolder holder, Function2 listener) {
        this.holder = holder;
        this.listener = listener;
    }


    @Override
    public final void onClick(View it) {
        MediaItemViewHolder holder = this.holder;
        RadioStation mediaItem = holder.getMediaItem();
        if (mediaItem != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a layout change, and
            // that value is passed on unchanged.
            this.listener.invoke(mediaItem, holder.getAdapterPosition());
        }

    }
}
