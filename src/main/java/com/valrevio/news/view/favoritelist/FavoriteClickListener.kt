/*
 * Forwards a tap on a favorite row to the optional callback as a plain selection. It reads the
 * story from the held view's tag and clears its optionClick flag first.
 */
package com.valrevio.news.view.favoritelist

import android.view.View
import com.valrevio.news.model2.RssItem as StoryData
import com.valrevio.news.model2.optionClick
import com.valrevio.news.ui.listener.ItemClickListener

internal class FavoriteClickListener(private val view: View, private val callback: ItemClickListener?) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = view.getTag() as StoryData
        item.optionClick = false
        callback?.onItemClick(item)
    }

}
