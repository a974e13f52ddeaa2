/*
 * Shared harness for the app's Robolectric tests. launch records every activity controller it
 * builds, and the @After step tears those activities down before it wipes the databases and the
 * process-wide singletons. documents switches the Firestore data a test sees; idle drives the main
 * looper while real time passes. Subclasses call these from their tests and rely on resetApp
 * running after each one.
 */
package com.valrevio.news

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.work.impl.WorkManagerImpl
import app.core.AppDataHandler
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valrevio.news.view.city.MyCityDatabase
import com.valrevio.notification.db.NotificationDatabase
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Base of the app's Robolectric tests. Robolectric keeps static state from one test to the next
 * in this JVM while the app starts afresh for each: this clears what a second start would trip
 * on (the Firebase apps, WorkManager) and the rows a test stored.
 */
abstract class AppTest {
    /**
     * Filled by launch and emptied only through the teardown in resetApp.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Starts the activity [intent] names, as the app would, and destroys it after the test, so it
     * does not go on reacting to the next test's rows.
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> launch(intent: Intent): A {
        // Needs an explicit component; an implicit intent fails on the !! here.
        val type = Class.forName(intent.component!!.className) as Class<A>
        // The controller is recorded before setup(), so an activity whose setup throws is still
        // torn down afterwards.
        return Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()
    }

    /** Serves [json] as the Firestore document set from now on. */
    fun documents(json: String) {
        // The temp file lives until the JVM exits; the property then names it as the document
        // file.
        val file = File.createTempFile("documents", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty("firestore.documents", file.path)
        // The reset comes after the property is set, so later Firestore instances see the new
        // file.
        FirebaseFirestore.reset()
    }

    /** Runs the main looper for [millis], letting background work post back to it. */
    fun idle(millis: Long) {
        // A do-while so that idle(0) still runs one 50 ms looper step, which the tests use to
        // flush work posted by a click.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    @After
    fun resetApp() {
        // Reverse lifecycle order; done first so no live activity reacts to the tables being
        // cleared below.
        started.forEach { it.pause().stop().destroy() }
        // Log lines and rows stored by the test are removed here, so the next test starts with
        // empty stores.
        AppDataHandler.clearLogMessages()
        AppDataHandler.appDatabase.clearAllTables()
        AppDataHandler.userDatabase.clearAllTables()
        AppDataHandler.flagDatabase.clearAllTables()
        AppDataHandler.radioDatabase.clearAllTables()
        MyCityDatabase.getInstance(AppDataHandler.context)!!.clearAllTables()
        NotificationDatabase.getDatabase(AppDataHandler.context).clearAllTables()
        // Undoes the inline executor DbTestSupport installs, returning Room and LiveData to their
        // normal threads.
        ArchTaskExecutor.getInstance().setDelegate(null)
        System.clearProperty("firestore.documents")
        FirebaseFirestore.reset()
        // Without this a second start in the same JVM finds the Firebase apps already registered.
        FirebaseApp.clearInstancesForTest()
        WorkManagerImpl.setDelegate(null)
        // else the next start's WorkManager is this one, and its workers run in this test's app
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
