/*
 * Tests the dashboard's city tab: which district tabs appear and in what order, when the district
 * document replaces stored districts, how a city is added, and which messaging topics end up
 * subscribed. District rows live in the app database's city cache, chosen cities in
 * MyCityDatabase, and the selected and old city names in CityPreferences. Each test fills these,
 * opens the dashboard on the city bottom tab and polls until the UI or tables catch up. A local
 * MockWebServer serves one district's RSS feed, and FirebaseMessaging's topics are read back as a
 * set.
 */
package com.valrevio.news.view

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.valrevio.news.AppTest
import com.valrevio.news.TopicManagerHolder
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.District
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.RemoteDocumentVersion
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.view.city.CreateCityCollectionActivity
import com.valrevio.news.view.city.MyCity
import com.valrevio.news.view.city.MyCityDatabase
import com.valrevio.news.view.city.MyCityNewsHomeTabFragmentViewModel
import com.valrevio.news.view.home.DashboardActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class CityNewsTest : AppTest() {
    /**
     * The server starts at construction, so its port is known when district URLs are built from
     * it.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val districts get() = AppDataHandler.appDatabase.cityLocalCache()
    private val cities get() = MyCityDatabase.getInstance(AppDataHandler.context).cityDao()
    /**
     * A District pairs an English name with a Hindi name. Tabs, cities and preferences use the
     * Hindi name, while the expected topics use the English one.
     */
    private val lucknow = District("Lucknow", "लखनऊ")
    private val kanpur = District("Kanpur", "कानपुर")

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    /**
     * Launches the dashboard, then switches its bottom navigation to the city item.
     */
    private fun cityTab(): DashboardActivity = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        .also { it.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_city }

    /**
     * Reads the tab titles in display order.
     */
    private fun DashboardActivity.tabTitles() = findViewById<TabLayout>(ViewIds.tabs).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Stores the Hindi name as the selected city.
     */
    private fun selectCity(city: String) = CityPreferences.putString(AppConstants.getSelectedCityKey(), city)

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun cityTabShowsTheSelectedCityFirstWithItsDistrictsNews() {
        AppDataHandler.appDatabase.domainInfoDao().insert(listOf(DomainInfo(url = "127.0.0.1")))
        districts.insert(listOf(lucknow.copy(urls = mutableListOf("http://127.0.0.1:${server.port}/lucknow")), kanpur))
        // Cities are inserted with Lucknow last, yet Lucknow's tab is expected first, with the
        // others following in insertion order. Agra has no district row but still gets a tab.
        listOf("कानपुर", "आगरा", "लखनऊ").forEach { cities.insert(MyCity(it)) }
        // The single queued response answers the first feed request.
        server.enqueue(MockResponse().setBody(rss("Metro reaches the airport")))
        val activity = cityTab()
        until { activity.tabTitles().size == 3 }
        assertEquals(listOf("लखनऊ", "कानपुर", "आगरा"), activity.tabTitles())
        val page = activity.findViewById<ViewPager>(ViewIds.container).getChildAt(0).findViewById<RecyclerView>(ViewIds.list)
        until { page.childCount == 1 }
        assertEquals("Metro reaches the airport", page.getChildAt(0).findViewById<TextView>(ViewIds.title).text.toString())
        // The first recorded request must be /lucknow, so the first page fetched the Lucknow
        // district's feed.
        assertEquals("/lucknow", server.takeRequest().path)
    }

    @Test
    fun theCityDocumentReplacesTheDistrictsOnlyWhenItsRemoteVersionIsNewer() {
        // The remote document is at version 3 and holds only Lucknow.
        documents("""{"app_data": {"City": {"v": 3, "data": [{"districtName": "Lucknow", "districtNameHindi": "लखनऊ"}]}}}""")
        districts.insert(listOf(kanpur))
        AppDataHandler.appDatabase.localDocumentVersionDao().insert(LocalDocumentVersion("City", 2))
        // Local and remote versions are both 2. Building the view model must leave the stored
        // Kanpur row untouched, because an equal version is not newer.
        AppDataHandler.appDatabase.remoteDocumentVersionDao().insertAll(listOf(RemoteDocumentVersion("City", 2)))
        MyCityNewsHomeTabFragmentViewModel(RuntimeEnvironment.getApplication())
        idle(300)
        assertEquals(listOf("कानपुर"), districts.getAllDistricts().map { it.districtNameHindi })

        // With the remote version raised to 3, a new view model must swap the stored districts for
        // the document's and record local version 3.
        AppDataHandler.appDatabase.remoteDocumentVersionDao().insertAll(listOf(RemoteDocumentVersion("City", 3)))
        MyCityNewsHomeTabFragmentViewModel(RuntimeEnvironment.getApplication())
        until { districts.getAllDistricts().size == 1 && districts.getAllDistricts()[0].districtNameHindi == "लखनऊ" }
        assertEquals(listOf("लखनऊ"), districts.getAllDistricts().map { it.districtNameHindi })
        assertEquals(3, AppDataHandler.appDatabase.localDocumentVersionDao().getVersion("City")!!.v)
    }

    @Test
    fun anAddedCityBecomesTheSelectedFirstTabAndTakesOverTheDistrictTopic() {
        // Both districts exist, but only Lucknow is a chosen and selected city, so the tab starts
        // with one title.
        districts.insert(listOf(lucknow, kanpur))
        cities.insert(MyCity("लखनऊ"))
        selectCity("लखनऊ")
        val activity = cityTab()
        until { activity.tabTitles().size == 1 }
        // The add-city button must start CreateCityCollectionActivity.
        activity.findViewById<View>(ViewIds.addCity).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CreateCityCollectionActivity::class.java.name, intent.component!!.className)

        // leaving without a pick saves nothing
        launch<CreateCityCollectionActivity>(intent).onBackPressed()
        idle(100)
        // Leaving without a pick must leave the tabs as they were.
        assertEquals(listOf("लखनऊ"), activity.tabTitles())

        val add = launch<CreateCityCollectionActivity>(intent)
        val list = add.findViewById<ListView>(ViewIds.list)
        // The list starts with both districts. The query "kan" matches only Kanpur's English name,
        // since "Lucknow" does not contain it. The row shown is still the Hindi name.
        assertEquals(2, list.count)
        add.findViewById<EditText>(ViewIds.query).setText("kan")
        assertEquals(listOf("कानपुर"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Picking a row must close the screen and put the new city first, ahead of Lucknow.
        shadowOf(list).performItemClick(0)
        assertTrue(add.isFinishing)
        until { activity.tabTitles().size == 2 }
        assertEquals(listOf("कानपुर", "लखनऊ"), activity.tabTitles())
        idle(100)
        // Topics become the app's own topic plus the new city's English name. The old-city key is
        // left empty once the Lucknow topic is dropped.
        assertEquals(setOf("com.androidlive.news.br", "Kanpur"), FirebaseMessaging.getInstance().topics)
        assertEquals("", CityPreferences.getString(AppConstants.getOldCityKey()))
    }

    @Test
    fun startSubscribesTheAppAndSelectedDistrictTopicsAndDropsTheOldCitysTopic() {
        districts.insert(listOf(lucknow, District("Lakhimpur Kheri", "लखीमपुर खीरी")))
        // Subscribes to Lucknow first, so the test can see it being dropped.
        FirebaseMessaging.getInstance().subscribeToTopic("Lucknow")
        selectCity("लखीमपुर खीरी")
        CityPreferences.putString(AppConstants.getOldCityKey(), "लखनऊ")
        cityTab()
        idle(100)
        // The topic uses the English name with its space replaced by an underscore, so "Lakhimpur
        // Kheri" becomes "Lakhimpur_Kheri". The Lucknow topic is gone and the old-city key is
        // cleared.
        assertEquals(setOf("com.androidlive.news.br", "Lakhimpur_Kheri"), FirebaseMessaging.getInstance().topics)
        assertEquals("", CityPreferences.getString(AppConstants.getOldCityKey()))

        // an old city missing from the District table keeps its key: nothing was unsubscribed
        CityPreferences.putString(AppConstants.getOldCityKey(), "आगरा")
        // Runs the topic update directly through the shared TopicManagerHolder instance, without
        // opening a screen.
        TopicManagerHolder.instance.updateTopics(AppDataHandler.context)
        idle(100)
        assertEquals("आगरा", CityPreferences.getString(AppConstants.getOldCityKey()))
        assertEquals(setOf("com.androidlive.news.br", "Lakhimpur_Kheri"), FirebaseMessaging.getInstance().topics)
    }
}
