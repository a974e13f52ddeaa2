/*
 * Passes the LiveTV item stored in the given view's tag, not in the clicked view, to the optional
 * callback. The cast throws if that tag holds another type.
 */
package com.valrevio.video.livetv

import android.view.View

import com.valrevio.news.model2.LiveTV
import com.valrevio.news.ui.listener.ItemClickListener

internal class LiveTvClickListener(
    private val view: View,
    private val callback: ItemClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val liveTv = view.tag as LiveTV
        callback?.onItemClick(liveTv)
    }
}
