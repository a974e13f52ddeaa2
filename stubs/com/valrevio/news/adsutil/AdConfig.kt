package com.valrevio.news.adsutil

/**
 * Stand-in for the app's ad placement settings: ads are not rebuilt here, so there are no
 * placement ids and every one is empty. Java reaches it as INSTANCE or Companion.
 */
object AdConfig {
    @JvmField
    val Companion: AdConfig = this

    val topAdUnit = ""
    val centerAdUnit = ""
    val bottomAdUnit = ""
    val nativeAdUnit = ""
    val topBannerAd = ""
    val bottomBannerAd = ""

    fun getTopNativeBannerId() = ""

    fun getBottomNativeBannerId() = ""

    fun nativeBannerOptions() = ""
}
