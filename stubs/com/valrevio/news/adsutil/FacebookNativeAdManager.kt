package com.valrevio.news.adsutil

import com.facebook.ads.NativeAd

/** Stand-in for the app's queue of loaded native ads: ads are not rebuilt here, so it has none. */
class FacebookNativeAdManager {
    fun nextAd(): NativeAd? = null
}
