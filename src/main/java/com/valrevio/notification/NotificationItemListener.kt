/*
 * Extends the click listener with the two actions of a row's options menu, which
 * OptionsClickHandler calls with the row's story.
 */
package com.valrevio.notification

import com.valrevio.news.model2.RssItem
import com.valrevio.news.ui.listener.ItemClickListener

/** What a row of the notification sender hands on: a tap or the options (onItemClick), edit and send. */
interface NotificationItemListener : ItemClickListener {
    fun onSend(data: RssItem)

    fun onEdit(data: RssItem)
}
