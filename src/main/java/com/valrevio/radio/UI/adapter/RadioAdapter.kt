/*
 * Shows radio stations in a ListAdapter that RadioStation.diffCallback diffs, and puts a Facebook
 * native ad inside the rows whose adapter positions appear in the settings' positions list. Those
 * positions are read once, at construction, and only if settings exist and are active. Every bind
 * goes through the payload overload: a PLAYBACK_RES_CHANGED payload toggles only the playing
 * indicator, while no payload or any other payload rebinds the whole row, including the thumbnail,
 * the animated indicator and the ad slot. Row clicks reach itemClickedListener through
 * MediaItemViewHolder.
 */
package com.valrevio.radio.UI.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import com.androidlive.news.br.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.service.ImageLoader
import app.core.AppDataHandler
import app.media.model.RadioStation

class RadioAdapter constructor(
    private val context: Context,
    private val itemClickedListener: ((RadioStation, position: Int) -> Unit),
) : ListAdapter<RadioStation, MediaItemViewHolder>(RadioStation.diffCallback) {
    /**
     * An empty list means no row shows an ad.
     */
    private var positions:List<Int> = emptyList()


    init {
        AppDataHandler.settings?.let {
            if(it.active)
                positions = it.positions
        }
    }

    /**
     * Draws only when the ad is loaded and still valid; otherwise the container keeps its old
     * content. The container is emptied and the ad is unregistered from any earlier views before a
     * fresh layout is inflated and registered. The layout is inflated without attaching to the
     * parent, so if no NativeAdLayout is found, the ad view is built but never shown.
     */
    private fun bindNativeAd(view: View, nativeAd: NativeAd?) {
        val inflater = LayoutInflater.from(view.context)
        if (nativeAd != null && nativeAd.isAdLoaded && !nativeAd.isAdInvalidated) {
            val nativeAdLayout = view.findViewById<NativeAdLayout?>(ViewIds.native_ad_container)
            nativeAdLayout?.removeAllViews()
            nativeAd.unregisterView()
            val adView =
                inflater.inflate(R.layout.native_ad_layout, view as ViewGroup, false) as LinearLayout
            // Add the ad view into the ad container.
            nativeAdLayout?.addView(adView)
            // Add the AdOptionsView to the ad view.
            val adChoicesContainer = adView.findViewById<LinearLayout>(ViewIds.ad_choices_container)
            // The AdOptionsView is tinted with the theme's colorOnSurface so it matches the
            // surrounding text.
            val adOptionsView = AdOptionsView(view.context, nativeAd, nativeAdLayout)
            adOptionsView.setIconColor( ViewUtils.resolveColor(
                view.context,
                R.attr.colorOnSurface
            ))


            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            // Create native UI using the ad metadata.
            val nativeAdIcon = adView.findViewById<AdIconView>(ViewIds.native_ad_icon)
            val nativeAdTitle = adView.findViewById<MaterialTextView>(ViewIds.native_ad_title)
            val nativeAdMedia = adView.findViewById<MediaView>(ViewIds.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<MaterialTextView>(ViewIds.native_ad_social_context)
            val nativeAdBody = adView.findViewById<MaterialTextView>(ViewIds.native_ad_body)
            val sponsoredLabel = adView.findViewById<MaterialTextView>(ViewIds.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<MaterialButton>(ViewIds.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName

            // Set the text, visibility of the body.
            if (TextUtils.isEmpty(nativeAd.adBodyText)) {
                nativeAdBody.visibility = View.GONE
            } else {
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdBody.visibility = View.VISIBLE
            }

            // Set the text, visibility of social context.
            if (TextUtils.isEmpty(nativeAd.adSocialContext)) {
                nativeAdSocialContext.visibility = View.GONE
            } else {
                nativeAdSocialContext.text = nativeAd.adSocialContext
                nativeAdSocialContext.visibility = View.VISIBLE
            }

            // When the SDK gives no localized sponsored label, the literal "Ad" is used instead.
            if (TextUtils.isEmpty(nativeAd.sponsoredTranslation)) {
                sponsoredLabel.text = "Ad"
            } else {
                sponsoredLabel.text = nativeAd.sponsoredTranslation
            }

            // Set the text, visibility of call to action button.
            if (nativeAd.hasCallToAction()) {
                nativeAdCallToAction.visibility = View.VISIBLE
            } else {
                nativeAdCallToAction.visibility = View.GONE
            }
            // The text is set even when the button is hidden.
            nativeAdCallToAction.text = nativeAd.adCallToAction


            // Register the call to action button as clickable.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews)
        }
    }

    /**
     * An empty payload list always leads to a full bind in the overload below.
     */
    override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: MediaItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        // Example: [PLAYBACK_RES_CHANGED] only shows or hides the indicator.
        // [PLAYBACK_RES_CHANGED, x] toggles the indicator and then also sets fullBind, so the
        // whole row is redrawn.
        var fullBind = payloads.isEmpty()

        if (payloads.isNotEmpty()) {
            // Payload PLAYBACK_RES_CHANGED only refreshes the playback indicator, anything else rebinds the row.
            payloads.forEach {
                if (it == RadioStation.PLAYBACK_RES_CHANGED) {
                    if (item.playbackRes) ViewUtils.showView(holder.musicGif) else ViewUtils.hideGif(
                        holder.musicGif
                    )
                }
                else
                    fullBind = true
            }

        }

        if (fullBind) {
            holder.setMediaItem(item)
            holder.title.text = item.title
            if(item.playbackRes) ViewUtils.showView(holder.musicGif) else ViewUtils.hideGif(holder.musicGif)
            ViewUtils.loadThumbnail(
                holder.albumArt,
                item.thumbnail,
            )
            // The music drawable is loaded into the indicator view on every full bind, with all
            // disk caching enabled.
            ImageLoader.with(context).load(R.drawable.music)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(DrawableImageViewTarget(holder.musicGif))
            // The ad appears inside the station row's own container, not as a separate item, so
            // the row at a listed position still shows its station. For positions [3, 10], rows 3
            // and 10 each carry an ad below or beside their station content.
            if (positions.contains(position)) {
                ViewUtils.showView(holder.nativeAdContainer)
                bindNativeAd(
                    view = holder.nativeAdContainer,
                    nativeAd = AppDataHandler.getNativeAd()
                )
            } else {
                ViewUtils.hideView(holder.nativeAdContainer)
            }
        }
    }

    /**
     * Each new holder gets the same click listener that was passed to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        return MediaItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_radio_row, parent, false),
            itemClickedListener
        )
    }


}
