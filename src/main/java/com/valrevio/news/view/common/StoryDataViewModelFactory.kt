/*
 * Lets ViewModelProvider build a list's view model with its RssDataInfo, which a no-argument
 * constructor couldn't receive.
 */
package com.valrevio.news.view.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valrevio.news.model.RssDataInfo

/** Builds the StoryDataViewModel of one list, fetching through a FeedFetcher of its own. */
class StoryDataViewModelFactory(private val rssDataInfo: RssDataInfo) : ViewModelProvider.Factory {
    /**
     * create ignores modelClass, so the cast holds only when StoryDataViewModel is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoryDataViewModel(FeedFetcher(), rssDataInfo) as T
}
