/*
 * Sets up the parent's custom tab builder with the loaded icons and then opens the article URL in
 * a custom tab. Each button and menu entry gets its own pending intent. It needs both bitmaps
 * ready and should run on the main thread, which OpenNewsDetailTask arranges.
 */
package com.valrevio.news.util

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import app.core.AppDataHandler
import com.valrevio.news.view.detail.customtab.CustomTabFallback
import com.valrevio.news.view.detail.customtab.CustomTabHelper

class OpenCustomTabTask(private val parent : OpenNewsDetailTask, private val backIcon : Bitmap, private val shareIcon : Bitmap){

    fun run(){
        parent.tabHelper.setCloseButtonIcon(backIcon)
        val actionSourcePendingIntent: PendingIntent = NavigationUtil.createPendingIntent(
            parent.activity,
            "org.chromium.customtabsdemos.ACTION_SOURCE",
            11
        )
        // From API 28 (P) on, Share and Bookmark menu entries are added as well; below that, only
        // the Share action button is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val shareSourcePendingIntent: PendingIntent = NavigationUtil.createPendingIntent(
                parent.activity,
                "org.chromium.customtabsdemos.ACTION_SOURCE_SHARE",
                22
            )
            val bookmarkSourcePendingIntent: PendingIntent = NavigationUtil.createPendingIntent(
                parent.activity,
                "org.chromium.customtabsdemos.ACTION_SOURCE_BOOKMARK",
                33
            )
            parent.tabHelper.setActionButton(shareIcon, "Share", actionSourcePendingIntent)
            parent.tabHelper.addMenuItem("Share", shareSourcePendingIntent)
            parent.tabHelper.addMenuItem("Bookmark", bookmarkSourcePendingIntent)
        } else {
            parent.tabHelper.setActionButton(shareIcon, "Share", actionSourcePendingIntent)
        }
        // With a lite prefix P and URL U, the address becomes P followed by U, and the whole
        // string is trimmed later.
        var targetUrl = parent.url
        // In lite mode the article is opened through the lite URL prefix
        if (AppDataHandler.getFlagDataOrDefault().SHOW_LITE_VERSION) {
            targetUrl = AppDataHandler.getFlagDataOrDefault().LITE_URL + parent.url
        }
        // build is called only after every builder setting above, so the opened tab has the close
        // icon, action button and menu entries.
        CustomTabHelper.openCustomTab(
            parent.activity,
            parent.tabHelper.build(),
            Uri.parse(targetUrl?.trim()),
            CustomTabFallback()
        )

    }

}
