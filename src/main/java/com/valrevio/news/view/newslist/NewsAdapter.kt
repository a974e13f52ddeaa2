/*
 * Wraps a StoryAdapter so a diffed ListAdapter can reuse its view holders and their click
 * handling: holder creation goes to the wrapped adapter, and binding goes to the holder with the
 * row's story.
 */
package com.valrevio.news.view.newslist

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valrevio.news.model2.RssItem
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.view.detail.StoryAdapter
import com.valrevio.news.view.detail.StoryDiffCallback

/**
 * The rows of a news list. Each story row looks and acts like a related story of the article
 * screen: a tap, a long press or its options button goes to the listener.
 */
class NewsAdapter(activity: AppCompatActivity, listener: ItemClickListener) :
    ListAdapter<Any, StoryAdapter.StoryViewHolder>(RowDiff) {

    private val rows = StoryAdapter(activity, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rows.onCreateViewHolder(parent, viewType)

    /**
     * Every submitted row must be an RssItem, or this cast throws.
     */
    override fun onBindViewHolder(holder: StoryAdapter.StoryViewHolder, position: Int) = holder.bind(getItem(position) as RssItem)

    private object RowDiff : DiffUtil.ItemCallback<Any>() {
        private val stories = StoryDiffCallback()

        // Two stories match by StoryDiffCallback's rule, and any other pair matches only by
        // equality.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            if (oldItem is RssItem && newItem is RssItem) stories.areItemsTheSame(oldItem, newItem) else oldItem == newItem

        // Contents compare by equals, so a story that changed has its row rebound.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
