/*
 * Robolectric tests for the dashboard's trending tab and for when the trending document is fetched
 * again. A MockWebServer answers every request with 404 but records each path, so the tests can
 * see which URLs the app asked for without serving any content. The trending helper publishes a
 * Trending app_data document of a given version. The first test drives the real dashboard, and the
 * second builds TrendingListFragmentViewModel directly and reads the trending table through
 * LiveData.
 */
package com.valrevio.news.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.Flag
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.RemoteDocumentVersion
import com.valrevio.news.model2.Section
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.home.DashboardActivity
import com.valrevio.news.view.newssearch.NewsSearchActivity
import com.valrevio.news.view.trendinglist.TrendingListFragmentViewModel
import com.valrevio.radio.UI.RadioTabActivity
import com.valrevio.video.livetv.LiveTVActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TrendingTest : AppTest() {
    /**
     * Copy-on-write because the server's threads append paths while the test thread reads them.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Every request gets 404 and its path is recorded, so the tests only look at which paths were
     * requested.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404).also { paths += request.path!! }
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    private val database get() = AppDataHandler.appDatabase

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    /**
     * Builds a Trending document of version v with one section per name: "Cricket" gives id
     * cricket, dn Cricket and the one URL /Cricket.xml on the mock server; with no names the data
     * array is empty.
     */
    private fun trending(v: Int, vararg names: String) = documents("""{"app_data": {"Trending": {"v": $v, "data": [""" +
        names.joinToString { """{"id": "${it.lowercase()}", "dn": "$it", "urls": ["${url("/$it.xml")}"]}""" } + "]}}}")

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun trendingTabShowsTheSectionsAsColouredCardsATapOpensItsListAndTheButtonsLiveTvAndRadio() {
        // The Flag row supplies the icons of the Live TV and Radio buttons.
        AppDataHandler.flagDatabase.flagDao().insert(Flag(LIVE_TV_ICON_URL = url("/tv.png"), RADIO_ICON_URL = url("/radio.png")))
        trending(1, "Top", "Cricket")
        val activity = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        // Selecting the bottom-nav item swaps in the trending fragment; idle lets that happen
        // before its view is read.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_trending
        idle(100)
        val tab = activity.supportFragmentManager.primaryNavigationFragment!!.requireView()
        val list = tab.findViewById<RecyclerView>(ViewIds.list)
        // Sections load asynchronously; two cards means both sections of the document are shown.
        until { list.childCount == 2 }
        val cards = (0 until 2).map { list.getChildAt(it) }
        assertEquals(listOf("Top", "Cricket"), cards.map { it.findViewById<TextView>(ViewIds.name).text.toString() })
        // Cards take colours by position: color1, then color2.
        assertEquals(listOf(R.color.color1, R.color.color2).map { activity.getColor(it) },
            cards.map { it.findViewById<MaterialCardView>(ViewIds.container).cardBackgroundColor.defaultColor })
        // the buttons show the Flag row's icons
        until { paths.containsAll(listOf("/tv.png", "/radio.png")) }
        // Only the two icons are requested, so showing the cards fetches no section's feed.
        assertEquals(setOf("/tv.png", "/radio.png"), paths.toSet())

        // Tapping Cricket opens the search screen with that section's id, name and links.
        cards[1].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NewsSearchActivity::class.java.name, intent.component!!.className)
        val info = intent.getParcelableExtra<RssDataInfo>(AppConstants.getRssDataInfoKey())!!
        assertEquals(listOf("cricket", "Cricket", listOf(url("/Cricket.xml"))), listOf(info.rssCategoryId, info.displayName, info.links))

        // The two buttons open Live TV and Radio directly.
        tab.findViewById<View>(ViewIds.liveTV).performClick()
        assertEquals(LiveTVActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tab.findViewById<View>(ViewIds.radio).performClick()
        assertEquals(RadioTabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTrendingDocumentIsRefetchedOnlyWhenItsRemoteVersionIsNewer() {
        // a view model as the tab makes it: its init compares the versions and fetches
        fun sync(fetches: Boolean): List<String> {
            // The instance is discarded: constructing it is what runs the version check and any
            // fetch.
            TrendingListFragmentViewModel()
            // When no fetch is expected, idle gives any fetch time to happen, so the check below
            // would still catch it.
            if (fetches) until { database.localDocumentVersionDao().getVersion("Trending")!!.v == 2 } else idle(500)
            var names: List<String>? = null
            // observeForever because there is no lifecycle owner here; the first emission gives
            // the stored section names.
            database.trendingDao().getAllLiveData().observeForever { names = it.map { section -> section.dn } }
            until { names != null }
            return names!!
        }
        // Start: local section Old, local version 1, remote version 1, while the served document
        // is version 2 with New.
        database.trendingDao().insertAll(listOf(Section("old", "Old")))
        database.localDocumentVersionDao().insert(LocalDocumentVersion().apply { id = "Trending"; v = 1 })
        database.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Trending", 1)))
        trending(2, "New")
        // Remote 1 is not newer than local 1, so Old stays even though a newer document is being
        // served.
        assertEquals(listOf("Old"), sync(fetches = false))

        database.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Trending", 2)))
        // Remote 2 is newer than local 1, so the fetch replaces Old with New and stores local
        // version 2.
        assertEquals(listOf("New"), sync(fetches = true))

        // an empty document clears nothing and stores no version
        database.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Trending", 3)))
        // Remote 3 is newer than local 2, but the served document has no sections.
        trending(3)
        assertEquals(listOf("New"), sync(fetches = false))
        assertEquals(2, database.localDocumentVersionDao().getVersion("Trending")!!.v)
    }
}
