/*
 * Follows the real start path, from the manifest's launcher activity to the dashboard, in three
 * data setups: a stored Splash row, a fresh document set that must be synced first, and no
 * document set at all. The local launch checks the manifest wiring and builds the splash screen.
 * nextStarted then polls the application for the intent the splash fires, driving the main looper
 * while it waits. That intent is either checked on its own or built into the dashboard with the
 * shared launch.
 */
package com.valrevio.news

import android.content.Intent
import android.view.View
import app.core.AppDataHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.valrevio.news.model2.Splash
import com.valrevio.news.view.SplashActivity
import com.valrevio.news.view.home.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    /**
     * Fails early if the manifest's application class or launcher activity changes, before any
     * timing is tested.
     */
    private fun launch(): SplashActivity {
        val app = AppDataHandler.context
        assertEquals(VCHApplication::class.java, app.javaClass)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * Each round idles 100 ms, then takes the first intent recorded since the last read; null once
     * millis pass with none.
     */
    private fun nextStarted(millis: Long): Intent? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(100)
            shadowOf(AppDataHandler.context as VCHApplication).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun storedSplashRowWaitsItsDurationThenOpensTheDashboard() {
        // A stored row with duration 3000 means the splash should hold for about 3 s before moving
        // on.
        AppDataHandler.appDatabase.appConfigDao().insert(Splash(id = 1, v = 1, dn = "Hello", duration = 3000))
        val splash = launch()
        // 300 ms in, the timer is showing and nothing has started, because 3000 ms have not yet
        // passed.
        idle(300)
        assertEquals(View.VISIBLE, splash.findViewById<View>(ViewIds.timerContainer).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
        val intent = nextStarted(10_000)!!
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getBooleanExtra("startedFromSplash", false))
        // Building the dashboard from the splash's intent checks that it starts with the extra
        // set.
        Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
    }

    @Test
    fun firstRunSyncsThenOpensTheDashboardSubscribedToTheDefaultCitysDistrictTopic() {
        // Splash and City arrive only through the document set, so the dashboard intent proves the
        // sync ran first.
        documents("""{"app_data": {"Splash": {"id": 1, "v": 2, "dn": "News", "duration": 1000},
            "City": {"v": 1, "data": [{"districtName": "Lucknow", "districtNameHindi": "लखनऊ"}]}}}""")
        launch()
        val intent = nextStarted(10_000)!!
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        assertNotNull(AppDataHandler.appDatabase.appConfigDao().getAppInfo())
        launch<DashboardActivity>(intent)
        idle(100)
        // The topic is the English districtName, not the Hindi one.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("Lucknow"))
    }

    @Test
    fun emptyDocumentSetStillReachesTheDashboard() {
        // No documents call, and resetApp clears the property, so no document file is named at
        // all.
        launch()
        val intent = nextStarted(10_000)!!
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
    }
}
