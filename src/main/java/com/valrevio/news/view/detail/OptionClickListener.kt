/*
 * Forwards a tap on a row to the listener as an option tap, using the story held in the view's
 * tag.
 */
package com.valrevio.news.view.detail

import android.view.View
import com.valrevio.news.model2.RssItem as StoryData
import com.valrevio.news.model2.optionClick
import com.valrevio.news.ui.listener.ItemClickListener

internal class OptionClickListener(
  private val view: View,
  private val listener: ItemClickListener
) : View.OnClickListener {

  override fun onClick(v: View?) {
    try {
      // The tag is read on every tap; a missing or different tag throws here and the tap is
      // dropped.
      val story = view.tag as StoryData
      story.optionClick = true
      listener.onItemClick(story)
    } catch (e: Exception) {
    }
  }
}
