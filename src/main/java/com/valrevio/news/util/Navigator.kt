/*
 * Turns navigation requests into activity starts. List and article screens get their data as one
 * intent extra under an AppConstants key. A web page goes either to WebViewActivity or, through
 * OpenNewsDetailTask, to a custom tab. The object holds no state, and actions and newsNavigator
 * return the same instance, so every route ends in the same three methods.
 */
package com.valrevio.news.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import app.core.AppDataHandler
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.view.detail.NewsDetailsActivity
import com.valrevio.news.view.detail.WebViewActivity
import com.valrevio.news.view.newssearch.NewsSearchActivity
import kotlinx.coroutines.launch

/**
 * Opens the app's screens: the list of a section, category or state, an article, a web page.
 * Each action has one implementation; the other names its callers use point at it.
 */
object Navigator {
    val actions: Navigator get() = this
    val newsNavigator: Navigator get() = this

    /** The list screen of the stories of [rssDataInfo]. */
    fun openRssDataInfo(context: AppCompatActivity, rssDataInfo: RssDataInfo) {
        // The key must match the one the started screen reads the RssDataInfo under.
        context.startActivity(Intent(context, NewsSearchActivity::class.java).putExtra(AppConstants.getRssDataInfoKey(), rssDataInfo))
    }

    fun openRssData(context: AppCompatActivity, rssDataInfo: RssDataInfo) = openRssDataInfo(context, rssDataInfo)

    fun routeToRssList(context: AppCompatActivity, rssDataInfo: RssDataInfo) = openRssDataInfo(context, rssDataInfo)

    fun openFeed(context: AppCompatActivity, rssDataInfo: RssDataInfo) = openRssDataInfo(context, rssDataInfo)

    /** The article screen of [rssItem]. */
    fun openRssItem(context: AppCompatActivity, rssItem: RssItem) {
        context.startActivity(Intent(context, NewsDetailsActivity::class.java).putExtra(AppConstants.getStoryDataKey(), rssItem))
    }

    fun routeToPageView(context: AppCompatActivity, rssItem: RssItem) = openRssItem(context, rssItem)

    fun openItem(context: AppCompatActivity, rssItem: RssItem) = openRssItem(context, rssItem)

    fun openNews(context: AppCompatActivity, rssItem: RssItem) = openRssItem(context, rssItem)

    /** A web page: in the app's web view when Flag.WEBVIEW_MODE is on, else in a custom tab. */
    fun openUrl(context: AppCompatActivity, url: String?) {
        // Null, empty or whitespace-only urls open nothing, so callers may pass a story's url
        // without checking it.
        if (url.isNullOrBlank()) return
        // The flag is read on each call, so a changed flag applies to the next link opened.
        if (AppDataHandler.getFlagDataOrDefault().WEBVIEW_MODE) {
            // The host name extra is the dn of the source found for the url, or null when no
            // source is found.
            context.startActivity(Intent(context, WebViewActivity::class.java)
                .putExtra(AppConstants.detailUrlKey, url)
                .putExtra(AppConstants.hostNameKey, AppDataHandler.findSourceByUrl(url)?.dn))
        } else {
            // lifecycleScope belongs to the activity, so this coroutine is cancelled when the
            // activity is destroyed. The task receives the coroutine's scope as its argument.
            context.lifecycleScope.launch { OpenNewsDetailTask(context, CustomTabsIntent.Builder(), url).run(this) }
        }
    }

    fun openLink(context: AppCompatActivity, url: String?) = openUrl(context, url)
}
