/*
 * Sends a tap on a row's option control to the callback as an option request, setting optionClick
 * on the story. The story comes from the constructor's view, reached through this.view because the
 * parameter shadows it.
 */
package com.valrevio.news.view.favoritelist

import android.view.View
import com.valrevio.news.model2.RssItem as StoryData
import com.valrevio.news.model2.optionClick
import com.valrevio.news.ui.listener.ItemClickListener

internal class FavoriteOptionClickListener(private val view: View, private val callback: ItemClickListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        var item = this.view.getTag() as StoryData
        item.optionClick = true
        callback?.onItemClick(item)
    }

}
