/*
 * Fills one story row from an RssItem: it shortens the title and writes it back into the item,
 * colours it red when an entry of the given list matches, formats the date, sizes and loads the
 * image, and attaches the click, long-click and options handlers. Because bind changes
 * storyData.title, the match check and anything that later reads the item see the shortened title.
 */
package com.valrevio.notification

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.androidlive.news.br.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.RssItem
import com.valrevio.news.common.util.ViewUtils
import com.valrevio.news.util.AppUtils
import app.core.AppDataHandler

class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        storyData: RssItem,
        position: Int,
        listener: NotificationItemListener,
        titleList: MutableList<String>
    ) {
        var title = storyData.title.trim()

        // Drop the suffix after a single "-" separator from the title.
        val s = title.split("-")
        if (s.isNotEmpty()) {
            // Only a title with exactly one hyphen is cut. For example, "Big news - Site" splits
            // into ["Big news ", " Site"] and becomes "Big news " with its trailing space kept,
            // because trim ran before the split. Titles with no hyphen or with two or more hyphens
            // stay whole.
            if (s.size == 2) {
                title = s[0]
                storyData.title = title
            }
        }
        itemView.findViewById<MaterialTextView>(ViewIds.title).text = title
        itemView.findViewById<MaterialTextView>(ViewIds.url).text = storyData.url

        // Highlight the title when an entry of the list contains its first 20 characters.
        val b = titleList.any { it.contains(storyData.title.take(20)) }
        // The check uses the already shortened title, and take(20) returns the whole title when it
        // is shorter. An empty title matches every entry, so it turns red whenever titleList is
        // not empty.
        itemView.findViewById<MaterialTextView>(ViewIds.title).setTextColor(
            if (b)
                Color.RED
            else
                ViewUtils.resolveColor(itemView.context, R.attr.colorOnSurface)
        )


        itemView.findViewById<MaterialTextView>(ViewIds.source).text =
            storyData.source

        // Any exception here, including the one from a null pubDateLong hitting !!, leaves the
        // date field blank instead of failing the bind.
        try {

            val formatter = AppUtils.dateFormatter
            itemView.findViewById<MaterialTextView>(ViewIds.pubDate).setText(
                formatter.format(storyData.pubDateLong!!)
            )
        } catch (ex: Exception) {
            itemView.findViewById<MaterialTextView>(ViewIds.pubDate).setText("")
        }
        itemView.requestLayout()
        // The image size comes from AppDataHandler values and is set before loadImage runs.
        itemView.findViewById<ImageView>(ViewIds.image).layoutParams.width =
            AppDataHandler.flagValueTwo
        itemView.findViewById<ImageView>(ViewIds.image).layoutParams.height =
            AppDataHandler.flagValueOne
        ViewUtils.loadImage(itemView.findViewById<ImageView>(ViewIds.image), storyData.image)

        itemView.findViewById<MaterialCardView>(ViewIds.topContainer).setOnLongClickListener(
            StoryLongClickHandler(listener, storyData)
        )
        itemView.findViewById<MaterialCardView>(ViewIds.topContainer).setOnClickListener(
            StoryClickHandler(listener, storyData)
        )

        // The handler receives this holder along with the item and the listener.
        itemView.findViewById<AppCompatImageButton>(ViewIds.textViewOptions).setOnClickListener(
            OptionsClickHandler(this, storyData, listener)
        )
    }
}
