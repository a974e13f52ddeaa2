/*
 * Holds one row of the WhatsApp share list: title, detail text, share button and an optional
 * native ad card. The constructor wires the share button to ShareClickListener once. bind then
 * stores the item in itemView.tag, which that listener reads on click, so a click reaches an item
 * only after bind has run. When showAds is set and the position is listed, bind shows the ad card
 * and fills it from AppDataHandler's native ad via populateNativeAd, which inflates a fresh ad
 * layout on each call.
 */
package com.valrevio.news.view.whatsapp

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.common.util.ViewUtils
import app.core.AppDataHandler
import java.util.ArrayList

class WhatsappViewHolder(
    itemView: View,
    listener: ItemClickListener,
    private val showAds: Boolean
) :
    RecyclerView.ViewHolder(itemView) {

    init {
        val shareImageButton = itemView.findViewById<MaterialButton>(ViewIds.btnShare)
        shareImageButton.setOnClickListener(
            ShareClickListener(
                itemView,
                listener
            )
        )
    }

    private fun populateNativeAd(view: View, nativeAd: NativeAd?) {
        val inflater = LayoutInflater.from(view.context)
        // Without a loaded, valid ad the row shows no ad card, not an empty or stale one.
        if (nativeAd == null || !nativeAd.isAdLoaded || nativeAd.isAdInvalidated) {
            ViewUtils.hide(view.findViewById<MaterialCardView>(ViewIds.native_ad_containerCardView))
            return
        }

        val container = view.findViewById<NativeAdLayout>(ViewIds.native_ad_container)
        container?.removeAllViews()
        // Drops any earlier registration of this ad before it is registered again with the new
        // layout at the end of this method.
        nativeAd.unregisterView()

        // The row is passed only for layout params; the view is not attached here but added to the
        // container, and that step is skipped if the container is absent.
        val adView = inflater.inflate(
            R.layout.native_ad_layout,
            view as ViewGroup, false
        ) as LinearLayout
        container?.addView(adView)

        // Add the AdChoices icon
        val adChoicesContainer =
            adView.findViewById<LinearLayout>(ViewIds.ad_choices_container)
        // The AdChoices view is tied to this ad and container, and tinted with the theme's
        // colorOnSurface.
        val adOptionsView =
            AdOptionsView(view.getContext(), nativeAd, container)
        val context = view.getContext()
        adOptionsView.setIconColor(
            ViewUtils.getThemeColor(
                context, R.attr.colorOnSurface
            )
        )
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        val nativeAdIcon =
            adView.findViewById<AdIconView>(ViewIds.native_ad_icon)
        val nativeAdTitle =
            adView.findViewById<MaterialTextView>(ViewIds.native_ad_title)
        val nativeAdMedia =
            adView.findViewById<MediaView>(ViewIds.native_ad_media)
        val nativeAdSocialContext =
            adView.findViewById<MaterialTextView>(ViewIds.native_ad_social_context)
        val nativeAdBody =
            adView.findViewById<MaterialTextView>(ViewIds.native_ad_body)
        val sponsoredLabel =
            adView.findViewById<MaterialTextView>(ViewIds.native_ad_sponsored_label)
        val nativeAdCallToAction =
            adView.findViewById<MaterialButton>(ViewIds.native_ad_call_to_action)
        nativeAdTitle.setText(nativeAd.advertiserName)

        if (TextUtils.isEmpty(nativeAd.adBodyText)) {
            nativeAdBody.setVisibility(View.GONE)
        } else {
            nativeAdBody.setText(nativeAd.adBodyText)
            nativeAdBody.setVisibility(View.VISIBLE)
        }

        if (TextUtils.isEmpty(nativeAd.adSocialContext)) {
            nativeAdSocialContext.setVisibility(View.GONE)
        } else {
            nativeAdSocialContext.setText(nativeAd.adSocialContext)
            nativeAdSocialContext.setVisibility(View.VISIBLE)
        }

        // Falls back to the literal label "Ad" when the ad gives no sponsored translation.
        sponsoredLabel.setText(
            if (TextUtils.isEmpty(nativeAd.sponsoredTranslation))
                "Ad"
            else nativeAd.sponsoredTranslation
        )

        nativeAdCallToAction.setVisibility(if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE)
        // The text is set even when the button is hidden.
        nativeAdCallToAction.setText(nativeAd.adCallToAction)

        // Only the call-to-action button is passed as clickable, so taps elsewhere in the ad
        // layout are not handled through this list.
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdCallToAction)

        nativeAd.registerViewForInteraction(
            adView, nativeAdMedia, nativeAdIcon, clickableViews
        )
    }

    fun bind(whatsapp: WhatsappShare, position: Int, adPositions: List<Int>) {
        // ShareClickListener reads this tag on click, so it must match the row currently shown.
        itemView.tag = whatsapp
        val title = itemView.findViewById<MaterialTextView>(ViewIds.title)
        title.text = whatsapp.title
        val details = itemView.findViewById<MaterialTextView>(ViewIds.detail)
        details.text = whatsapp.details
        if (whatsapp.share)
            ViewUtils.show(itemView.findViewById<MaterialButton>(ViewIds.btnShare))
        else
            ViewUtils.hide(itemView.findViewById<MaterialButton>(ViewIds.btnShare))
        // With showAds false, the ad card's visibility is left as the layout or an earlier bind
        // set it.
        if (showAds)
            // Example: with adPositions [3, 10], only the rows at adapter positions 3 and 10 show
            // the card, above their own item content.
            if (adPositions.contains(position)) {
                ViewUtils.show(itemView.findViewById<MaterialCardView>(ViewIds.native_ad_containerCardView))
                populateNativeAd(itemView, AppDataHandler.getNativeAd())
            } else {
                ViewUtils.hide(itemView.findViewById<MaterialCardView>(ViewIds.native_ad_containerCardView))
            }
    }
}
