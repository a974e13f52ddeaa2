/*
 * Binds one LiveTV item to a row view. It shows the item's name, sizes its image as a square and
 * loads it, and tints the card by the item's selection state. The bound item is also stored as the
 * view's tag, and a click handler built from the view and listener is attached once in the
 * constructor.
 */
package com.valrevio.video.livetv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.androidlive.news.br.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.ViewIds;
import com.valrevio.news.model2.LiveTV;
import com.valrevio.news.ui.listener.ItemClickListener;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DateFormatter;

import app.base.adapter.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvViewHolder extends ItemViewHolder<LiveTV, ItemClickListener> {
    public LiveTvViewHolder(View view, ItemClickListener itemClickListener) {
        super(view, itemClickListener);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // The click handler is attached once per holder, not on every bind. Holders are reused for
        // different items, so the handler is given the row view and listener rather than a
        // particular item.
        view.setOnClickListener(new LiveTvClickListener(view, itemClickListener));
    }



    @Override
    public void bind(LiveTV liveTV) {
        Intrinsics.checkNotNullParameter(liveTV, "liveTVData");
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // Setting the tag on every bind keeps it matched to whatever item this reused holder last
        // showed.
        view.setTag(liveTV);
        View view2 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "itemView");
        MaterialTextView materialTextView = (MaterialTextView) view2.findViewById(ViewIds.name);
        Intrinsics.checkNotNullExpressionValue(materialTextView, "itemView.name");
        materialTextView.setText(liveTV.getDn());
        DateFormatter dateFormatter = AppUtils.dateFormatter;
        View view3 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view3, "itemView");
        ImageView imageView = (ImageView) view3.findViewById(ViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.imageView.context");
        // The same value sets both width and height, so the image box is always square; a value of
        // 240 gives a 240 by 240 box.
        int imageWidth = dateFormatter.getImageWidth(context);
        View view4 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view4, "itemView");
        ImageView imageView2 = (ImageView) view4.findViewById(ViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.imageView");
        imageView2.getLayoutParams().width = imageWidth;
        View view5 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view5, "itemView");
        ImageView imageView3 = (ImageView) view5.findViewById(ViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.imageView");
        imageView3.getLayoutParams().height = imageWidth;
        View view6 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view6, "itemView");
        ImageView imageView4 = (ImageView) view6.findViewById(ViewIds.imageView);
        Intrinsics.checkNotNullExpressionValue(imageView4, "itemView.imageView");
        String image = liveTV.getImage();
        // The item's image string goes straight to the loader, with no null or empty check made
        // here.
        ViewUtils.loadImage(imageView4, image);
        // Both branches set a background color, which matters for reused rows. Without the second
        // color, a row once shown as selected would keep that tint when it is later bound to an
        // unselected item.
        if (liveTV.isSelected()) {
            View view7 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view7, "itemView");
            MaterialCardView materialCardView = (MaterialCardView) view7.findViewById(ViewIds.containerTrailer);
            View view8 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view8, "itemView");
            materialCardView.setCardBackgroundColor(ViewUtils.getThemeColor(view8.getContext(), R.attr.colorOnBackground));
            // Returning here skips the unselected tint below.
            return;
        }
        View view9 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view9, "itemView");
        MaterialCardView materialCardView2 = (MaterialCardView) view9.findViewById(ViewIds.containerTrailer);
        View view10 = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view10, "itemView");
        materialCardView2.setCardBackgroundColor(ViewUtils.getThemeColor(view10.getContext(), R.attr.triangleColor));
    }
}
