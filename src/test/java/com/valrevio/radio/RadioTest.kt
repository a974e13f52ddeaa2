/*
 * Robolectric tests of the radio and podcast screens, from the served documents through to
 * playback in MusicService's media session and its notification. Before each test, a MockWebServer
 * starts and answers every path with silent WAV audio, the cached MediaSessionConnection is
 * cleared, and a MusicService is created and registered as the bound service for its component, so
 * activities started later reach this same instance. Each test builds its app_data JSON with radio
 * and category, whose media links point at that server, and hands it to documents. It then opens
 * RadioTabActivity with start and polls through waitFor and playing, because results show up only
 * after idling. The session property reads playback state from the same service the activity binds
 * to.
 */
package com.valrevio.radio

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.AppDataHandler
import app.core.media.session.MediaSessionConnection
import com.androidlive.news.br.R
import com.google.android.material.tabs.TabLayout
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.RemoteDocumentVersion
import com.valrevio.news.util.CityPreferences
import com.valrevio.radio.UI.RadioTabActivity
import com.valrevio.radio.UI.adapter.PodcastTabFragment
import com.valrevio.radio.media.MusicService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PassThroughMediaController::class, ClockedAudioTrack::class])
class RadioTest : AppTest() {
    private val server = MockWebServer()
    private val app get() = AppDataHandler.context as Application
    private lateinit var service: MusicService
    /**
     * A new controller is built on each read from the token of the service made in startService,
     * and the !! fails if that service has no session token yet.
     */
    private val session get() = MediaControllerCompat(app, service.sessionToken!!)

    @Before
    fun startService() {
        server.dispatcher = object : Dispatcher() {
            // Each request gets a fresh buffer, so a second request for the same file still
            // receives the whole body. Three hundred seconds outlasts every 10-second wait in
            // these tests.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(wav(300))
        }
        server.start()
        // the connection an earlier test made is bound to that test's service
        MediaSessionConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LocalMediaSessions.install(app)
        // Robolectric binds a service only to the binder it is given
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Maps the service's component to the binder its onBind returns for the media browser
        // interface, so a bind from the app reaches this very service, the one whose token session
        // reads.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    @After
    fun stopServer() = server.shutdown()

    /** [seconds] of silence as an 8 kHz 8-bit mono WAV. */
    private fun wav(seconds: Int): Buffer {
        // At 8 kHz with one byte per sample, a second is 8000 bytes, so 300 seconds is 2,400,000
        // bytes. As a signed byte, -128 is 0x80, the midpoint of unsigned 8-bit PCM, which is
        // silence.
        val samples = ByteArray(8000 * seconds) { -128 }
        // The RIFF size counts everything after its own field: the 4-byte WAVE tag, the 24-byte
        // fmt chunk (8 header plus 16 body) and the 8-byte data header, 36 in all, plus the
        // samples. The fmt body is format 1 (PCM), one channel, 8000 samples per second, a byte
        // rate of 8000 (rate times one channel times one byte), block align 1 and 8 bits per
        // sample.
        return Buffer().writeUtf8("RIFF").writeIntLe(36 + samples.size).writeUtf8("WAVEfmt ").writeIntLe(16)
            .writeShortLe(1).writeShortLe(1).writeIntLe(8000).writeIntLe(8000).writeShortLe(1).writeShortLe(8)
            .writeUtf8("data").writeIntLe(samples.size).write(samples)
    }

    /**
     * Gives a bare "Radio" member with no surrounding braces, to be spliced into app_data. v is
     * the document version, and the categories are joined with ", ".
     */
    private fun radio(v: Int, vararg categories: String) = """"Radio": {"v": $v, "data": [${categories.joinToString()}]}"""

    /**
     * categoryName is the id upper-cased, so "news" becomes the tab text "NEWS". Station "one"
     * gets the title "Station one" and the link /one.wav on the mock server, and every station in
     * the call shares the same thumbnail.
     */
    private fun category(id: String, vararg stations: String, thumbnail: String = "") =
        """{"id": "$id", "categoryName": "${id.uppercase()}", "radioStationList": [${stations.joinToString { station ->
            """{"id": "$station", "title": "Station $station", "mediaLink": "${server.url("/$station.wav")}", "thumbnail": "$thumbnail"}"""
        }}]}"""

    /**
     * Calls idle(100) between tries for up to 10 seconds and then returns the last value, or null
     * if none appeared. Callers that need a value apply !!, so a timeout surfaces as a
     * NullPointerException.
     */
    private fun <T : Any> waitFor(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < end) idle(100)
        return value()
    }

    private fun start(): RadioTabActivity = Robolectric.buildActivity(RadioTabActivity::class.java).setup().get()

    private fun tabs(root: View) = root.findViewById<TabLayout>(ViewIds.tabs)!!.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Waits until the list has bound a holder for row 0, which requires the adapter to have items
     * and a layout pass to have run. Other positions are not waited for.
     */
    private fun rows(list: RecyclerView) = waitFor { list.takeIf { it.findViewHolderForAdapterPosition(0) != null } }!!

    private fun tap(list: RecyclerView, position: Int) =
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(ViewIds.topContainer)!!.performClick()

    /** Waits until the service's session plays [mediaId]. */
    private fun playing(mediaId: String, state: Int = PlaybackStateCompat.STATE_PLAYING) = waitFor {
        // The state and the metadata's media id must match in the same read, so a new state paired
        // with the previous station's id does not count. After the timeout, the AssertionError
        // reports what the session holds.
        true.takeIf { session.playbackState?.state == state && session.metadata?.description?.mediaId == mediaId }
    } ?: throw AssertionError("$mediaId not in state $state but ${session.playbackState?.state}, ${session.metadata?.description}")

    private fun playFirstStation(thumbnail: String = ""): RadioTabActivity {
        // Serves one category, "news", with stations one and two, taps row 0, and returns only
        // once "one" is playing.
        documents("""{"app_data": {${radio(1, category("news", "one", "two", thumbnail = thumbnail))}}}""")
        val activity = start()
        tap(waitFor { activity.findViewById<RecyclerView>(ViewIds.list) }!!, 0)
        playing("one")
        return activity
    }

    @Test
    fun radioDocumentGivesTheTabsAndIsReadAgainOnlyWhenNewer() {
        documents("""{"app_data": {${radio(1, category("news", "one"), category("music", "two"))}}}""")
        val first = start()
        assertEquals(listOf("NEWS", "MUSIC"), waitFor { tabs(first.window.decorView).takeIf { it.isNotEmpty() } })
        // Two categories with one station each give two stored stations.
        assertEquals(2, AppDataHandler.radioDatabase.radioStationDao().getAll().size)

        documents("""{"app_data": {${radio(2, category("talk", "three"))}}}""")
        // With remote version 1 recorded, matching what was read, the version-2 document now
        // served should not be fetched.
        AppDataHandler.appDatabase.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Radio", 1)))
        val same = start()
        // There is no event to wait for here, so a fixed second of idling gives a wrong refetch
        // time to show itself.
        idle(1000)
        assertEquals(listOf("NEWS", "MUSIC"), tabs(same.window.decorView))

        // Remote version 2 is newer than the 1 already read, so this start reads the served
        // document, and its single category TALK replaces both tabs.
        AppDataHandler.appDatabase.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("Radio", 2)))
        val newer = start()
        assertEquals(listOf("TALK"), waitFor { tabs(newer.window.decorView).takeIf { it == listOf("TALK") } })
    }

    @Test
    fun offlineTheScreenSaysSo() {
        // A null active network tells the app it is offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        start()
        // The cast fails unless the latest dialog is an androidx AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.no_network_connection), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun tappedStationPlaysThroughTheServiceAndIsMarked() {
        val list = playFirstStation().findViewById<RecyclerView>(ViewIds.list)!!
        val mark = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(ViewIds.musicGif)!!.visibility }
        // The marker may appear only after playback starts, so the test waits for it instead of
        // reading it at once.
        assertNotNull(waitFor { true.takeIf { mark(0) == View.VISIBLE } })
        assertEquals(View.GONE, mark(1))

        // the stopped service lets go of its player, and with it the audio focus
        service.onDestroy()
        // Only the request abandoned when the service is destroyed can fill this in.
        assertNotNull(shadowOf(app.getSystemService(AudioManager::class.java)).lastAbandonedAudioFocusRequest)
    }

    @Test
    fun notificationShowsTheStationWithItsControlsThoughItsArtDoesNotLoad() {
        // Port 1 on the loopback serves nothing, so the art load fails, yet the notification must
        // still show.
        playFirstStation(thumbnail = "http://127.0.0.1:1/art.png")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = waitFor { notifications.getNotification(MusicService.NOW_PLAYING_NOTIFICATION) }!!
        assertEquals("Station one", notification.extras.getCharSequence(Notification.EXTRA_TITLE)!!.toString())
        // Pause in the second slot means the session is playing; the last check expects that slot
        // to read Play after pausing.
        assertEquals(listOf("Previous", "Pause", "Next", "Stop"), notification.actions.map { it.title.toString() })
        // The pending intent's saved intent shows where a tap goes: the media button receiver,
        // carrying a pause key event.
        val pause = shadowOf(notification.actions[1].actionIntent).savedIntent
        assertEquals(ComponentName(app, MediaButtonReceiver::class.java), pause.component)
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, pause.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)!!.keyCode)
        // The service was put in the foreground with the same notification id.
        assertEquals(MusicService.NOW_PLAYING_NOTIFICATION, shadowOf(service).lastForegroundNotificationId)

        session.transportControls.pause()
        assertNotNull(waitFor { true.takeIf { notifications.getNotification(MusicService.NOW_PLAYING_NOTIFICATION).actions[1].title.toString() == "Play" } })
    }

    @Test
    fun playerButtonsGoThroughTheSession() {
        val player = playFirstStation().supportFragmentManager.findFragmentById(R.id.fragmentPlayer)!!.requireView()
        val title = player.findViewById<TextView>(ViewIds.title)!!
        assertNotNull(waitFor { true.takeIf { title.text.toString() == "Station one" } })
        // Next from one reaches two, the other station of the news category, and previous then
        // returns to one.
        player.findViewById<View>(ViewIds.skipNext)!!.performClick()
        playing("two")
        player.findViewById<View>(ViewIds.skipPrevious)!!.performClick()
        playing("one")
        // Play/pause toggles: the first click pauses one and the second resumes it, with the title
        // unchanged.
        player.findViewById<View>(ViewIds.playPause)!!.performClick()
        playing("one", PlaybackStateCompat.STATE_PAUSED)
        player.findViewById<View>(ViewIds.playPause)!!.performClick()
        playing("one")
        assertEquals("Station one", title.text.toString())
    }

    @Test
    fun podcastTabsListAndPlayTheirGroupsAndAreCachedFiveMinutes() {
        fun podcast(id: String, group: String) =
            """{"id": "$id", "title": "Podcast $id", "newscategory": "$group", "audiourl": "${server.url("/$id.wav")}", "image": ""}"""
        // The Radio document has one category, "podcast", with no stations. The podcasts sit under
        // media_data, in one list named "news", and their newscategory values become the tabs.
        fun serve(vararg podcasts: String) = documents("""{"app_data": {${radio(1, """{"id": "podcast", "categoryName": "Podcasts"}""")}},
            "media_data": {"Podcast": {"news": [${podcasts.joinToString()}]}}}""")
        fun podcastTabs(): View {
            val activity = start()
            val view = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PodcastTabFragment>().firstOrNull()?.view }!!
            waitFor { tabs(view).takeIf { it.isNotEmpty() } }
            return view
        }
        serve(podcast("p1", "Daily"), podcast("p2", "Daily"), podcast("p3", "Sport"))
        val tab = podcastTabs()
        // Three podcasts in two groups give two tabs: p1 and p2 in Daily, p3 in Sport.
        assertEquals(listOf("Daily", "Sport"), tabs(tab))
        val list = waitFor { tab.findViewById<ViewPager2>(ViewIds.container)!!.findViewById<RecyclerView>(ViewIds.list) }!!
        // The Daily list shows its two podcasts, and row 1 is p2.
        assertEquals(2, rows(list).adapter!!.itemCount)
        tap(list, 1)
        playing("p2")

        serve(podcast("p4", "Weekly"))
        val cached = podcastTabs()
        idle(1000)
        // Within five minutes of the last sync, the stored groups are shown even though only
        // Weekly is served now.
        assertEquals(listOf("Daily", "Sport"), tabs(cached))
        // Moving the stored sync time back six minutes puts it past the five-minute limit, so the
        // next start fetches again and Weekly replaces both groups.
        CityPreferences.putLong("pdct_sync_t", System.currentTimeMillis() - 6 * 60_000)
        val later = podcastTabs()
        assertEquals(listOf("Weekly"), waitFor { tabs(later).takeIf { it == listOf("Weekly") } })
    }
}
