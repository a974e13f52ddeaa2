package com.valrevio.news.view.newssearch;

import androidx.recyclerview.widget.RecyclerView;

import com.valrevio.news.ViewIds;

/**
 * Runs against the scroller's activity. Acts only when the adapter's Z1 value is positive and the
 * list view is found.
 */
final class ScrollToTopRunnable implements Runnable {
    final NewsSearchActivityScroller owner;

    ScrollToTopRunnable(NewsSearchActivityScroller owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        if (owner.activity.getAdapter().getItemCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) this.owner.activity._$_findCachedViewById(ViewIds.list);
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
