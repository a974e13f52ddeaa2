/*
 * Filters the log lines held by the adapter's activity with a case-insensitive substring match,
 * then passes the matches to the activity's setItems and refreshes the adapter.
 */
package com.valrevio.news

import android.widget.Filter

class ShowLogFilter(private val adapter: ShowLogActivity.LogAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence): FilterResults {
        var filteredList = ArrayList<String>()
        val charString = charSequence.toString()
        // An empty query returns the same logList object rather than a copy.
        if (charString.isEmpty()) {
            filteredList = adapter.activity.logList
        } else {
            for (item in adapter.activity.logList) {
                // Both sides are lowercased, so the query "Err" matches the line "ERROR: x".
                if (item.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(item)
                }
            }
        }
        val results = FilterResults()
        // This runs on a worker thread: only publishResults, on the UI thread, hands the list to
        // the adapter.
        results.values = filteredList
        return results
    }

    override fun publishResults(charSequence: CharSequence, results: FilterResults) {
        if (results.values != null) {
            adapter.activity.setItems(results.values as ArrayList<String>)
            adapter.notifyDataSetChanged()
        }
    }
}
