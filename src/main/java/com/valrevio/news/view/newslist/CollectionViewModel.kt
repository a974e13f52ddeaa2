/*
 * Exposes the stored stories of one category as live rows and supplies a factory that passes that
 * category in.
 */
package com.valrevio.news.view.newslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.core.AppDataHandler
import com.valrevio.news.model.RssDataInfo

/** The rows a news list shows: the stories stored for its category, newest first. */
class CollectionViewModel(rssDataInfo: RssDataInfo) : ViewModel() {
    /**
     * map { it } only widens the element type to Any so the list fits adapters of Any rows, and
     * each change in the database emits a new list.
     */
    val items: LiveData<List<Any>> =
        AppDataHandler.appDatabase.storyDao().observeByCategory(rssDataInfo.rssCategoryId).map { it }
}

class CollectionViewModelFactory(private val rssDataInfo: RssDataInfo) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a CollectionViewModel, so it suits only that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectionViewModel(rssDataInfo) as T
}
