package com.valrevio.news.model2

import com.valrevio.news.util.AppConstants

/**
 * Every parameter has a default, so Flag() yields a complete set. SEARCH_URL's default calls
 * AppConstants.getGoogleNewsUrl() again for each instance built without one.
 */
data class Flag(var id: Int = 0,
                var REFRESH_BANNER_AD: Boolean = false,
                var WEBVIEW_MODE: Boolean = true,
                var SHOW_LITE_VERSION: Boolean = false,
                var LITE_URL: String = "",
                var REFRESH_BANNER_TIME: Long = 60000L,
                var FB_Native_Max_Ad_Request_Count: Int = 3,
                var INTERSTITIAL_SERVER_COUNT: Int = 50,
                var INTERSTITIAL_VIEW_COUNT: Int = 20,
                var Send_AD_Analytic: Boolean = false,
                var Single_Placement_Mode_Home: Boolean = true,
                var Single_Placement_Mode_Trending: Boolean = false,
                var FB_Disable_Auto_Refresh: Boolean = false,
                var SEARCH_URL: String = AppConstants.getGoogleNewsUrl(),
                var LIVE_TV_ICON_URL: String? = "",
                var RADIO_ICON_URL:String? = "",
                var PARTNER_COUNT:Int = 0,
                var v: Int = 0)
