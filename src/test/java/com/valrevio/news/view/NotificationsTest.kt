/*
 * Robolectric tests for the notification inbox and the notification sender screen, driven through
 * the real activities, the app's databases and a MockWebServer on 127.0.0.1. Inbox rows are
 * written straight into the notification DAO or arrive through the app's messaging service, and
 * each test reads back titles, started intents, dialogs and toasts. The sender tests put districts
 * and stories in the local cache or serve them in an app_data document, then check the tabs, the
 * popup actions and the request posted to the endpoint named by the fcm.url system property.
 * Background work is awaited by polling with until, not by one fixed wait.
 */
package com.valrevio.news.view

import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.District
import com.valrevio.news.model2.NewsItem
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import com.valrevio.news.view.detail.LoaderDialog
import com.valrevio.news.view.home.DashboardActivity
import com.valrevio.news.view.notificationlist.NotificationActivity
import com.valrevio.notification.NotificationHomeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {
    /**
     * A getter, so every use fetches the DAO of whatever user database AppDataHandler holds at
     * that moment.
     */
    private val inbox get() = AppDataHandler.userDatabase.notificationDao()

    private fun until(check: () -> Boolean) {
        // Polls up to 200 times with idle(50) between failed tries, and returns without failing
        // when the check never holds; the assertion after it then reports the real mismatch.
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    private fun notification(title: String, url: String? = "http://127.0.0.1/$title") =
        inbox.insert(NewsItem().apply { this.title = title; this.url = url })

    /**
     * Reads the title of each laid-out child in display order, so it sees only the rows the
     * RecyclerView has attached, not the whole adapter.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(ViewIds.title).text.toString() }

    @Test
    fun inboxListsNewestFirstAndATapOpensTheStoredStoryOrOneMadeFromTheRow() {
        // Inserted oldest first, so the inbox must show them reversed: Fresh, Stored, Bare.
        notification("Bare", url = null)
        notification("Stored")
        notification("Fresh")
        AppDataHandler.appDatabase.storyDao().insert(listOf(RssItem(title = "Stored", categoryId = "home", url = "http://127.0.0.1/story")))
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        shadowOf(dashboard).clickMenuItem(R.id.action_notifications)
        // The inbox is reached through the dashboard's menu, and the intent that menu started is
        // the one launched.
        val activity = launch<NotificationActivity>(shadowOf(dashboard).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        assertEquals(listOf("Fresh", "Stored", "Bare"), list.titles())

        // Each call takes the next started activity from the shadow, so it has to follow exactly
        // one click; the story is read back under the app's story-data key.
        fun opened() = shadowOf(activity).nextStartedActivity.getParcelableExtra<RssItem>(AppConstants.getStoryDataKey())!!
        // Row 1 is Stored after the newest-first sort.
        list.getChildAt(1).findViewById<View>(ViewIds.topContainer).performClick()
        assertEquals("http://127.0.0.1/story", opened().url)
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performClick()
        // Fresh has no stored story, so a story is made from the row and keeps the row's own link.
        assertEquals("http://127.0.0.1/Fresh", opened().url)
        // a message without a link opens its title alone
        list.getChildAt(2).findViewById<View>(ViewIds.topContainer).performClick()
        assertEquals(listOf("Bare", ""), opened().let { listOf(it.title, it.url) })

        // A long press opens the options dialog; idle lets its fragment transaction commit before
        // the tag lookup.
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performLongClick()
        idle(100)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("loader_fragment") is LoaderDialog)
    }

    @Test
    fun topicMessagesBecomeInboxRowsNewestFirstWithImageAndCountedUntilTheInboxOpens() {
        val context = AppDataHandler.context
        // Firebase Cloud Messaging delivers incoming messages with this action, so the service is
        // found by the action and not by class name.
        val event = Intent("com.google.firebase.MESSAGING_EVENT")
        // single() fails the test unless exactly one service in the app's package handles that
        // action.
        val receiver = context.packageManager.queryIntentServices(event.setPackage(context.packageName), 0).single().serviceInfo.name
        for (title in listOf("Rain", "Flood")) {
            // Each message starts a fresh service instance with title, url and image_url extras;
            // startCommand hands the intent over as a delivered message.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(receiver) as Class<Service>, Intent(event).putExtra("title", title)
                .putExtra("url", "http://127.0.0.1/$title").putExtra("image_url", "http://127.0.0.1/$title.png")).create().startCommand(0, 1)
            // The row is not stored at once, so the loop waits for each title before sending the
            // next, which makes Rain older than Flood.
            until { inbox.getAll().any { it.title == title } }
        }
        // Each stored message adds one to the NOTIFICATION_COUNT preference: two messages give 2.
        assertEquals(2, CityPreferences.getInt("NOTIFICATION_COUNT", 0))
        val dashboard = launch<DashboardActivity>(Intent(context, DashboardActivity::class.java))
        shadowOf(dashboard).clickMenuItem(R.id.action_notifications)
        val activity = launch<NotificationActivity>(shadowOf(dashboard).nextStartedActivity)
        // Opening the inbox resets the unread count to 0.
        assertEquals(0, CityPreferences.getInt("NOTIFICATION_COUNT", 0))
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        assertEquals(listOf("Flood", "Rain"), list.titles())
        // A message that carried image_url shows the row image.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(ViewIds.image).visibility)
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performLongClick()
        idle(100)
        val options = activity.supportFragmentManager.findFragmentByTag("loader_fragment") as LoaderDialog
        // The options dialog gets the long-pressed row's link in its arguments under the app's URL
        // key.
        assertEquals("http://127.0.0.1/Flood", options.requireArguments().getString(AppConstants.getUrlKey()))
    }

    @Test
    fun leavingTrimsTo200AndDeleteAllAsksThenClearsAndAnEmptyInboxCloses() {
        (1..205).forEach { notification("N$it") }
        // setup() then pause(): leaving the screen is what trims, so the row count is checked only
        // after the pause.
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup().pause()
        // Trimming 205 rows to 200 keeps the newest: N205 first, down to N6, with N1 to N5 gone.
        assertEquals(200, inbox.getAll().size)
        assertEquals("N205", inbox.getAll().first().title)
        assertEquals("N6", inbox.getAll().last().title)

        val activity = controller.resume().get()
        // Opens Delete all from the menu, presses one button of the confirmation dialog it shows,
        // then lets the deletion run.
        fun answer(button: Int) {
            shadowOf(activity).clickMenuItem(R.id.action_delete_all)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle(100)
        }
        // The negative button keeps all 200 rows and leaves the screen open.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(200, inbox.getAll().size)
        assertFalse(activity.isFinishing)
        // The positive button empties the inbox and finishes the screen, since nothing is left to
        // show.
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, inbox.getAll().size)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()

        // A fresh launch onto an empty inbox finishes at once.
        assertTrue(launch<NotificationActivity>(Intent(AppDataHandler.context, NotificationActivity::class.java)).isFinishing)
    }

    @Test
    fun senderStartedBeforeAnySyncSyncsThenShowsATabPerDistrictWithItsNews() {
        // Port 0 lets the system pick a free port; the district feed URL below embeds it.
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // Only one response is queued, for Lucknow's feed; Kanpur lists no urls, so nothing is
        // fetched for it.
        server.enqueue(MockResponse().setBody(rss("Metro opens")))
        documents("""{"app_data": {"DomainInfo": {"v": 1, "data": [{"url": "127.0.0.1", "dn": "Local"}]},
            "City": {"v": 1, "data": [{"districtName": "Lucknow", "districtNameHindi": "लखनऊ", "urls": ["http://127.0.0.1:${server.port}/lucknow"]},
                {"districtName": "Kanpur", "districtNameHindi": "कानपुर"}]}}}""")
        val sender = launch<NotificationHomeActivity>(Intent(AppDataHandler.context, NotificationHomeActivity::class.java))
        val tabs = sender.findViewById<TabLayout>(ViewIds.tabs)
        // The tabs appear only once the sync has stored both districts.
        until { tabs.tabCount == 2 }
        // The tabs carry the Hindi names, in document order.
        assertEquals(listOf("लखनऊ", "कानपुर"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Page 0 of the pager is Lucknow's list, filled from the queued feed.
        val list = sender.findViewById<ViewPager>(ViewIds.container).getChildAt(0).findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        assertEquals(listOf("Metro opens"), list.titles())
        server.shutdown()
    }

    @Test
    fun senderPostsTheEditedTitleToTheDistrictTopicAndMarksItSent() {
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // The send endpoint is read from this system property, so posts go to the mock server
        // under /fcm/; it is cleared at the end so later tests do not inherit it.
        System.setProperty("fcm.url", server.url("/fcm/").toString())
        // A story belongs to a district when its categoryId equals the district's Hindi name.
        AppDataHandler.appDatabase.cityLocalCache().insert(listOf(District("Lucknow", "लखनऊ")))
        AppDataHandler.appDatabase.storyDao().insert(listOf(RssItem(title = "Rain expected - Local Times", categoryId = "लखनऊ",
            url = "http://127.0.0.1/rain", image = "http://127.0.0.1/rain.png", updateTime = System.currentTimeMillis())))
        // The sender is opened through its launcher entry, which also checks that the manifest
        // lists it as a MAIN/LAUNCHER activity; single fails unless there is exactly one match.
        val launcher = AppDataHandler.context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppDataHandler.context.packageName), 0)
        val entry = launcher.single { it.activityInfo.name == NotificationHomeActivity::class.java.name }
        val sender = launch<NotificationHomeActivity>(Intent().setClassName(entry.activityInfo.packageName, entry.activityInfo.name))
        val list = sender.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        // The selected city shows the English district name.
        assertEquals("Lucknow", sender.findViewById<TextView>(ViewIds.selectedCity).text.toString())
        // The row cuts the title at its "-", so "Rain expected - Local Times" shows as "Rain
        // expected " with the trailing space kept.
        assertEquals(listOf("Rain expected "), list.titles())

        // Opens the row's overflow popup and fires the item whose id is the given string resource,
        // the ids that popup menu uses.
        fun choose(action: Int) {
            list.getChildAt(0).findViewById<View>(ViewIds.textViewOptions).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(action, 0)
        }
        choose(R.string.edit)
        val title = sender.findViewById<EditText>(ViewIds.etTitle)
        // Edit copies the shortened title into the edit field.
        assertEquals("Rain expected ", title.text.toString())
        title.setText("Heavy rain in Lucknow")
        // With the image box cleared, the post must carry no image_url.
        sender.findViewById<CheckBox>(ViewIds.sendImage).isChecked = false
        // Queued before sending, so the post gets a success reply with a message id.
        server.enqueue(MockResponse().setBody("""{"message_id": 42}"""))
        choose(R.string.send)
        val sent = sender.findViewById<TextView>(ViewIds.sentCount)
        // The sent counter reaches 1 only after the reply arrives, and the sent row's title turns
        // red.
        until { sent.text.toString() == "1" }
        assertEquals("1", sent.text.toString())
        assertEquals(Color.RED, list.getChildAt(0).findViewById<TextView>(ViewIds.title).currentTextColor)
        // takeRequest returns the first recorded request, which is the successful post.
        val request = server.takeRequest()
        assertEquals("/fcm/send", request.path)
        assertEquals("key=", request.getHeader("Authorization"))
        val body = JSONObject(request.body.readUtf8())
        // The topic is /topics/ plus the English district name, while the data's city field
        // carries the Hindi name.
        assertEquals("/topics/Lucknow", body.getString("to"))
        val data = body.getJSONObject("data")
        assertEquals(listOf("Heavy rain in Lucknow", "http://127.0.0.1/rain", "लखनऊ", false),
            listOf(data.getString("title"), data.getString("url"), data.getString("city"), data.has("image_url")))

        // a message FCM refuses is not logged as sent
        server.enqueue(MockResponse().setResponseCode(401))
        // With a 401 queued, the toast is the only result, and the counter must stay at 1.
        choose(R.string.send)
        until { ShadowToast.getTextOfLatestToast() == "Not sent" }
        assertEquals("Not sent", ShadowToast.getTextOfLatestToast())
        assertEquals("1", sent.text.toString())
        System.clearProperty("fcm.url")
        server.shutdown()
    }

    @Test
    fun senderOptionsHandTheWholeStoryToTheNotificationToolOrSayItIsMissing() {
        AppDataHandler.appDatabase.cityLocalCache().insert(listOf(District("Lucknow", "लखनऊ")))
        // The ampersand, query and fragment check that the values survive being put into the
        // link's query parameters.
        AppDataHandler.appDatabase.storyDao().insert(listOf(RssItem(title = "Rain & floods", categoryId = "लखनऊ",
            url = "http://127.0.0.1/rain?id=1#top", image = "http://127.0.0.1/rain.png", updateTime = System.currentTimeMillis())))
        val sender = launch<NotificationHomeActivity>(Intent(AppDataHandler.context, NotificationHomeActivity::class.java))
        val list = sender.findViewById<RecyclerView>(ViewIds.list)
        until { list.childCount == 1 }
        // Activities started from the sender are read from the application shadow.
        val app = shadowOf(sender.application)
        // A long press opens the story's options dialog, and its send-notification button hands
        // the story to another activity.
        fun send() {
            list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performLongClick()
            idle(100)
            ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.sendNotification).performClick()
        }
        send()
        var started: Intent? = null
        // Waits for the started intent and keeps it, since nextStartedActivity removes what it
        // returns.
        until { app.nextStartedActivity?.also { started = it } != null }
        // getQueryParameter decodes each value, so the exact title, link and city must come back.
        val link = started!!.data!!
        assertEquals(listOf("Rain & floods", "http://127.0.0.1/rain?id=1#top", "लखनऊ"),
            listOf("title", "url", "city").map { link.getQueryParameter(it) })

        // From here Robolectric throws when no activity resolves a started intent, and the app
        // answers that with the toast FCM not found.
        app.checkActivities(true)
        send()
        until { ShadowToast.getTextOfLatestToast() == "FCM not found" }
        assertEquals("FCM not found", ShadowToast.getTextOfLatestToast())
    }
}
