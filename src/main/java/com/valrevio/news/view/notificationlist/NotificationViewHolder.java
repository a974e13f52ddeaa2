/*
 * Holder for one notification row. The constructor wires click, long-click and options-button
 * listeners once per holder, each built from the row view and the shared listener. bind then fills
 * the row for each item it is given. It stores the item as the row's tag, shows the title and the
 * formatted time, and hides the image and feature tag. It shows a picture only when the item has
 * an image URL. Because holders are recycled, bind resets every view it touches on every call.
 */
package com.valrevio.news.view.notificationlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.ViewIds;
import com.valrevio.news.model2.NewsItem;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.ui.listener.ItemClickListener;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DateFormatter;

import app.base.adapter.ItemViewHolder;
import app.core.AppDataHandler;

public final class NotificationViewHolder extends ItemViewHolder<NewsItem, ItemClickListener> {
    public NotificationViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        ((LinearLayout) itemView.findViewById(ViewIds.topContainer))
                .setOnClickListener(new NotificationClickListener(itemView, listener));
        ((LinearLayout) itemView.findViewById(ViewIds.topContainer))
                .setOnLongClickListener(new NotificationLongClickListener(itemView, listener));
        ((AppCompatImageButton) itemView.findViewById(ViewIds.textViewOptions))
                .setOnClickListener(new NotificationOptionClickListener(itemView, listener));
    }

    @Override
    public void bind(NewsItem notificationModel) {
        View view = this.itemView;
        // The tag is set first, so any listener that reads the row's tag gets the item currently
        // bound to this recycled row.
        view.setTag(notificationModel);
        View view2 = this.itemView;
        ((com.google.android.material.textview.MaterialTextView) view2.findViewById(ViewIds.title))
                .setText(notificationModel.getTitle());

        View itemView = this.itemView;
        TextView pubDate = (MaterialTextView) itemView.findViewById(ViewIds.pubDate);
        DateFormatter format = AppUtils.dateFormatter;
        pubDate.setText(format.formatTime(notificationModel.getTime()));
        View view41 = this.itemView;
        ImageView image = (ImageView) view41.findViewById(ViewIds.image);
        // The image and feature tag are hidden on every bind, so a recycled row does not keep a
        // picture left by an earlier item.
        ViewUtils.hideView(image);
        View view42 = this.itemView;
        MaterialTextView tvFeatureTag = (MaterialTextView) view42.findViewById(ViewIds.tvFeatureTag);
        ViewUtils.hideView(tvFeatureTag);
        String imageUrl = notificationModel.getImageUrl();
        // Only null skips the image branch; an empty string still goes on to sizing and loading.
        if (imageUrl != null) {
            this.itemView.requestLayout();
            View view4 = this.itemView;
            ImageView image2 = (ImageView) view4.findViewById(ViewIds.image);
            // Width and height come from the shared AppDataHandler values, so every notification
            // image is given the same size before the load starts.
            image2.getLayoutParams().width = AppDataHandler.INSTANCE.getImageWidth();
            View view5 = this.itemView;
            ImageView image3 = (ImageView) view5.findViewById(ViewIds.image);
            image3.getLayoutParams().height = AppDataHandler.INSTANCE.getImageHeight();

            View itemView2 = this.itemView;
            ViewUtils.loadImageFromUrl(
                    (ImageView) itemView2.findViewById(ViewIds.image), imageUrl
            );
        }
    }
}
