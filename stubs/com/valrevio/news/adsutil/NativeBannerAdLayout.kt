package com.valrevio.news.adsutil

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the app's native banner ad slot: ads are not rebuilt here, so a slot asked to
 * load an ad stays empty and takes no room.
 */
class NativeBannerAdLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun loadAd(placementId: String) {
        visibility = View.GONE
    }

    fun refreshAd(placementId: String) = loadAd(placementId)

    fun reloadAd(placementId: String) = loadAd(placementId)
}
