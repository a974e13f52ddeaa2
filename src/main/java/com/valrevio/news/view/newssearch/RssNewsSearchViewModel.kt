/*
 * Keeps a search screen supplied with stories for one category. getPagedFeeds returns a paged list
 * backed by the story table and, when the cached copy is missing or old, starts a network refresh.
 * The refresh takes its URLs from the category's links, else from a matching district's URLs, else
 * from one search URL built from the category id. Each URL with domain info gets its own coroutine
 * that fetches, parses and inserts stories. A shared pendingRequests counter drops on every
 * finished or skipped URL, and loadingState turns COMPLETED once it reaches zero.
 */
package com.valrevio.news.view.newssearch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.AppDataHandler
import com.valrevio.news.db.dao.StoryDao
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.District
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.Analytics
import com.valrevio.news.view.common.FeedFetcher
import com.valrevio.news.view.common.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RssNewsSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val dao: StoryDao by lazy {
        AppDataHandler.appDatabase.storyDao()
    }

    private val feedFetcher = FeedFetcher()

    val loadingState = MutableLiveData<LoadState>()

    // Number of feed requests still running; loading completes when it reaches zero.
    var pendingRequests = 0

    /**
     * The list pages 10 items at a time from the dao's factory; the staleness check runs before
     * the list is built, so loadingState may already be set when this returns.
     */
    fun getPagedFeeds(rssDataInfo: RssDataInfo): LiveData<PagedList<RssItem>> {
        val dataSourceFactory = dao.pagingByCategoryAlt(rssDataInfo.rssCategoryId)
        val livePagedListBuilder = LivePagedListBuilder(dataSourceFactory, 10)
        loadIfStale(rssDataInfo, force = false)
        return livePagedListBuilder.build()
    }

    private fun loadIfStale(rssDataInfo: RssDataInfo, force: Boolean = false) {
        val story = dao.getStory(rssDataInfo.rssCategoryId)
        // Refreshes when no story exists for the category, when forced, or when the absolute age
        // of updateTime reaches the short cache duration; e.g. with a 600000 ms duration, a story
        // updated 700000 ms ago triggers a sync.
        if (story == null || force || Math.abs(System.currentTimeMillis() - story.updateTime!!) >= AppConstants.ACCESSOR.getShortCacheDuration()) {
            syncData(rssDataInfo)
        } else {
            loadingState.value = LoadState.COMPLETED
        }
    }

    private fun syncData(rssDataInfo: RssDataInfo) {
        // Set before launching so observers see LOADING even if every URL is later skipped.
        loadingState.value = LoadState.LOADING
        viewModelScope.launch {
            if (rssDataInfo.links.isNotEmpty()) {
                // The counter holds the full URL count before any request starts, so skipped URLs
                // decrementing it mid-loop can only bring it to zero once every URL is accounted
                // for.
                pendingRequests = rssDataInfo.links.size
                for (url in rssDataInfo.links) {
                    val flagData = AppDataHandler.getDomainInfoForUrl(link = url)
                    if (flagData != null) {
                        // Each fetch runs as a child coroutine, so the URLs are requested in
                        // parallel.
                        launch { makeWebCall(rssDataInfo, url, flagData) }
                    } else {
                        // A URL without domain info counts as done at once.
                        pendingRequests--
                        finishIfDone(rssDataInfo)
                    }
                }
            } else {
                val query = rssDataInfo.rssCategoryId
                // With no links, the category id is used as a district query.
                val district: District? = AppDataHandler.appDatabase.getCityDao().findDistrict(query)
                if (district != null && district.urls.isNotEmpty()) {
                    pendingRequests = district.urls.size
                    for (url in district.urls) {
                        val flagData = AppDataHandler.getDomainInfoForUrl(link = url)
                        if (flagData != null) {
                            launch { makeWebCall(rssDataInfo, url, flagData) }
                        } else {
                            pendingRequests--
                            finishIfDone(rssDataInfo)
                        }
                    }
                } else {
                    // Last fallback: the category id replaces the "search_string" placeholder in
                    // SEARCH_URL, giving exactly one request.
                    val searchUrl = AppDataHandler.getFlagDataOrDefault().SEARCH_URL.replace("search_string", query)
                    pendingRequests = 1
                    val flagData = AppDataHandler.getDomainInfoForUrl(link = searchUrl)
                    if (flagData != null) {
                        launch { makeWebCall(rssDataInfo, searchUrl, flagData) }
                    } else {
                        pendingRequests--
                        finishIfDone(rssDataInfo)
                    }
                }
            }
        }
    }

    private suspend fun makeWebCall(rssDataInfo: RssDataInfo, url: String, domainInfo: DomainInfo) {
        // The fetch runs on IO; a null response is logged and counted as done without parsing.
        val xmlString = withContext(Dispatchers.IO) { feedFetcher.fetch(url) }
        if (null == xmlString) {
            Analytics.logGoogleFeedFailure("${rssDataInfo.rssCategoryId}:feedparseerror_feed_response_is_null")
            pendingRequests--
            finishIfDone(rssDataInfo)
            return
        }
        
        try {
            val feedList = withContext(Dispatchers.Default) {
                // Parsing runs on Default and is given this view model and the source URL.
                parseFeed(xmlString, this@RssNewsSearchViewModel, rssDataInfo, domainInfo, url)
            }
            // An empty result skips the insert but still logs success with a count of 0.
            if (feedList.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    dao.insert(feedList)
                }
            }
            Analytics.logGoogleFeedSuccess("${rssDataInfo.rssCategoryId}:${feedList.size}")
        } catch (e: Exception) {
            // A parse or insert failure is logged and swallowed, so the counter below is still
            // decremented.
            Analytics.logGoogleFeedError("${rssDataInfo.rssCategoryId}:feedparseerror", e)
        }
        
        pendingRequests--
        finishIfDone(rssDataInfo)
    }

    /**
     * Called after every decrement; it sets COMPLETED once the counter is zero or below, so the
     * last URL to finish ends the loading state.
     */
    private fun finishIfDone(rssDataInfo: RssDataInfo) {
        if (pendingRequests <= 0) {
            loadingState.value = LoadState.COMPLETED
        }
    }
}
