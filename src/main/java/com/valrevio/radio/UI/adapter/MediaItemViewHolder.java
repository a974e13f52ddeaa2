/*
 * Holds the views of one station row and the station currently bound to it. The constructor finds
 * the title, album art, musicGif image, the row card and the ad card by id, and checks each one is
 * present. It then attaches an ItemClickListener to the row card. A tap reports whichever station
 * setMediaItem last stored, and does nothing before the first one.
 */
package com.valrevio.radio.UI.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.ViewIds;

import app.media.model.RadioStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setMediaItem is first called, and ItemClickListener ignores taps while it is
     * null.
     */
    private RadioStation mediaItem;
    private final ImageView albumArt;
    private final TextView title;
    private final ImageView musicGif;
    private final CardView nativeAdContainer;
    private  final CardView topContainer;
    /**
     * This is the same view passed to super, kept in a private field that has the same name as the
     * itemView field inherited from RecyclerView.ViewHolder.
     */
    private final View itemView;

    public MediaItemViewHolder( View view, Function2<? super RadioStation, ? super Integer, Unit> itemClickedListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");

        // Each lookup is cast to a Material or AppCompat widget type, so a view of another class
        // under one of these ids throws ClassCastException. A missing id throws at the null check.
        MaterialTextView materialTextView = (MaterialTextView) view.findViewById(ViewIds.title);
        Intrinsics.checkNotNullExpressionValue(materialTextView, "view.title");
        title = materialTextView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.albumArt);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "view.albumArt");
        albumArt = appCompatImageView;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(ViewIds.musicGif);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "view.musicGif");
        musicGif = appCompatImageView2;
        MaterialCardView materialCardView = (MaterialCardView) view.findViewById(ViewIds.topContainer);
        Intrinsics.checkNotNullExpressionValue(materialCardView, "view.topContainer");
        topContainer = materialCardView;
        MaterialCardView materialCardView2 = (MaterialCardView) view.findViewById(ViewIds.native_ad_containerCardView);
        Intrinsics.checkNotNullExpressionValue(materialCardView2, "view.native_ad_containerCardView");
        nativeAdContainer = materialCardView2;

        itemView = view;


        // The listener receives the holder itself rather than a station, so a tap reads the
        // station bound at the time of the tap. Only the top card responds.
        topContainer.setOnClickListener(new ItemClickListener(this, itemClickedListener));
    }

    public final ImageView getAlbumArt() {
        return albumArt;
    }

    public final RadioStation getMediaItem() {
        return mediaItem;
    }

    public final View getItemView() {
        return itemView;
    }

    public final ImageView getMusicGif() {
        return musicGif;
    }

    public final CardView getNativeAdContainer() {
        return nativeAdContainer;
    }

    public final TextView getTitle() {
        return title;
    }

    /**
     * A recycled holder keeps its previous station until this is called again during binding.
     */
    public final void setMediaItem( RadioStation mediaItem) {
        this.mediaItem = mediaItem;
    }
}
