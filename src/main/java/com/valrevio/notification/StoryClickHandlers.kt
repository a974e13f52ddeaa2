/*
 * Turns a sender row's tap, long press and options button into listener calls. Tap and long press
 * both call onItemClick and differ only in isOptionClick, which each sets on the story itself just
 * before the call, so the flag stays as last set until the next click.
 */
package com.valrevio.notification

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.androidlive.news.br.R
import com.valrevio.news.model2.RssItem

/** A tap on a sender row opens the story. */
class StoryClickHandler(private val listener: NotificationItemListener, private val storyData: RssItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        storyData.isOptionClick = false
        listener.onItemClick(storyData)
    }
}

/** A long press on a sender row opens the story's options dialog. */
class StoryLongClickHandler(private val listener: NotificationItemListener, private val storyData: RssItem) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        storyData.isOptionClick = true
        listener.onItemClick(storyData)
        // Returning true consumes the long press, so no tap follows it.
        return true
    }
}

/** The options button of a sender row: a menu to edit the title before sending, or to send. */
class OptionsClickHandler(
    private val holder: StoryViewHolder,
    private val storyData: RssItem,
    private val listener: NotificationItemListener
) : View.OnClickListener {
    override fun onClick(v: View) {
        PopupMenu(holder.itemView.context, v).apply {
            // Each string resource id serves as both the menu item's id and its title.
            menu.add(Menu.NONE, R.string.edit, Menu.NONE, R.string.edit).setOnMenuItemClickListener { listener.onEdit(storyData); true }
            menu.add(Menu.NONE, R.string.send, Menu.NONE, R.string.send).setOnMenuItemClickListener { listener.onSend(storyData); true }
        }.show()
    }
}
