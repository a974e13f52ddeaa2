/*
 * Tests the article screens under Robolectric: story detail, image gallery, in-app web view,
 * custom-tab loader and favourites list. A local MockWebServer answers only /article, with a page
 * whose og:title and og:image metadata point back at the same server. Any code that reads page
 * metadata therefore gets a predictable image URL. Each test seeds the story, flag or favourite
 * tables through AppDataHandler, launches an activity and clicks its views. It then polls with
 * until, because database writes and page loads finish later than the click that starts them.
 */
package com.valrevio.news.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.Favorite
import com.valrevio.news.model2.Flag
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.detail.LoaderActivity
import com.valrevio.news.view.detail.NewsDetailsActivity
import com.valrevio.news.view.detail.WebViewActivity
import com.valrevio.news.view.detail.banner.ImageGalleryActivity
import com.valrevio.news.view.favoritelist.FavoriteListActivity
import com.valrevio.news.view.home.DashboardActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ArticleScreensTest : AppTest() {
    private val server: MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Only the exact path "/article" gets the HTML page; "/market", "/og.png" and every
            // image path get 404. The og:image value is built with the outer test's url(), so it
            // carries the same host and port as the page.
            override fun dispatch(request: RecordedRequest) = if (request.path == "/article") MockResponse().setBody(
                """<html><head><meta property="og:title" content="Og title"><meta property="og:image" content="${this@ArticleScreensTest.url("/og.png")}"></head></html>""")
            else MockResponse().setResponseCode(404)
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * This is a getter, so each access asks the current userDatabase for its DAO instead of
     * holding one taken at construction.
     */
    private val favorites get() = AppDataHandler.userDatabase.categoryDao()
    /**
     * This is a getter, so every use builds a fresh RssItem, and the copy() calls in tests never
     * alter a shared one. The cover image plus the two img tags in the description give three
     * image URLs, matching the slider count of 3 that the detail test asserts.
     */
    private val story get() = RssItem(title = "Library opens", categoryId = "home", source = "Local", url = url("/article"),
        pubDateLong = 1_765_000_000_000, image = url("/c.png"), description = "<p>The library opened.</p><img src=\"${url("/a.png")}\"><img src=\"${url("/b.png")}\">")

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    /**
     * Checks up to 200 times with idle(50) between tries, about ten seconds of idling in all. It
     * returns quietly when time runs out, so the assertion that follows is what reports a failure.
     */
    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    /**
     * Opens the detail screen with the item parcelled under the story-data key; the item defaults
     * to the shared story.
     */
    private fun detail(item: RssItem = story) = launch<NewsDetailsActivity>(
        Intent(AppDataHandler.context, NewsDetailsActivity::class.java).putExtra(AppConstants.getStoryDataKey(), item))

    /**
     * Reads the text of a TextView by id as a String; it throws if the id is not in this view
     * tree.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun detailShowsTheStoryAndItsBookmarkStoresAFavourite() {
        // Stores one other story in the same "home" category, so the detail screen has something
        // to list as related. The test then waits for the related list to have two children and
        // its heading to be visible.
        AppDataHandler.appDatabase.storyDao().insert(listOf(story.copy(title = "Related one")))
        val activity = detail()
        val root = activity.window.decorView
        assertEquals("Library opens", root.text(ViewIds.newsTitle))
        assertEquals("Local", root.text(ViewIds.source))
        assertTrue(root.text(ViewIds.data).contains("The library opened."))
        // Three slider pages are expected: the cover image plus the two images in the description.
        assertEquals(3, activity.findViewById<ViewPager>(ViewIds.viewPager).adapter!!.count)
        assertEquals("Read more on Local", root.text(ViewIds.sourceLink))
        val related = activity.findViewById<RecyclerView>(ViewIds.relatedList)
        until { related.childCount == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.relatedName).visibility)

        // Registers one activity for text/plain ACTION_SEND, so the share button finds a target.
        // The started activity is then a chooser wrapping the real share intent.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        shadowOf(activity.packageManager).addResolveInfoForIntent(share, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "share.app"; applicationInfo = ApplicationInfo() }
        })
        activity.findViewById<View>(ViewIds.share).performClick()
        // The share text sits in the intent wrapped under EXTRA_INTENT, not in the chooser itself.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text must carry a link whose link parameter is the article URL, written
        // unencoded.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://comandroidlivenewsbr.page.link?apn=com.androidlive.news.br&link=${url("/article")}"))
        activity.findViewById<View>(ViewIds.bookmark).performClick()
        // The bookmark is stored asynchronously, so the test waits for the favourite row. It then
        // expects the row's image to be the story's own cover URL.
        until { favorites.getByTitle("Library opens") != null }
        assertEquals(url("/c.png"), favorites.getByTitle("Library opens").image)
    }

    @Test
    fun aSecondArticleFromTheNewsListOpensAfterTheFirst() {
        // Stores two "home" stories; the second points at /market, which the server answers with
        // 404.
        AppDataHandler.appDatabase.storyDao().insert(listOf(story, story.copy(title = "Market reopens", url = url("/market"))))
        // Serves a NewsCategory document at version 1, with one category whose id matches the
        // stories' categoryId.
        documents("""{"app_data": {"NewsCategory": {"v": 1, "data": [{"id": "home", "dn": "Home"}]}}}""")
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        val list = dashboard.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 2 }
        // Handles each row in turn: take its title, tap it, launch the started intent as a real
        // activity, and expect the same title on the detail screen. Finishing the activity and
        // idling before the next row shows that a second article still opens after the first has
        // closed.
        for (row in 0..1) {
            val title = list.getChildAt(row).text(ViewIds.title)
            list.getChildAt(row).findViewById<View>(ViewIds.topContainer).performClick()
            val article = launch<NewsDetailsActivity>(shadowOf(dashboard).nextStartedActivity)
            idle(300)
            assertEquals(title, article.window.decorView.text(ViewIds.newsTitle))
            article.finish()
            idle(100)
        }
    }

    @Test
    fun galleryOfTheSliderCountsItsImages() {
        // The idle afterwards lets the slider attach its first page, so the thumbnail can be found
        // inside it.
        val slider = detail().findViewById<ViewPager>(ViewIds.viewPager)
        idle(100)
        slider.findViewById<View>(ViewIds.imgThumbnail).performClick()
        // The test reads the gallery intent from the Application's shadow, not the activity's, so
        // it expects the gallery to be started through the application context.
        val intent = shadowOf(AppDataHandler.context as android.app.Application).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, intent.component!!.className)
        val gallery = launch<ImageGalleryActivity>(intent)
        // The count is shown 1-based against the three images, so position 0 reads "1 of 3".
        // Setting currentItem to 2 must change it to "3 of 3".
        assertEquals("1 of 3", gallery.window.decorView.text(ViewIds.countInfo))
        gallery.findViewById<ViewPager>(ViewIds.viewPager).currentItem = 2
        assertEquals("3 of 3", gallery.window.decorView.text(ViewIds.countInfo))
    }

    @Test
    fun webViewLoadsThePageAndItsBookmarkToggles() {
        // Given only a detail URL, the web view screen must load exactly that URL into its
        // WebView.
        val activity = launch<WebViewActivity>(Intent(AppDataHandler.context, WebViewActivity::class.java)
            .putExtra(AppConstants.detailUrlKey, url("/article")))
        assertEquals(url("/article"), shadowOf(activity.findViewById<WebView>(ViewIds.webview)).lastLoadedUrl)
        // Hands the screen a title, image and URL directly, standing for metadata read from the
        // page.
        activity.setData("Page title", url("/og.png"), url("/article"))
        // The first bookmark click must store a favourite with the given image. The second click
        // must ask for confirmation, and the dialog's positive button must remove the favourite.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark)
        assertEquals(url("/og.png"), favorites.getByTitle("Page title").image)
        shadowOf(activity).clickMenuItem(R.id.action_bookmark)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The removal completes after the click, so the test idles before checking.
        idle(50)
        assertNull(favorites.getByTitle("Page title"))
    }

    @Test
    fun aPageGivenAsHtmlIsNotBookmarkedBeforeItHasATitle() {
        // Passes HTML content along with the URL. With no title set yet, a bookmark click is
        // expected to show no dialog at all.
        val activity = launch<WebViewActivity>(Intent(AppDataHandler.context, WebViewActivity::class.java)
            .putExtra(AppConstants.detailUrlKey, url("/article")).putExtra(AppConstants.htmlContentKey, "<p>Text</p>"))
        shadowOf(activity).clickMenuItem(R.id.action_bookmark)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun customTabShareSendsTheWholePageLink() {
        // The share target is registered on the application's package manager, the one the loader
        // activity's share is resolved against here.
        shadowOf(AppDataHandler.context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.share"; name = "Share"; applicationInfo = ApplicationInfo() } })
        // The query string and fragment test that the whole link survives: "?id=7&page=2#top" must
        // come back intact.
        val page = url("/article?id=7&page=2#top")
        val activity = launch<LoaderActivity>(Intent(AppDataHandler.context, LoaderActivity::class.java).setData(android.net.Uri.parse(page)))
        activity.findViewById<View>(ViewIds.share).performClick()
        val text = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        // The last line of the share text is parsed as a URI, and its decoded link parameter must
        // equal page. That only holds if & and # in the page URL were percent-encoded; otherwise
        // the parameter would end at "id=7".
        assertEquals(page, android.net.Uri.parse(text.lines().last()).getQueryParameter("link"))
    }

    @Test
    fun withoutWebViewModeAPageFallsBackFromTheCustomTabToTheWebView() {
        // Stores a flag row that turns web view mode off, then waits until getFlagDataOrDefault
        // reports it before opening the detail screen.
        AppDataHandler.flagDatabase.flagDao().insert(Flag(id = 1, WEBVIEW_MODE = false))
        until { !AppDataHandler.getFlagDataOrDefault().WEBVIEW_MODE }
        val activity = detail()
        // The source link is tapped, and the started activity is expected to be WebViewActivity
        // with the article URL.
        activity.findViewById<View>(ViewIds.sourceLink).performClick()
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop saves the first non-null
        // one in intent rather than reading it twice.
        until { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(WebViewActivity::class.java.name, intent!!.component!!.className)
        assertEquals(url("/article"), intent!!.getStringExtra(AppConstants.detailUrlKey))
    }

    @Test
    fun optionsDialogBookmarkStoresAFavouriteWithTheOgImageOfThePage() {
        // The stored story has an empty image, so the favourite's image can only come from the
        // og:image of the page at /article.
        AppDataHandler.appDatabase.storyDao().insert(listOf(story.copy(image = "")))
        documents("""{"app_data": {"NewsCategory": {"v": 1, "data": [{"id": "home", "dn": "Home"}]}}}""")
        val list = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
            .findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        // A long click on the row opens an options dialog. Its bookmark button must store the
        // favourite with the page's og:image and the story's description.
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performLongClick()
        idle(100)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bookmark).performClick()
        until { favorites.getByTitle("Library opens") != null }
        assertEquals(url("/og.png"), favorites.getByTitle("Library opens").image)
        assertEquals(story.description, favorites.getByTitle("Library opens").description)
    }

    @Test
    fun favouritesFromTheDashboardListTheFavouritesAndATapOpensTheArticle() {
        // Seeds one favourite before the dashboard opens, so the favourites list has exactly one
        // row.
        favorites.insert(Favorite("Saved story", url("/article"), url("/c.png"), "<p>Saved</p>"))
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        shadowOf(dashboard).clickMenuItem(R.id.action_favorites)
        val activity = launch<FavoriteListActivity>(shadowOf(dashboard).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        assertEquals("Saved story", list.getChildAt(0).text(ViewIds.title))
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, intent.component!!.className)
        // Tapping a favourite must open the detail screen with an RssItem that carries the
        // favourite's URL.
        assertEquals(url("/article"), intent.getParcelableExtra<RssItem>(AppConstants.getStoryDataKey())!!.url)
        // The row's options button must open a dialog that offers a bookmark button.
        list.getChildAt(0).findViewById<View>(ViewIds.textViewOptions).performClick()
        idle(100)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.bookmark))
    }
}
