/*
 * Drives three dashboard extras end to end: the feedback form, the log viewer and the update
 * prompt. Each test seeds data first, either through a Firestore document set, the log message
 * list or an AppUpdate row. It then opens the dashboard with the shared launch helper, follows the
 * menu action or start-up dialog, and checks both the screen and the stored data. The teardown in
 * AppTest destroys every activity opened here, including the ones reached from the dashboard.
 */
package com.valrevio.news

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.google.firebase.firestore.FirebaseFirestore
import com.valrevio.news.model2.AppUpdate
import com.valrevio.news.view.home.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Feedback, the log viewer and the update dialog, each reached from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ExtrasTest : AppTest() {

    /**
     * Opens the dashboard, lets it work for [millis], picks the menu action [id] and starts the
     * screen it asks for.
     */
    private fun fromDashboard(id: Int, millis: Long = 0): android.app.Activity {
        // Launched through the shared helper so the dashboard is destroyed after the test along
        // with the screen.
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        idle(millis)
        // clickMenuItem returns false if no item with that id was handled, which fails the test
        // here.
        assertTrue(shadowOf(dashboard).clickMenuItem(id))
        // The screen itself goes through launch too, so it is also registered for teardown.
        return launch(shadowOf(dashboard).nextStartedActivity)
    }

    /**
     * Reads the feedback list stored in the userfeedback document, so the tests can check exactly
     * what submit appended.
     */
    private fun feedbackEntries(): Any? = FirebaseFirestore.getInstance()
        .collection("comandroidlivenewsbr").document("userfeedback").get().result.toObject(Map::class.java)!!["feedback"]

    @Test
    fun feedbackIsAddedAsOneDatedEntryAndBlankTextIsRefused() {
        // One entry already exists, so the test can check that new feedback is appended rather
        // than replacing the list.
        documents("""{"comandroidlivenewsbr": {"userfeedback": {"feedback": ["old"]}}}""")
        val screen = fromDashboard(R.id.action_feedback)
        screen.findViewById<TextView>(ViewIds.name).text = "  Ana "
        // Whitespace and a newline only; the test expects this to count as blank.
        screen.findViewById<TextView>(ViewIds.feedback).text = "  \n"
        screen.findViewById<View>(ViewIds.submit).performClick()
        // A refused submit shows a toast only: no dialog, and the stored list stays ["old"].
        assertEquals(screen.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("old"), feedbackEntries())

        screen.findViewById<TextView>(ViewIds.feedback).text = "Great app"
        screen.findViewById<View>(ViewIds.submit).performClick()
        // The entry is expected as date, trimmed name and text joined by " - ". The date uses the
        // default locale, so "  Ana " with "Great app" becomes e.g. "05 Mar 2024 - Ana - Great
        // app".
        val today = SimpleDateFormat("dd MMM yyyy").format(Date())
        assertEquals(listOf("old", "$today - Ana - Great app"), feedbackEntries())
        val thanks = ShadowDialog.getLatestDialog() as AlertDialog
        // The screen must stay open until the thank-you dialog is confirmed; idle(0) then lets the
        // finish take effect.
        assertFalse(screen.isFinishing)
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun logScreenListsTheFeedLinksANewsListSkippedForWantOfDomainInfo() {
        // No DomainInfo row exists for nowhere.in, so the feed under this category gives the log
        // line checked below.
        documents("""{"app_data": {"NewsCategory": {"v": 1, "data": [{"id": "home", "dn": "Home", "urls": ["http://nowhere.in/feed"]}]}}}""")
        // Waits 500 ms so the dashboard's lists have time to log before the log screen opens.
        val list = fromDashboard(R.id.action_log, 500).findViewById<RecyclerView>(ViewIds.list)
        // Robolectric never lays out on its own, and a RecyclerView has no child views until then.
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000x1000 layout gives room for the
        // rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertTrue((0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.city).text.toString() }
            .contains("nowhere.in domainInfo not found for http://nowhere.in/feed"))
    }

    @Test
    fun logViewerFiltersAsTypedAndDeleteClearsEvenWhileFiltered() {
        // Seeded directly, before the screen opens, so the viewer starts with 3 rows.
        AppDataHandler.logMessages.addAll(listOf("http://a.in/Sport/1", "http://b.in/news/2", "http://c.in/sport/3"))
        val screen = fromDashboard(R.id.action_log)
        val list = screen.findViewById<RecyclerView>(ViewIds.list)
        val input = screen.findViewById<TextView>(ViewIds.userPlaceInput)
        assertEquals(3, list.adapter!!.itemCount)
        // The filter ignores case: "SPORT" keeps a.in/Sport/1 and c.in/sport/3, giving 2.
        input.text = "SPORT"
        // The 300 ms idle lets the filter's result reach the adapter before the count is read.
        idle(300)
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("http://a.in/Sport/1", (list.getChildAt(0).findViewById<TextView>(ViewIds.city)).text.toString())
        input.text = ""
        idle(300)
        assertEquals(3, list.adapter!!.itemCount)
        // "news" matches only b.in/news/2, so one row is left.
        input.text = "news"
        idle(300)
        assertEquals(1, list.adapter!!.itemCount)
        // Deleting while filtered still empties the whole log store as well as the list.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_delete))
        assertTrue(AppDataHandler.logMessages.isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
    }

    /** The dialog the dashboard shows on start for the stored AppUpdate row [update], if any. */
    private fun updateDialog(update: AppUpdate): Pair<DashboardActivity, AlertDialog?> {
        // At most one update row is kept, so each call replaces the previous one.
        AppDataHandler.appDatabase.getAppUpdateDao().clear()
        AppDataHandler.appDatabase.getAppUpdateDao().insert(update)
        // Clearing recorded dialogs means a null result really means this dashboard showed none.
        ShadowDialog.reset()
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        return dashboard to ShadowDialog.getLatestDialog() as AlertDialog?
    }

    @Test
    fun updateDialogShowsForAListedVersionOnlyAndForcedHasNoNotThisTime() {
        // Only lists that hold 30 get a dialog, so 30 is the version the check matches in this
        // setup; [28, 29] shows nothing.
        assertNull(updateDialog(AppUpdate(id = 1, msg = "New", versions = listOf(28, 29))).second)

        val (dashboard, dialog) = updateDialog(AppUpdate(id = 1, msg = "New", versions = listOf(29, 30)))
        assertEquals(View.VISIBLE, dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals(dashboard.getString(R.string.not_thistime), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
        // The update button is expected to open the app's store page through an ACTION_VIEW
        // intent.
        val store = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.androidlive.news.br", store.dataString)

        // force = true: the positive button reads "update" and the negative button is GONE, so the
        // dialog cannot be put off.
        val forced = updateDialog(AppUpdate(id = 1, msg = "New", force = true, versions = listOf(30))).second!!
        assertEquals(dashboard.getString(R.string.update), forced.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
