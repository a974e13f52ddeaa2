/*
 * Chooses between a browser's custom tab and the in-app web view. openCustomTab asks
 * CustomTabsClient for a browser that supports custom tabs and pins the intent to it. Otherwise
 * CustomTabFallback starts WebViewActivity with the url.
 */
package com.valrevio.news.view.detail.customtab

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.detail.WebViewActivity

/** Opens a page in a custom tab of a browser that offers them, else through the fallback. */
object CustomTabHelper {
    fun openCustomTab(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback) {
        // A null package list lets the library choose, preferring the default browser. The result
        // is null when no browser offers custom tabs.
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            fallback.openUri(activity, uri)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(activity, uri)
        }
    }
}

/** With no custom-tab browser, the page opens in the app's web view. */
class CustomTabFallback {
    fun openUri(activity: Activity, uri: Uri) {
        // Only the url extra is set, with no host name, unlike Navigator.openUrl.
        activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra(AppConstants.detailUrlKey, uri.toString()))
    }
}
