/*
 * Robolectric tests of LiveTVActivity's playback and channel list, and of LivetvViewModel's rule
 * for refetching channels. Each test instance starts one MockWebServer on the loopback at a free
 * port. It records every requested path in paths, answering .m3u8 paths with a one-segment live
 * playlist and all others with MPEG-TS null packets, so the tests learn how the player read a URL
 * from the paths it asks for next. waitFor polls with idle and then asserts, so a condition still
 * unmet after 15 seconds fails the test. The server is shut down after each test.
 */
package com.valrevio.video.livetv

import android.app.Application
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.LiveTV
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.RemoteDocumentVersion
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveTVActivityTest : AppTest() {
    /**
     * The server's threads append to this list while the test thread reads it, hence a thread-safe
     * list.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path!!
                // Only the path's ending decides the reply, so a .mp4 or .ts request gets the
                // packet body.
                return if (request.path!!.endsWith(".m3u8")) {
                    // a live playlist of one segment
                    MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nseg0.ts\n")
                } else {
                    // MPEG-TS null packets: a stream that holds nothing yet
                    val packet = ByteArray(188).also { it[0] = 0x47; it[1] = 0x1F; it[2] = 0xFF.toByte(); it[3] = 0x10 }
                    // Ten 188-byte packets, 1880 bytes in all.
                    MockResponse().setBody(Buffer().apply { repeat(10) { write(packet) } })
                }
            }
        }
        // Port 0 asks for any free port, and url reads back the one chosen.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < end) idle(100)
        assertTrue(check())
    }

    /**
     * Fails with a NullPointerException if the view has no player or no current item yet.
     */
    private fun playing(activity: LiveTVActivity) =
        activity.findViewById<PlayerView>(ViewIds.playerView).player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun playsTheFirstChannelThenTheTappedOne() {
        documents("""{"app_data": {"LiveTV": {"v": 1, "data": [
            {"id": 1, "dn": "One", "url": "${url("/live/one.m3u8")}", "image": ""},
            {"id": 2, "dn": "Two", "url": "${url("/two.mp4")}", "image": ""}]}}}""")
        val activity = Robolectric.buildActivity(LiveTVActivity::class.java).setup().get()
        // the playlist was read as HLS: its segment is asked for next
        waitFor { "/live/seg0.ts" in paths }
        assertEquals(url("/live/one.m3u8"), playing(activity))
        assertEquals("One", activity.findViewById<TextView>(ViewIds.tvname).text.toString())
        // After setup, the first channel plays and is the only one selected.
        assertEquals(listOf(true, false), activity.channelAdapter!!.currentItems().map { it.isSelected })

        activity.findViewById<RecyclerView>(ViewIds.list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A .mp4 URL loads progressively, so a request for its own path shows the player switched
        // to it.
        waitFor { "/two.mp4" in paths }
        assertEquals(url("/two.mp4"), playing(activity))
        assertEquals("Two", activity.findViewById<TextView>(ViewIds.tvname).text.toString())
        assertEquals(listOf(false, true), activity.channelAdapter!!.currentItems().map { it.isSelected })
    }

    @Test
    fun contentTypeComesFromTheUrl() {
        // Only create runs, so nothing plays, and buildMediaSource is called directly.
        val activity = Robolectric.buildActivity(LiveTVActivity::class.java).create().get()
        // Reflection with isAccessible reaches the method whatever its visibility.
        val build = LiveTVActivity::class.java.getDeclaredMethod("buildMediaSource", Uri::class.java)
        build.isAccessible = true
        fun source(url: String) = build.invoke(activity, Uri.parse(url))!!.javaClass
        // The source class follows the URL: .mpd gives DASH, .ism/Manifest SmoothStreaming, .m3u8
        // HLS, and anything else progressive.
        assertEquals(DashMediaSource::class.java, source("http://127.0.0.1/tv/manifest.mpd"))
        assertEquals(SsMediaSource::class.java, source("http://127.0.0.1/tv/live.ism/Manifest"))
        assertEquals(HlsMediaSource::class.java, source("http://127.0.0.1/tv/index.m3u8"))
        assertEquals(ProgressiveMediaSource::class.java, source("http://127.0.0.1/tv/clip.mp4"))
        // RTSP has no factory here: the load is refused
        val error = assertThrows(InvocationTargetException::class.java) { source("rtsp://127.0.0.1/tv") }
        // Method.invoke wraps what the method throws, so the IllegalStateException is the cause.
        assertTrue(error.cause is IllegalStateException)
    }

    @Test
    fun channelsAreRefetchedOnlyForANewerRemoteVersion() {
        documents("""{"app_data": {"LiveTV": {"v": 2, "data": [{"id": 1, "dn": "New", "url": "${url("/new.mp4")}"}]}}}""")
        val db = AppDataHandler.appDatabase
        db.liveTvDao().insert(listOf(LiveTV(1, "Old", url("/old.mp4"))))
        db.localDocumentVersionDao().insert(LocalDocumentVersion("LiveTV", 1))
        // The stored channel "Old" is at local version 1, and the recorded remote version is also
        // 1.
        db.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("LiveTV", 1)))
        fun channels(): List<String> {
            // Only the constructor runs here. Any fetch it starts must finish within the idle(500)
            // before the query.
            LivetvViewModel(AppDataHandler.context as Application)
            idle(500)
            // The cursor moves once per row, giving every dn in row order.
            return db.query("SELECT dn FROM LiveTV", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }
        assertEquals(listOf("Old"), channels())
        db.documentVersionDao().insertAll(listOf(RemoteDocumentVersion("LiveTV", 2)))
        // Remote version 2 now beats local 1, so "New" replaces "Old" and the local version
        // becomes 2.
        assertEquals(listOf("New"), channels())
        assertEquals(2, db.localDocumentVersionDao().getVersion("LiveTV").v)
    }
}
