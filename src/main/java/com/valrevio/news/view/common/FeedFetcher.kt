/*
 * Brings three sources behind one class: raw HTTP text through a shared OkHttp client, Firestore
 * feed documents through AppDataHandler, and StoryData writes through the story DAO. Failures
 * become null results and are logged rather than thrown, so callers must test for null.
 * FeedItemExtractor receives an instance of this class for parseDate.
 */
package com.valrevio.news.view.common

import app.core.AppDataHandler
import com.valrevio.news.model.FbStoryData
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.LogHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The news lists' feed source: fetches feed and page texts over HTTP, reads the Firestore feed
 * documents, and stores the stories in the StoryData table under the list's category.
 */
class FeedFetcher {

    /** The text at [url], or null when the request fails or answers with an error. */
    fun fetch(url: String): String? = try {
        // execute blocks the calling thread, so callers must be off the main thread. use closes
        // the response even when reading the body throws.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: Exception) {
        // Timeouts, network errors and urls that Request.Builder rejects all end here and give
        // null.
        LogHolder.error("feed", "$url: ${e.message}")
        null
    }

    fun extractContentFromUrl(url: String): String? = fetch(url)

    /** The stories collected in the Firestore document named by the data info's documentId. */
    suspend fun getFeed(dataInfo: RssDataInfo): FbStoryData? = try {
        // A null documentId throws at the !! and is caught below. A null document result passes
        // through as null without logging.
        AppDataHandler.fetchDocumentFromDb2(dataInfo.documentId!!)?.toObject(FbStoryData::class.java)
    } catch (e: Exception) {
        Analytics.logFsFeedError(dataInfo.documentId, e)
        null
    }

    /** Stores a feed document's stories in the list of [dataInfo]. */
    fun distributeToStoryAndDailyStory(items: ArrayList<RssItem>, dataInfo: RssDataInfo) {
        // Changes the items in place, so the caller's list carries the category afterwards. Each
        // item gets its own clock reading.
        items.forEach {
            it.categoryId = dataInfo.rssCategoryId
            it.categoryName = dataInfo.displayName
            it.updateTime = System.currentTimeMillis()
        }
        AppDataHandler.appDatabase.storyDao().insert(items)
    }

    /** Stores the stories read from [url], a feed of the source [domainInfo], in the list of [dataInfo]. */
    fun distributeToDailyStory(items: List<RssItem>, domainInfo: DomainInfo, url: String, dataInfo: RssDataInfo) {
        LogHolder.debug("${items.size} stories of ${domainInfo.dn} from $url for ${dataInfo.rssCategoryId}")
        AppDataHandler.appDatabase.storyDao().insert(items)
    }

    /** A feed date (RSS's RFC 822 or Atom's ISO 8601) in milliseconds, or null. */
    fun parseDate(text: String): Long? = DATE_FORMATS.firstNotNullOfOrNull { format ->
        try {
            // Locale.US lets English day and month names parse whatever the device locale. A new
            // SimpleDateFormat is built per try because instances are not thread-safe. A failed
            // parse moves on to the next pattern, and no match at all gives null.
            SimpleDateFormat(format, Locale.US).parse(text.trim())?.time
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()
        /**
         * Tried in this order: RSS with seconds, RSS without seconds, ISO 8601 with zone, then ISO
         * 8601 with milliseconds. Z reads offsets like +0000, and XXX reads Z or +hh:mm.
         */
        private val DATE_FORMATS = listOf("EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm Z",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    }
}

/** Adds the document's stories from [start] on to [out]; a story without a title is left out. */
fun FbStoryData.chunkedFeedItems(documentId: String?, start: Int, out: ArrayList<RssItem>) {
    // drop past the end gives an empty list, so a start beyond the stored stories adds nothing.
    // With 10 stories and start 4, stories 5 to 10 that have titles are added.
    val stories = news.orEmpty().drop(start).filter { it.title.isNotBlank() }
    out.addAll(stories)
    // Logged as documentId:count, where count is only the stories added.
    Analytics.logFsFeedSuccess("$documentId:${stories.size}")
}
