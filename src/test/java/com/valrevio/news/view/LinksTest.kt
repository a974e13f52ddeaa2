package com.valrevio.news.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.RemoteDocumentVersion
import com.valrevio.news.model2.Website
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.detail.WebViewActivity
import com.valrevio.news.view.gallery.publisher.PublisherCategoryListFragmentViewModel
import com.valrevio.news.view.home.DashboardActivity
import com.valrevio.news.view.newssearch.NewsSearchActivity
import com.valrevio.news.view.website.WebsiteTabViewModel
import com.valrevio.news.view.whatsapp.WhatsappActivity
import com.valrevio.news.view.whatsapp.WhatsappAdapter
import com.valrevio.news.view.whatsapp.WhatsappRepository
import com.valrevio.news.view.whatsapp.WhatsappViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Web links, WhatsApp statuses, gallery and publishers, each reached from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class LinksTest : AppTest() {
    /**
     * This is a getter, so each access uses the current appDatabase.
     */
    private val database get() = AppDataHandler.appDatabase

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    /** The dashboard with the app_data documents [json] served, switched to its bottom tab [tab]. */
    private fun dashboard(tab: Int, json: String): DashboardActivity {
        documents("""{"app_data": {$json}}""")
        return launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java)).also {
            // Selecting the bottom-navigation item opens that section; the idle lets its screen
            // attach.
            it.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tab
            idle(100)
        }
    }

    /** Each row's text: a heading's own, a tile's name. */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it) }
        .map { ((it as? TextView) ?: it.findViewById<TextView>(ViewIds.name)).text.toString() }

    /**
     * Observing with an empty observer makes the LiveData active, so it starts delivering. The
     * function then polls until a value arrives and throws if it stays null.
     */
    private fun <T> LiveData<T>.now(): T {
        observeForever {}
        until { value != null }
        return value!!
    }

    /**
     * Builds a ResolveInfo that names the given package, used to register share handlers.
     */
    private fun sendTo(packageName: String?) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { this.packageName = packageName; applicationInfo = ApplicationInfo() }
    }

    @Test
    fun websiteTabsShowTheirSitesAndATapOpensTheSiteOrTheOfflineDialog() {
        // The Website document has two "News" sites and one "Sport" site. That gives one tab per
        // distinct tbId, in the order served, and the first tab's grid shows the two News sites.
        val activity = dashboard(R.id.nav_weblink, """"Website": {"v": 1, "data": [
            {"tbId": "News", "dn": "Local", "url": "http://127.0.0.1/local"},
            {"tbId": "News", "dn": "Daily", "image": "http://127.0.0.1/daily.png", "url": "http://127.0.0.1/daily"},
            {"tbId": "Sport", "dn": "Cricket", "url": "http://127.0.0.1/cricket"}]}""")
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        until { tabs.tabCount == 2 }
        // Tab labels are read from each tab's custom view, not from the tab text.
        assertEquals(listOf("News", "Sport"), (0 until 2).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        val grid = activity.findViewById<RecyclerView>(ViewIds.list)
        until { grid.childCount == 2 }
        assertEquals(listOf("Local", "Daily"), grid.texts())
        // a site without an image shows its letter icon
        assertTrue(grid.getChildAt(0).findViewById<ImageView>(ViewIds.imageView).drawable is BitmapDrawable)

        // With a network, tapping a site must open WebViewActivity with its URL under the detail
        // URL key.
        grid.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("http://127.0.0.1/local", opened.getStringExtra(AppConstants.detailUrlKey))

        // Clearing the active network makes the next tap start nothing and show the no-connection
        // dialog instead.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        grid.getChildAt(1).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.no_network_connection), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun whatsappShowsOneTypePagedAndShareSendsTheStatusText() {
        // Builds 30 quotes; only Quote 2 has share set to false, so the second row hides its share
        // button.
        val quotes = (1..30).joinToString { """{"type": "Quotes", "title": "Quote $it", "details": "Text $it", "share": ${it != 2}}""" }
        // The statuses sit under wdata keyed by type; the Wishes list holds a single status.
        documents("""{"app_data": {"Whatsapp": {"v": 1, "wdata": {"Quotes": [$quotes], "Wishes": [{"type": "Wishes", "title": "Diwali"}]}}}}""")
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_whatsapp))
        val activity = launch<WhatsappActivity>(shadowOf(dashboard).nextStartedActivity)
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        assertEquals(listOf("Quotes", "Wishes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount > 2 }
        // The paged adapter's currentList holds all 30 quotes, and only Quotes, even though only a
        // few rows are attached.
        val paged = (list.adapter as WhatsappAdapter).currentList!!
        assertEquals(30, paged.size)
        assertTrue(paged.all { it.type == "Quotes" })
        assertEquals("Quote 1", list.getChildAt(0).findViewById<TextView>(ViewIds.title).text.toString())
        val share = { row: Int -> list.getChildAt(row).findViewById<View>(ViewIds.btnShare) }
        assertEquals(View.GONE, share(1).visibility)

        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        val packages = shadowOf(activity.packageManager)
        // With only a generic text handler registered, share must start a chooser wrapping the
        // status text.
        packages.addResolveInfoForIntent(send, sendTo("share.app"))
        share(0).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Text 1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Once the com.whatsapp package resolves the same intent, share must go straight to it
        // with the text.
        packages.addResolveInfoForIntent(Intent(send).setPackage("com.whatsapp"), sendTo("com.whatsapp"))
        share(0).performClick()
        val toWhatsapp = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp", toWhatsapp.`package`)
        assertEquals("Text 1", toWhatsapp.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun publisherTabShowsTheGalleryAndEachCategoryWithItsPublishersAndATapOpensTheirNews() {
        // Remote versions are set for both Gallery and Publisher, so both documents are read.
        database.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Gallery", 1), RemoteDocumentVersion("Publisher", 1)))
        val activity = dashboard(R.id.nav_publisher, """
            "Gallery": {"v": 1, "data": [{"id": "photos", "dn": "Photos", "urls": ["http://127.0.0.1/photos.xml"]}]},
            "Publisher": {"v": 1, "pc": [{"id": 1, "dn": "Papers"}, {"id": 2, "dn": "Radio"}], "publisher": [
                {"url": "http://127.0.0.1/times", "pcid": 1, "dn": "Times", "tbs": [{"dn": "Top", "urls": ["http://127.0.0.1/top.xml"]}]},
                {"url": "http://127.0.0.1/fm", "pcid": 2, "dn": "FM"}]}""")
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        // Expects six rows: Gallery heading, Photos tile, Papers heading, Times tile, Radio
        // heading and FM tile. Each category is followed by its publishers.
        until { list.childCount == 6 }
        assertEquals(listOf("Gallery", "Photos", "Papers", "Times", "Radio", "FM"), list.texts())
        // the documents were read signed in on their own Firebase app
        assertNotNull(FirebaseAuth.getInstance(AppDataHandler.firebaseApp1).currentUser)

        // Taps a row and returns the intent it started.
        val open = { row: Int -> list.getChildAt(row).performClick(); shadowOf(activity).nextStartedActivity }
        val news = { intent: Intent -> intent.getParcelableExtra<RssDataInfo>(AppConstants.getRssDataInfoKey())!! }
        // Photos must open NewsSearchActivity with its feed links. Times must open with the links
        // of its one tab. FM, which has no tabs, must pass its site URL under the detail URL key.
        val gallery = open(1)
        assertEquals(NewsSearchActivity::class.java.name, gallery.component!!.className)
        assertEquals(listOf("http://127.0.0.1/photos.xml"), news(gallery).links)
        assertEquals(listOf("http://127.0.0.1/top.xml"), news(open(3)).links)
        assertEquals("http://127.0.0.1/fm", open(5).getStringExtra(AppConstants.detailUrlKey))

        // a model whose screen has closed no longer follows the categories
        val store = ViewModelStore()
        // The model gets its own ViewModelStore. After store.clear(), emptying the category table
        // must leave its last value of two categories in place.
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[PublisherCategoryListFragmentViewModel::class.java]
        idle(300)
        store.clear()
        database.getPublisherCategoryDao().clear()
        idle(300)
        assertEquals(2, model.publisherCategories.value!!.size)
    }

    @Test
    fun aStoredDocumentIsRefetchedOnlyWhenItsRemoteVersionIsNewer() {
        // Serves version 2 of the Website, Whatsapp and Gallery documents.
        documents("""{"app_data": {"Website": {"v": 2, "data": [{"tbId": "New"}]},
            "Whatsapp": {"v": 2, "wdata": {"Quotes": [{"type": "Quotes", "title": "New"}]}},
            "Gallery": {"v": 2, "data": [{"id": "new"}]}}}""")
        // Stores "Old" rows, with local version 1 for Website.
        database.websiteDao().insertAll(listOf(Website(tbId = "Old")))
        database.getWhatsappDao().insertAll(listOf(WhatsappShare(type = "Quotes", title = "Old")))
        database.localDocumentVersionDao().insert(LocalDocumentVersion("Website", 1))
        // the Whatsapp document's local version lives in the user database
        AppDataHandler.userDatabase.localDocumentVersionDao().insert(LocalDocumentVersion("Whatsapp", 1))
        val remote = database.documentVersionDao()
        // Each check records one remote version for both documents, then builds fresh view models.
        // At remote version 1, equal to local, they must keep "Old"; at version 2, which is newer,
        // they must load "New".
        val check = { version: Int, website: String, status: String ->
            remote.insertAll(listOf(RemoteDocumentVersion("Website", version), RemoteDocumentVersion("Whatsapp", version)))
            val websites = WebsiteTabViewModel().websiteLinks
            val statuses = WhatsappViewModel(WhatsappRepository(), "Quotes").items
            idle(300)
            assertEquals(listOf(website), websites.now())
            assertEquals(listOf(status), statuses.now().map { it.title })
        }
        check(1, "Old", "Old")
        check(2, "New", "New")
        // gallery and publishers wait for their remote version
        val gallery = PublisherCategoryListFragmentViewModel().getGalleryList()
        idle(300)
        assertEquals(emptyList<Any>(), gallery.now())
    }
}
