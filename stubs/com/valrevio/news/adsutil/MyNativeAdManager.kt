package com.valrevio.news.adsutil

import com.facebook.ads.NativeAd

/** Stand-in for the app's single-placement native ad loader: ads are not rebuilt here, so it has none. */
class MyNativeAdManager {
    fun getAd(): NativeAd? = null
}
