/*
 * Handles a plain tap on a notification row: it reads the NotificationModel from the row view's
 * tag, clears isOptionClick and forwards it, so NotificationActivity takes the open-story path.
 */
package com.valrevio.news.view.notificationlist

import android.view.View
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.model2.NewsItem as NotificationModel

class NotificationClickListener(
    private val view: View,
    private val itemClickListener: ItemClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = view.tag as NotificationModel
        data.isOptionClick = false
        itemClickListener?.onItemClick(data)
    }
}
