/*
 * Renders a paged list of RssItem stories as small home-style rows in a RecyclerView, with
 * StoryDiffCallback deciding which rows changed. onCreateViewHolder inflates a row and builds a
 * StoryViewHolder, which attaches its click, long-click and option-button listeners once.
 * onBindViewHolder then passes each loaded item to bind, which fills the row and sets itemView.tag
 * to the item. The listeners are given that same itemView.
 */
package com.valrevio.news.view.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.androidlive.news.br.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.RssItem
import com.valrevio.news.ui.listener.ItemClickListener
import com.valrevio.news.common.util.ViewUtils

import androidx.paging.PagedListAdapter

class StoryAdapter(private val context: Context, private val listener: ItemClickListener) : PagedListAdapter<RssItem,
        StoryAdapter.StoryViewHolder>(StoryDiffCallback()) {

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        // getItem returns null for a placeholder position that has not loaded yet; such a row is
        // not bound and keeps whatever it showed before.
        val article = getItem(position)
        if (article != null) {
            holder.bind(article)
        }
    }

    inner class StoryViewHolder(itemView: View, listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are attached once per holder rather than in bind, so a recycled holder keeps
         * them and only the tag and texts change.
         */
        init {
            itemView.findViewById<LinearLayout>(ViewIds.topContainer).setOnClickListener(
                    PlainClickListener(itemView, listener)
            )

            itemView.findViewById<LinearLayout>(ViewIds.topContainer).setOnLongClickListener(
                    OptionLongClickListener(itemView, listener)
            )

            itemView.findViewById<AppCompatImageButton>(ViewIds.textViewOptions).setOnClickListener(
                    OptionClickListener(itemView, listener)
            )
        }

        fun bind(storyData: RssItem) {
            // The tag is replaced on every bind, so a recycled row's tag always holds the item now
            // shown.
            itemView.tag = storyData
            val categoryText = itemView.findViewById<MaterialTextView>(ViewIds.categoryName)
            // Category label and ad card are hidden on every bind, so a recycled view never shows
            // them for a story.
            ViewUtils.hide(categoryText)
            val textViewTitle = itemView.findViewById<MaterialTextView>(ViewIds.title)
            // Leading and trailing whitespace is stripped, so a title like "  Headline " shows as
            // "Headline".
            textViewTitle.text = storyData.title.trim()
            val source = itemView.findViewById<MaterialTextView>(ViewIds.source)
            source.text = storyData.source
            val imageViewImage = itemView.findViewById<ImageView>(ViewIds.image)
            ViewUtils.loadImage(imageViewImage, storyData.image)
            val cardViewNativeAdContainer = itemView.findViewById<MaterialCardView>(ViewIds.native_ad_containerCardView)
            ViewUtils.hide(cardViewNativeAdContainer)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val storyView = layoutInflater.inflate(R.layout.item_rss_row_home_small, parent, false)
        return StoryViewHolder(storyView, listener)
    }


}
