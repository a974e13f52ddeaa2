/*
 * Pages a district's stories into notification rows and binds each with its position, the listener
 * and the sent titles. The sent-titles list is held, not copied, so titles added to it show at the
 * next bind.
 */
package com.valrevio.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.androidlive.news.br.R
import com.valrevio.news.model2.RssItem
import com.valrevio.news.view.detail.StoryDiffCallback

/** The sender's list of a district's stories; titles found in [sentTitles] show as already sent. */
class NotificationAdapter(
    private val context: Context,
    private val sentTitles: ArrayList<String>,
    private val listener: NotificationItemListener
) : PagedListAdapter<RssItem, StoryViewHolder>(StoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_story, parent, false))

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // A placeholder that has not loaded yet is null and leaves the row unbound.
        getItem(position)?.let { holder.bind(it, position, listener, sentTitles) }
    }
}
