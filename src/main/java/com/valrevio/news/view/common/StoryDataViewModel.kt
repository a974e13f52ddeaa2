package com.valrevio.news.view.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.AppDataHandler as AppContainer
import com.valrevio.news.db.dao.StoryDao
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.LogHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the story feed screen.
 *
 * Data flow (pull model):
 *   1. Initial data is read directly from [dao.pagingByCategoryAlt] — no staleness check.
 *   2. [refresh] → [refreshIfStale] enforces the cache window.
 *   3. [refreshIfStale] either marks COMPLETED immediately (data is fresh) or starts a fetch.
 *   4. [launchFetch] decides the fetch strategy based on data availability:
 *      - [launchGoogleFeedFetch]    → document ID known
 *      - [launchLinkUrlFetch]       → fetch the links of the data info
 *      - [launchDistrictUrlFetch]   → fetch URLs stored in the district table
 *      - [launchSearchUrlFetch]     → last resort: generic search URL
 *   5. Each URL fetch runs in its own coroutine and writes its own results to the DB.
 */
class StoryDataViewModel(
    private val rssNewsListRepository: FeedFetcher,
    private val rssDataInfo: RssDataInfo
) : ViewModel() {

    /**
     * Counts outstanding URL fetch coroutines.
     *
     * Set to N before launching N parallel fetches. Each fetch decrements it when it
     * finishes, and so does every URL for which no domain info is found.
     * When it hits 0, state is marked COMPLETED.
     */
    var pendingFetches = 0

    val repository: FeedFetcher get() = rssNewsListRepository

    /**
     * Although lazy, this is resolved during construction because the pagedList initializer reads
     * it.
     */
    private val dao: StoryDao by lazy {
        AppContainer.database.storyDao()
    }

    val stateLiveData = MutableLiveData<LoadState>()

    /**
     * Pull model: reads directly from the DB via Paging.
     * Initial data is loaded from DB immediately (no staleness check).
     * Refresh is triggered by [refresh], which checks the cache window first.
     */
    var pagedList: LiveData<PagedList<RssItem>> =
        LivePagedListBuilder(dao.pagingByCategoryAlt(rssDataInfo.rssCategoryId), 20).build()
        /**
         * Only reload replaces the list.
         */
        private set

    // =========================================================================
    //  Lifecycle — refresh triggers
    // =========================================================================

    /**
     * Checks the cache window — if data is still fresh, marks COMPLETED
     * immediately with no network call. Respects cache by default.
     */
    fun refresh(isSwipeRefresh: Boolean = false) {
        //isSwipeRefresh → force new data
        //!isSwipeRefresh  → allow cached data
        refreshIfStale(rssDataInfo, ignoreDbCheck = isSwipeRefresh)
    }

    /**
     * Swaps in a new DB Paging source for [rssDataInfo], then always fetches
     * fresh data for it.
     */
    fun reload(rssDataInfo: RssDataInfo) {
        val dataSourceFactory = dao.pagingByCategoryAlt(rssDataInfo.rssCategoryId)
        // This replaces the LiveData instance, so observers of the previous pagedList must
        // re-observe to see the new category. Page size is 20, the same as the initial list.
        pagedList = LivePagedListBuilder(dataSourceFactory, 20).build()
        refreshIfStale(rssDataInfo, ignoreDbCheck = true)
    }

    // =========================================================================
    //  Core staleness check
    //  Called by refresh() (cache-aware) and reload() (forced).
    // =========================================================================

    /**
     * Enforces the cache window.
     *
     * @param ignoreDbCheck When true, bypasses the staleness check and always starts a fetch.
     *
     * Flow:
     *   - Check DB update time (unless ignoreDbCheck)
     *   - If data is < [AppConstants.ACCESSOR.shortCacheDuration] old → COMPLETED (no fetch)
     *   - Otherwise → [launchFetch]
     */
    private fun refreshIfStale(dataInfo: RssDataInfo, ignoreDbCheck: Boolean) {
        val dbEntry = dao.getStory(dataInfo.rssCategoryId)

        // With ignoreDbCheck, the DB entry is read but not used, and a fetch always starts.
        if (dbEntry == null || ignoreDbCheck) {
            launchFetch(dataInfo)
        } else {
            val lastUpdate = dbEntry.updateTime!!
            // Math.abs makes the age positive even if the device clock moved backwards, so a
            // future timestamp counts as stale only once its distance from now reaches the cache
            // window.
            val isStale = Math.abs(System.currentTimeMillis() - lastUpdate) >= AppConstants.ACCESSOR.shortCacheDuration
            if (isStale) {
                launchFetch(dataInfo)
            } else {
                // Data is fresh — no fetch needed
                stateLiveData.value = LoadState.COMPLETED
            }
        }
    }

    // =========================================================================
    //  Sub-functions for different fetch strategies
    // =========================================================================

    /**
     * Launch a fetch of the feed document (path used when the document ID is known).
     * Called when [RssDataInfo.documentId] is non-empty. After the feed items are
     * stored, state is marked COMPLETED and the data info's links are fetched as well.
     */
    private fun launchGoogleFeedFetch(dataInfo: RssDataInfo) {
        viewModelScope.launch {
            val feed = withContext(Dispatchers.IO) {
                repository.getFeed(dataInfo)
            }
            val feedItems = withContext(Dispatchers.Default) {
                val items = ArrayList<RssItem>()
                // A null feed leaves items empty. No DB write follows, but state is still marked
                // COMPLETED.
                feed?.chunkedFeedItems(dataInfo.documentId, 0, items)
                items
            }
            // An empty result skips the DB write rather than distributing an empty list.
            if (feedItems.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    repository.distributeToStoryAndDailyStory(feedItems, dataInfo)
                }
            }
            // COMPLETED is posted before the link fetches start, and pendingFetches is not reset on
            // this path. Each link fetch therefore decrements it further and posts COMPLETED again
            // through completeIfEmpty.
            stateLiveData.value = LoadState.COMPLETED
            dataInfo.links.forEach { link ->
                AppContainer.domainInfoOf(link)?.let { domainInfo ->
                    launch {
                        fetchAndParse(dataInfo, link, domainInfo)
                    }
                }
            }
        }
    }

    /**
     * Launch fetches for the links of the data info.
     */
    private fun CoroutineScope.launchLinkUrlFetch(dataInfo: RssDataInfo) {
        // The counter must equal the number of links before any fetch is launched. Otherwise an
        // early-finishing fetch could bring it to zero while others are still pending. Each
        // fetchAndParse call suspends on the I/O dispatcher before decrementing.
        pendingFetches = dataInfo.links.size
        dataInfo.links.forEach { link ->
            AppContainer.domainInfoFor(link)?.let { domainInfo ->
                launch {
                    fetchAndParse(dataInfo, link, domainInfo)
                }
            } ?: run {
                val domain = AppContainer.extractHost(link)
                LogHolder.log("$domain domainInfo not found for $link")
                // A skipped link counts as finished, so a round of only skipped links completes.
                pendingFetches--
                completeIfEmpty(dataInfo)
            }
        }
    }

    /**
     * Launch fetches for URLs found in the district DB table.
     * Falls back to [launchSearchUrlFetch] if no district URLs are found.
     */
    private fun CoroutineScope.launchDistrictUrlFetch(dataInfo: RssDataInfo) {
        val district = AppContainer.database.districtDao
            .findByCategory(dataInfo.rssCategoryId)

        if (district != null && district.urls.isNotEmpty()) {
            // District table has URLs — fetch them
            pendingFetches = district.urls.size
            district.urls.forEach { link ->
                AppContainer.domainInfoFor(link)?.let { domainInfo ->
                        launch {
                            fetchAndParse(dataInfo, link, domainInfo)
                        }
                } ?: run {
                    val domain = AppContainer.extractHost(link)
                    LogHolder.log("$domain domainInfo not found for $link")
                    pendingFetches--
                    completeIfEmpty(dataInfo)
                }
            }
        } else {
            launchSearchUrlFetch(dataInfo)
        }
    }

    /**
     * Fallback fetch using a generic search URL.
     * Called when no district URLs exist in the DB.
     */
    private fun CoroutineScope.launchSearchUrlFetch(dataInfo: RssDataInfo) {
        // The literal "search_string" in the template is replaced by the category ID. For example,
        // "…?q=search_string" with ID "sports" becomes "…?q=sports".
        val searchUrl = AppContainer.getFlagDataOrDefault().SEARCH_URL
            .replace("search_string", dataInfo.rssCategoryId)
        // The search path is always a single fetch, so the counter is 1 and reaches 0 after that
        // fetch or after a failed domain lookup.
        pendingFetches = 1
        AppContainer.domainInfoFor(searchUrl)?.let { domainInfo ->
                launch {
                    fetchAndParse(dataInfo, searchUrl, domainInfo)
                }
        } ?: run {
            val domain = AppContainer.extractHost(searchUrl)
            LogHolder.log("$domain domainInfo not found for $searchUrl")
            pendingFetches--
            completeIfEmpty(dataInfo)
        }
    }

    /**
     * Marks LOADING and dispatches the appropriate URL fetch strategy.
     *
     * @param dataInfo Contains the category ID, links, and optional document ID.
     *
     * Priority order:
     *   1. Document ID      → [launchGoogleFeedFetch]   (if document ID is known)
     *   2. Links            → [launchLinkUrlFetch]      (if the data info has links)
     *   3. District URLs    → [launchDistrictUrlFetch]  (if district table has URLs)
     *   4. Search fallback  → [launchSearchUrlFetch]    (last resort)
     */
    private fun launchFetch(dataInfo: RssDataInfo) {
        // LiveData.setValue must run on the main thread, so launchFetch, and through it refresh
        // and reload, must be called from the main thread.
        stateLiveData.value = LoadState.LOADING

        when {
            // A null or empty document ID both fall through to the URL-based strategies.
            !dataInfo.documentId.isNullOrEmpty() -> launchGoogleFeedFetch(dataInfo)
            else -> viewModelScope.launch {
                // Links of the data info take precedence over the district table
                if (dataInfo.links.isNotEmpty()) {
                    launchLinkUrlFetch(dataInfo)
                } else {
                    launchDistrictUrlFetch(dataInfo)
                }
            }
        }
    }

    // =========================================================================
    //  Shared parsing logic — used by all fetch paths
    // =========================================================================

    /**
     * Fetches raw HTML from [url] on the I/O thread, extracts feed items on the
     * default dispatcher, and distributes them to the DB on the I/O thread.
     *
     *   - State: pendingFetches-- decrements after each fetch completes (success, empty
     *     response or parse failure). When pendingFetches hits 0 → COMPLETED.
     */
    suspend fun fetchAndParse(
        dataInfo: RssDataInfo,
        url: String,
        domainInfo: DomainInfo
    ) {
        // Network I/O on IO thread
        val html = withContext(Dispatchers.IO) {
            repository.extractContentFromUrl(url)
        }
        if (html == null) {
            Analytics.logFeedParseError(dataInfo.rssCategoryId + ":feedparseerror_feed_response_is_null")
            // A null response still counts as a finished fetch; otherwise pendingFetches would never
            // reach zero.
            pendingFetches--
            completeIfEmpty(dataInfo)
            return
        }

        try {
            // HTML parsing on the default dispatcher
            val items = withContext(Dispatchers.Default) {
                FeedItemExtractor.extractFeedItems(
                    html, repository, domainInfo, url, dataInfo
                )
            }

            // DB insert on IO thread
            if (items.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    repository.distributeToDailyStory(
                        items, domainInfo, url, dataInfo
                    )
                }
            }

            Analytics.logGoogleFeedSuccess(dataInfo.rssCategoryId + ":" + items.size)
        } catch (e: Exception) {
            // A cleared view model cancels its fetches: that is no parse error.
            if (e is CancellationException) throw e
            Analytics.logGoogleFeedError(dataInfo.rssCategoryId + ":feedparseerror", e)
        }

        // The decrement is reached after both success and a caught failure, so each launched
        // fetch counts down exactly once. The null-response path returns earlier with its own
        // decrement.
        pendingFetches--
        completeIfEmpty(dataInfo)
    }

    // =========================================================================
    //  Post-fetch state handling
    // =========================================================================

    /**
     * Called after each fetch completes (success or failure).
     *
     * When [pendingFetches] hits 0, all parallel fetches have finished — mark COMPLETED.
     */
    private fun completeIfEmpty(dataInfo: RssDataInfo) {
        // The check is <= rather than == because the Google feed path decrements pendingFetches without
        // first setting it, which can push it below zero.
        if (pendingFetches <= 0) {
            stateLiveData.value = LoadState.COMPLETED
        }
    }
}
