/*
 * Checks the data sync end to end under Robolectric, with each test passing documents the app_data
 * JSON it syncs from. The first test runs the three SyncSteps directly on an empty database and
 * reads every stored kind back. The second seeds old rows and local versions, starts DataSync's
 * WorkManager job and polls it. It then checks that only the document whose remote version is
 * newer is replaced.
 */
package com.valrevio.datasync

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.core.AppDataHandler
import com.valrevio.news.AppTest
import com.valrevio.news.db.DbTestSupport.current
import com.valrevio.news.db.DbTestSupport.runArchTasksInline
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.HomeHeader
import com.valrevio.news.model2.LocalDocumentVersion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class SyncTest : AppTest() {
    /**
     * A getter read on each access, so each test sees AppDataHandler's current database rather
     * than one captured when the class was built.
     */
    private val database get() = AppDataHandler.appDatabase

    @Test
    fun firstRunSyncStoresEachDocumentKind() {
        runArchTasksInline()
        // RemoteDocumentVersion lists only NewsCategory at v 4. The other kinds carry their own v,
        // and those values are what the last assertion expects in the local version table.
        documents("""{"app_data": {
            "RemoteDocumentVersion": {"data": [{"id": "NewsCategory", "v": 4}]},
            "DomainInfo": {"v": 2, "data": [{"url": "news.example", "dn": "News", "hasBD": true, "blacklist": ["x"]}]},
            "HomeHeader": {"v": 3, "data": [{"id": 7, "title": "Hello", "days": [1, 2], "time": [9]}]},
            "State": {"v": 5, "data": [{"id": "up", "dn": "UP", "fsdbDocumentId": "", "urls": ["http://s/"]}]},
            "Flag": {"id": 1, "WEBVIEW_MODE": false, "v": 6},
            "AppUpdate": {"id": 1, "v": 7, "msg": "update", "force": true, "versions": [30]},
            "Splash": {"id": 1, "v": 8, "dn": "News", "duration": 3000}}}""")
        // runBlocking waits for the three steps in order before any assertion runs.
        runBlocking {
            SyncSteps.runFirstStep()
            SyncSteps.runSecondStep()
            SyncSteps.runThirdStep()
        }
        // The remote version list goes to documentVersionDao, separate from the local versions
        // checked at the end.
        assertEquals(4, database.documentVersionDao().getVersion("NewsCategory")!!.v)
        assertEquals(listOf("x"), database.domainInfoDao().getByHost("news.example")!!.blacklist)
        assertEquals(listOf(9), current(database.getHomeHeaderDao().observeAll()).single().time)
        assertEquals(listOf("http://s/"), database.stateInfoDao().getById("up").urls)
        assertEquals(false, current(AppDataHandler.flagDatabase.flagDao().getFlag()).WEBVIEW_MODE)
        assertEquals(listOf(30), database.getAppUpdateDao().get().versions)
        assertEquals(3000L, database.appConfigDao().getAppInfo().duration)
        val versions = database.localDocumentVersionDao()
        // The expected list is each kind's v from the JSON in documentIds order: DomainInfo 2,
        // HomeHeader 3, State 5, Flag 6, AppUpdate 7, Splash 8. Reordering documentIds breaks it.
        assertEquals(listOf(2, 3, 5, 6, 7, 8), SyncSteps.documentIds.map { versions.getVersion(it)!!.v })
    }

    @Test
    fun versionSyncRefetchesANewerDocumentAndLeavesACurrentOne() {
        // Both kinds are seeded at local version 1. The remote list then gives DomainInfo 2 and
        // HomeHeader 1, so only DomainInfo is behind.
        database.domainInfoDao().insert(listOf(DomainInfo(url = "old.example")))
        database.getHomeHeaderDao().insert(listOf(HomeHeader(id = 1, title = "old")))
        database.localDocumentVersionDao().insert(LocalDocumentVersion("DomainInfo", 1))
        database.localDocumentVersionDao().insert(LocalDocumentVersion("HomeHeader", 1))
        documents("""{"app_data": {
            "RemoteDocumentVersion": {"data": [{"id": "DomainInfo", "v": 2}, {"id": "HomeHeader", "v": 1}]},
            "DomainInfo": {"v": 2, "data": [{"url": "new.example"}]},
            "HomeHeader": {"v": 1, "data": [{"id": 1, "title": "new"}]}}}""")
        val context = AppDataHandler.context
        // WorkManager's network constraint asks for a validated network
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        DataSync.startSync(context)
        var state: WorkInfo.State? = null
        // Up to 200 polls with idle(50) between them, stopping at the first finished state. If the
        // work never finishes, state keeps the last value seen and the assertion below fails.
        for (i in 0 until 200) {
            // single() expects exactly one entry under SYNC_WORK, so startSync must have enqueued
            // the unique work before the first poll.
            state = WorkManager.getInstance(context).getWorkInfosForUniqueWork(DataSync.SYNC_WORK).get().single().state
            if (state.isFinished) break
            idle(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertNotNull(database.domainInfoDao().getByHost("new.example"))
        // The old host is gone, which shows the DomainInfo sync replaced its rows rather than
        // adding to them.
        assertNull(database.domainInfoDao().getByHost("old.example"))
        assertEquals(2, database.localDocumentVersionDao().getVersion("DomainInfo")!!.v)
        // HomeHeader's remote version equals the local one, so the seeded "old" row remains.
        // runArchTasksInline is called here because this test does not call it at the start.
        assertEquals("old", database.getHomeHeaderDao().let { runArchTasksInline(); current(it.observeAll()) }.single().title)
    }
}
