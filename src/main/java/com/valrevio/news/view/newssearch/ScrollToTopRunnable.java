package com.valrevio.news.view.newssearch;

import androidx.recyclerview.widget.RecyclerView;

import com.valrevio.news.ViewIds;

/**
 * Runs against the scroller's activity. Acts only when the adapter has items and the
 * list view is found.
 */
final class ScrollToTopRunnable implements Runnable {
    final NewsSearchActivityScroller owner;

    ScrollToTopRunnable(NewsSearchActivityScroller owner) {
        this.owner = owner;
    }

    @Override public final void run() {
        if (owner.activity.getAdapter().getItemCount() > 0) {
            RecyclerView recyclerView = this.owner.activity.findViewById(ViewIds.list);
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
