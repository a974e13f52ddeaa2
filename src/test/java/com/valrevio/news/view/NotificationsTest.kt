package com.valrevio.news.view

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.AppTest
import com.valrevio.news.ViewIds
import com.valrevio.news.model2.NewsItem
import com.valrevio.news.model2.RssItem
import com.valrevio.news.util.AppConstants
import com.valrevio.news.view.detail.LoaderDialog
import com.valrevio.news.view.home.DashboardActivity
import com.valrevio.news.view.notificationlist.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppTest() {
    private val inbox get() = AppDataHandler.userDatabase.notificationDao()

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) if (check()) return else idle(50)
    }

    private fun notification(title: String, url: String? = "http://127.0.0.1/$title") =
        inbox.insert(NewsItem().apply { this.title = title; this.url = url })

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(ViewIds.title).text.toString() }

    @Test
    fun inboxListsNewestFirstAndATapOpensTheStoredStoryOrOneMadeFromTheRow() {
        notification("Stored")
        notification("Fresh")
        AppDataHandler.appDatabase.storyDao().insert(listOf(RssItem(title = "Stored", categoryId = "home", url = "http://127.0.0.1/story")))
        val dashboard = launch<DashboardActivity>(Intent(AppDataHandler.context, DashboardActivity::class.java))
        shadowOf(dashboard).clickMenuItem(R.id.action_notifications)
        val activity = launch<NotificationActivity>(shadowOf(dashboard).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(ViewIds.list)
        assertEquals(listOf("Fresh", "Stored"), list.titles())

        fun opened() = shadowOf(activity).nextStartedActivity.getParcelableExtra<RssItem>(AppConstants.getStoryDataKey())!!
        list.getChildAt(1).findViewById<View>(ViewIds.topContainer).performClick()
        assertEquals("http://127.0.0.1/story", opened().url)
        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performClick()
        assertEquals("http://127.0.0.1/Fresh", opened().url)

        list.getChildAt(0).findViewById<View>(ViewIds.topContainer).performLongClick()
        idle(100)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("loader_fragment") is LoaderDialog)
    }

    @Test
    fun leavingTrimsTo200AndDeleteAllAsksThenClearsAndAnEmptyInboxCloses() {
        (1..205).forEach { notification("N$it") }
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup().pause()
        assertEquals(200, inbox.getAll().size)
        assertEquals("N205", inbox.getAll().first().title)
        assertEquals("N6", inbox.getAll().last().title)

        val activity = controller.resume().get()
        fun answer(button: Int) {
            shadowOf(activity).clickMenuItem(R.id.action_delete_all)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle(100)
        }
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(200, inbox.getAll().size)
        assertFalse(activity.isFinishing)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, inbox.getAll().size)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()

        assertTrue(launch<NotificationActivity>(Intent(AppDataHandler.context, NotificationActivity::class.java)).isFinishing)
    }
}
