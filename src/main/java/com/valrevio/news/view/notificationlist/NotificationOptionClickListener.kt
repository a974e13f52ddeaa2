/*
 * Handles the row's option button: it marks the tagged item as an option click and forwards it
 * only when the url is set, so the loader dialog gets a url.
 */
package com.valrevio.news.view.notificationlist

import android.view.View
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.model2.NewsItem as NotificationModel

class NotificationOptionClickListener(
    private val view: View,
    private val itemClickListener: ItemClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = this.view.tag as NotificationModel
        data.isOptionClick = true
        if (data.url != null) {
            itemClickListener?.onItemClick(data)
        }
    }
}
