/*
 * Handles a long press on a notification row: it marks the tagged item as an option click and
 * forwards it only when its url is set; it always returns true to consume the press.
 */
package com.valrevio.news.view.notificationlist

import android.view.View
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.model2.NewsItem as NotificationModel

class NotificationLongClickListener(
    private val view: View,
    private val itemClickListener: ItemClickListener?
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val data = this.view.tag as NotificationModel
        data.isOptionClick = true
        if (data.url != null) {
            itemClickListener?.onItemClick(data)
        }
        return true
    }
}
