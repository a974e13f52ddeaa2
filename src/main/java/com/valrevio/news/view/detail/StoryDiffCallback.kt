/*
 * Lets DiffUtil match old and new rows: identity decides which rows hold the same story, and
 * equals decides whether that row is redrawn.
 */
package com.valrevio.news.view.detail

import androidx.recyclerview.widget.DiffUtil
import com.valrevio.news.model2.RssItem

/** A story is keyed by its title and category, as in the StoryData table. */
class StoryDiffCallback : DiffUtil.ItemCallback<RssItem>() {
    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem) =
        oldItem.title == newItem.title && oldItem.categoryId == newItem.categoryId

    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem) = oldItem == newItem
}
