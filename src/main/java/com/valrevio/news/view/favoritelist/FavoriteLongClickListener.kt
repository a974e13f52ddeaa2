/*
 * Turns a long press on a favorite row into an option request by setting optionClick on the tagged
 * story before calling the callback. Returning true consumes the press.
 */
package com.valrevio.news.view.favoritelist

import android.view.View
import com.valrevio.news.model2.RssItem as StoryData
import com.valrevio.news.model2.optionClick
import com.valrevio.news.ui.listener.ItemClickListener

internal class FavoriteLongClickListener(private val view: View, private val callback: ItemClickListener?) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        var item = view.getTag() as StoryData
        item.optionClick = true
        callback?.onItemClick(item)
        return true
    }

}
