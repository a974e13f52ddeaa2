/*
 * A Runnable, posted to run later, that jumps a list back to its first row.
 */
package com.valrevio.news.view.newslist

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrevio.news.view.common.LoadState

/** Brings a list scrolled down back to its first, newest row once its load round completed. */
internal class ScrollToTopRunnable(
    private val layoutManager: LinearLayoutManager,
    private val owner: Observer<LoadState>
) : Runnable {
    override fun run() {
        // A list already at position 0 is left alone; otherwise it jumps to the top without
        // animation.
        if (layoutManager.findFirstVisibleItemPosition() > 0) layoutManager.scrollToPosition(0)
    }
}
