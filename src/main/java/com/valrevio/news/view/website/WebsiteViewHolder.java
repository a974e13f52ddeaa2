/*
 * Holder for one website tile. It stores the website as the row tag and shows its getDn text. It
 * sizes the image view to a square 0.6 times the screen width. A tile with a null or blank image
 * gets a generated letter icon through a load that fails; any other image is loaded from its
 * value. The constructor's click listener reads the tag this holder sets.
 */
package com.valrevio.news.view.website;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.ViewIds;
import com.valrevio.news.model2.Website;
import com.valrevio.news.service.ImageLoader;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.ui.listener.ItemClickListener;
import com.valrevio.news.util.AppUtils;
import com.valrevio.news.util.DateFormatter;
import com.valrevio.news.view.gallery.publisher.LetterIconSettings;
import com.valrevio.news.view.gallery.publisher.LetterIconFactory;

import app.base.adapter.ItemViewHolder;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class WebsiteViewHolder extends ItemViewHolder<Website, ItemClickListener> {
    public WebsiteViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        itemView.setOnClickListener(new WebsiteClickListener(listener));
    }

    @Override
    public void bind(Website website) {
        View view = this.itemView;
        // Set before anything else, so a tap on a recycled tile reports the website currently
        // bound.
        view.setTag(website);
        View view2 = this.itemView;
        MaterialTextView materialTextView = (MaterialTextView) view2.findViewById(ViewIds.name);
        materialTextView.setText(website.getDn());
        DateFormatter dateFormatter = AppUtils.dateFormatter;
        View view3 = this.itemView;
        Context context = view3.getContext();
        // A screen width of 1080 gives 648.0, which rounds to a 648 by 648 image view.
        double screenWidth = dateFormatter.getScreenWidth(context) * 0.6d;
        View view4 = this.itemView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view4.findViewById(ViewIds.imageView);
        appCompatImageView.getLayoutParams().height = MathKt.roundToInt(screenWidth);
        View view5 = this.itemView;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view5.findViewById(ViewIds.imageView);
        appCompatImageView2.getLayoutParams().width = MathKt.roundToInt(screenWidth);
        String image = website.getImage();
        // isBlank also treats empty and whitespace-only strings as having no image.
        if (image == null || StringsKt.isBlank(image)) {
            // Without an image, a deliberately failing load shows the generated letter icon instead
            View view6 = this.itemView;
            RequestBuilder<Drawable> load = ImageLoader.with(view6.getContext()).load("http://brokenfortest");
            LetterIconFactory companion = LetterIconSettings.Companion;
            View view7 = this.itemView;
            Context context2 = view7.getContext();
            // The icon is created at the same rounded size as the image view, from the background
            // color in LetterIconSettings and the website's getDn value.
            RequestBuilder requestBuilder = load.placeholder(companion.createIcon(context2, MathKt.roundToInt(screenWidth), LetterIconSettings.Companion.getBackgroundColor(), website.getDn()));
            View view8 = this.itemView;
            requestBuilder.into((AppCompatImageView) view8.findViewById(ViewIds.imageView));
            // Returning here keeps the normal image load below from replacing the placeholder.
            return;
        }
        View view9 = this.itemView;
        ViewUtils.loadImage((AppCompatImageView) view9.findViewById(ViewIds.imageView), website.getImage());
    }
}
