/*
 * Boots the app under Robolectric and steps through its start-up chain. Each intent an activity
 * starts is turned into the next activity, until the dashboard appears or the time limit passes. A
 * MockWebServer answers all HTTP traffic from disk for the whole run. The main looper is advanced
 * in short slices with real sleeps between them, so background threads get time to post results
 * back before texts are read and the window is drawn.
 */
package com.valrevio.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.valrevio.news.view.home.DashboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress

/**
 * The README's start command (not part of `mvn test`): boots the manifest's Application, launches
 * its launcher activity and follows each activity it starts until the dashboard shows, printing
 * each activity and the texts on screen, then saves a screenshot as target/start.png.
 * -Dfirestore.documents names the document file; -Dstart.seconds the time limit (default 60).
 * The feeds and pages the documents point at are served from stubs/site on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // The port is fixed rather than picked free, so start() throws if another process already
        // holds 8080.
        val site = MockWebServer().apply { dispatcher = SiteDispatcher(File("stubs/site")) }
        site.start(InetAddress.getByName("127.0.0.1"), 8080)
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The property is in seconds: "60" gives a deadline 60000 ms ahead; a non-numeric value
        // throws NumberFormatException.
        val deadline = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "60").toLong()
        var activity: Activity? = null
        // A null launch intent skips the loop entirely, and the activity!! below then throws.
        while (intent != null && System.currentTimeMillis() < deadline) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() drives create, start, resume and visible, so anything the activity does on
            // resume has already run here.
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Started: ${type.name}")
            if (activity is DashboardActivity) break
            // Cleared so the inner loop waits for a new start instead of rebuilding the same
            // activity.
            intent = null
            while (intent == null && System.currentTimeMillis() < deadline) {
                // idleFor moves Robolectric's clock 100 ms and runs what fell due; the sleep gives
                // worker threads real time.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
                // nextStartedActivity hands each recorded intent over once and returns null until
                // one exists.
                intent = shadowOf(app).nextStartedActivity
            }
        }
        // the dashboard's tabs fetch their documents and feeds in the background
        val shown = System.currentTimeMillis() + 5000
        // This wait is not bound by the deadline, so the run can last about five seconds past it.
        while (System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // This is the last activity built, which is not the dashboard if the deadline ran out
        // first.
        val root = activity!!.window.decorView
        texts(root).forEach { println("Text: $it") }
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> texts(d.window!!.decorView).forEach { println("Dialog: $it") } }
        // createBitmap rejects a zero width or height, which an unlaid-out view reports, so each
        // side is raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
        site.shutdown()
    }

    /** Answers each request with the file of [root] at its path (the query left out). */
    private class SiteDispatcher(private val root: File) : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // encodedPath leaves out the query and keeps percent escapes; trimming the slash keeps
            // the lookup under root, e.g. /a/b.xml reads stubs/site/a/b.xml.
            val file = File(root, request.requestUrl!!.encodedPath.trimStart('/'))
            // Directories and missing files both answer 404.
            if (!file.isFile) return MockResponse().setResponseCode(404)
            val type = mapOf("xml" to "application/rss+xml", "html" to "text/html", "png" to "image/png")[file.extension]
            return MockResponse().setHeader("Content-Type", type ?: "application/octet-stream").setBody(Buffer().write(file.readBytes()))
        }
    }

    /**
     * Depth-first, children in index order; an INVISIBLE or GONE view hides its whole subtree, and
     * TextView subclasses such as buttons count as text.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
