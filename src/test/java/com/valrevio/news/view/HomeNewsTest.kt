/*
 * Tests the home tab: category tabs built from the NewsCategory document, each category's news
 * list and its refetch rule, the header ticker, section headers that open a list, and search. The
 * top-level rss helper builds a small RSS feed that MockWebServer returns. StoryDataViewModel is
 * also driven directly so its LoadState can be read. Stories reach the screen through the story
 * table. A feed host is expected to be fetched only when a DomainInfo row names it, and several
 * tests rely on that so a round ends at once.
 */
package com.valrevio.news.view

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.District
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.Flag
import com.valrevio.news.model2.HomeHeader
import com.valrevio.news.model2.RssItem
import com.valrevio.news.model2.Section
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.common.LoadState
import com.valrevio.news.view.common.StoryDataViewModel
import com.valrevio.news.view.common.StoryDataViewModelFactory
import com.valrevio.news.view.home.DashboardActivity
import com.valrevio.news.view.newssearch.NewsSearchActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.Calendar

/** A feed of [titles], each dated [hour]:00 of 14 Dec 2026 in the order given. */
fun rss(vararg titles: String) = "<rss><channel>" + titles.mapIndexed { hour, title ->
    "<item><title>$title</title><link>http://127.0.0.1/$hour</link><pubDate>Mon, 14 Dec 2026 ${10 + hour}:00:00 +0000</pubDate>" +
        "<description><![CDATA[<p>$title</p>]]></description></item>"
}.joinToString("") + "</channel></rss>"

@RunWith(RobolectricTestRunner::class)
class HomeNewsTest : AppTest() {
    /**
     * The server starts when the test is constructed, so url() has a port for category and flag
     * JSON.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val database get() = AppDataHandler.appDatabase

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    /**
     * Serves a NewsCategory document at version 1 wrapping the given category objects, then
     * launches the dashboard. An empty string gives an empty data array.
     */
    private fun dashboard(categories: String): DashboardActivity {
        documents("""{"app_data": {"NewsCategory": {"v": 1, "data": [$categories]}}}""")
        return launch(Intent(AppDataHandler.context, DashboardActivity::class.java))
    }

    /**
     * Collects the title of every attached row, in order.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(ViewIds.title).text.toString() }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun homeTabShowsOneTabPerNewsCategory() {
        // Two categories must give two tabs, labelled with their dn values in the order served.
        val activity = dashboard("""{"id": "home", "dn": "Home"}, {"id": "sports", "dn": "Sports"}""")
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        until { tabs.tabCount == 2 }
        assertEquals(listOf("Home", "Sports"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun newsListShowsItsFeedNewestFirstAndSkipsAHostWithoutDomainInfo() {
        database.domainInfoDao().insert(listOf(DomainInfo(url = "127.0.0.1", dn = "Local")))
        // rss() dates "Older" at 10:00 and "Newer" at 11:00, so newest-first shows Newer above
        // Older.
        server.enqueue(MockResponse().setBody(rss("Older", "Newer")))
        val activity = dashboard("""{"id": "home", "dn": "Home", "urls": ["${url("/feed")}", "http://localhost:${server.port}/feed"]}""")
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 2 && activity.findViewById<View>(ViewIds.progressBar).visibility == View.GONE }
        assertEquals(listOf("Newer", "Older"), list.titles())
        // (screens of earlier tests may fetch the same feed too: count by host, not in all)
        assertEquals(setOf("127.0.0.1:${server.port}"), (0 until server.requestCount).map { server.takeRequest().getHeader("Host") }.toSet())
        // A stored story's source must be the DomainInfo display name of its feed host.
        assertEquals("Local", database.storyDao().getStory("home").source)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.progressBar).visibility)
    }

    @Test
    fun aListIsRefetchedOnlyOnceItsStoriesAreFiveMinutesOld() {
        database.domainInfoDao().insert(listOf(DomainInfo(url = "127.0.0.1")))
        // An updateTime of now marks the cached story as fresh.
        val story = RssItem(title = "Cached", categoryId = "home", url = "u", updateTime = System.currentTimeMillis())
        database.storyDao().insert(listOf(story))
        // Builds the view model in its own ViewModelStore through a factory that takes the
        // category id, name and feed links.
        val viewModel = ViewModelProvider(ViewModelStore(), StoryDataViewModelFactory(RssDataInfo("home", "Home", listOf(url("/feed")))))
            .get(StoryDataViewModel::class.java)
        // With a fresh story, refresh must be COMPLETED by the time it returns, without any
        // request.
        viewModel.refresh()
        assertEquals(LoadState.COMPLETED, viewModel.stateLiveData.value)
        assertEquals(0, server.requestCount)

        // Backdates the story by 300_000 ms, exactly five minutes. refresh must now report
        // LOADING, make one request and store "Fresh" as the category's story.
        database.storyDao().insert(listOf(story.copy(updateTime = System.currentTimeMillis() - 300_000)))
        server.enqueue(MockResponse().setBody(rss("Fresh")))
        viewModel.refresh()
        assertEquals(LoadState.LOADING, viewModel.stateLiveData.value)
        until { viewModel.stateLiveData.value == LoadState.COMPLETED }
        assertEquals(1, server.requestCount)
        assertEquals("Fresh", database.storyDao().getStory("home").title)

        // a round whose every link lacks domain info completes at once; so do a district's feeds and the search feed
        viewModel.reload(RssDataInfo("other", "Other", listOf("http://localhost/feed")))
        assertEquals(LoadState.COMPLETED, viewModel.stateLiveData.value)
        // The district row is keyed by its Hindi name, the same value the next reload passes as
        // category id.
        database.cityLocalCache().insert(listOf(District("Agra", "आगरा", mutableListOf("http://localhost/agra"))))
        viewModel.reload(RssDataInfo("आगरा", "Agra", emptyList()))
        assertEquals(LoadState.COMPLETED, viewModel.stateLiveData.value)
        viewModel.reload(RssDataInfo("nowhere", "Nowhere", emptyList()))
        assertEquals(LoadState.COMPLETED, viewModel.stateLiveData.value)
    }

    @Test
    fun tickerShowsTheHeaderOfTheDayAndHourAndSkipsATrendingOneWithout30() {
        // Headers match on the current day of month and hour of day.
        val now = Calendar.getInstance()
        val today = listOf(now.get(Calendar.DAY_OF_MONTH))
        val hour = listOf(now.get(Calendar.HOUR_OF_DAY))
        val headers = database.getHomeHeaderDao()
        // today[0] % 28 + 1 is always a day other than today: day 14 gives 15, day 28 gives 1, and
        // day 30 gives 3. The first header therefore never matches, while the type-1 header does.
        headers.insert(listOf(HomeHeader(id = 1, title = "Other day", days = listOf(today[0] % 28 + 1), time = hour),
            HomeHeader(id = 2, type = 1, title = "Today", bgColor = "#FF0000", days = today, time = hour)))
        val activity = dashboard("""{"id": "home", "dn": "Home"}""")
        val ticker = activity.findViewById<View>(ViewIds.marqueContainer)
        until { ticker.visibility == View.VISIBLE }
        assertEquals("Today", ticker.findViewById<TextView>(ViewIds.title).text.toString())

        headers.deleteAll()
        // After the table is emptied, a lone type-5 header with trendingURL "10,20" must hide the
        // ticker.
        headers.insert(listOf(HomeHeader(id = 3, type = 5, title = "Trending", trendingURL = "10,20", days = today, time = hour)))
        until { ticker.visibility == View.GONE }
        assertEquals(View.GONE, ticker.visibility)
    }

    @Test
    fun aSectionHeaderOpensTheSectionsListAndOneWithoutItsLinkNothing() {
        // The sports section has one feed, and one sports story is already stored.
        database.sectionDao().insertAll(listOf(Section("sports", "Sports", null, mutableListOf("http://s/feed"))))
        database.storyDao().insert(listOf(RssItem(title = "Match won", categoryId = "sports", url = "u")))
        val now = Calendar.getInstance()
        // A type-4 header with a null trendingURL must start nothing when tapped.
        val header = HomeHeader(id = 1, type = 4, title = "Sports", trendingURL = null, days = listOf(now.get(Calendar.DAY_OF_MONTH)), time = listOf(now.get(Calendar.HOUR_OF_DAY)))
        database.getHomeHeaderDao().insert(listOf(header))
        val activity = dashboard("""{"id": "home", "dn": "Home"}""")
        val ticker = activity.findViewById<View>(ViewIds.marqueContainer)
        until { ticker.visibility == View.VISIBLE }
        ticker.findViewById<View>(ViewIds.topContainer).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Re-inserts the header under the same id, with trendingURL set to the section's feed. A
        // tap must then open NewsSearchActivity for the "sports" section.
        database.getHomeHeaderDao().insert(listOf(header.copy(trendingURL = "http://s/feed")))
        idle(300)
        ticker.findViewById<View>(ViewIds.topContainer).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NewsSearchActivity::class.java.name, intent.component!!.className)
        assertEquals("sports", intent.getParcelableExtra<RssDataInfo>(AppConstants.getRssDataInfoKey())!!.rssCategoryId)
        // The search screen must list the stored section story.
        val search = launch<NewsSearchActivity>(intent)
        val list = search.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        assertEquals(listOf("Match won"), list.titles())
        // the section's feed host has no domain info: the round ends at once
        assertEquals(View.GONE, search.findViewById<View>(ViewIds.progressBar).visibility)
    }

    @Test
    fun searchFromTheDashboardListsTheSearchFeedAndIgnoresAnEmptyQuery() {
        // The search URL flag holds the placeholder search_string. A query of "library" must turn
        // "/search?q=search_string" into the request path "/search?q=library".
        database.domainInfoDao().insert(listOf(DomainInfo(url = "127.0.0.1")))
        AppDataHandler.flagDatabase.flagDao().insert(Flag(id = 1, SEARCH_URL = url("/search?q=search_string")))
        server.enqueue(MockResponse().setBody(rss("Library hours extended")))
        val dashboard = dashboard("")
        // Waits until the stored flag is read back, so search uses the server's URL.
        until { AppDataHandler.getFlagDataOrDefault().SEARCH_URL.startsWith("http://127") }
        shadowOf(dashboard).clickMenuItem(R.id.action_search)
        val search = launch<NewsSearchActivity>(shadowOf(dashboard).nextStartedActivity)
        val query = search.findViewById<EditText>(ViewIds.query)
        // A search action with an empty query must send no request.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle(200)
        assertEquals(0, server.requestCount)

        query.setText("library")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        assertEquals(listOf("Library hours extended"), list.titles())
        assertEquals("/search?q=library", server.takeRequest().path)
    }
}
