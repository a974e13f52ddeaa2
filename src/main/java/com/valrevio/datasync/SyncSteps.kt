/*
 * Runs in three steps, meant to be called in order: the versions table, then the content
 * documents, then the settings documents. syncDocument does the work for each id. It is also what
 * the background worker calls for a changed document.
 */
package com.valrevio.datasync

import app.core.AppDataHandler
import com.valrevio.news.data.DomainInfoData
import com.valrevio.news.data.HomeHeaderData
import com.valrevio.news.data.RemoteDocumentVersionData
import com.valrevio.news.data.StateData
import com.valrevio.news.model2.AppUpdate
import com.valrevio.news.model2.Flag
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.Splash
import com.valrevio.news.view.city.MyCityNewsHomeTabFragmentViewModel

/**
 * The first-run sync: the remote document versions, then the content the screens read (the City
 * document's districts too, for the district topic and the notification sender), then the app
 * settings. The Splash row is stored last, so a sync cut short runs again on the next start.
 */
object SyncSteps {
    const val VERSIONS = "RemoteDocumentVersion"
    val documentIds = listOf("DomainInfo", "HomeHeader", "State", "Flag", "AppUpdate", "Splash")

    suspend fun runFirstStep() {
        val versions = AppDataHandler.fetchDocumentFromDb1(VERSIONS)?.toObject(RemoteDocumentVersionData::class.java)
        // A missing or empty versions document leaves the stored versions as they were.
        if (versions != null && versions.data.isNotEmpty()) {
            AppDataHandler.appDatabase.remoteDocumentVersionDao().insertAll(versions.data)
        }
    }

    suspend fun runSecondStep() {
        syncDocument("DomainInfo")
        syncDocument("HomeHeader")
        syncDocument("State")
        // The City document has no branch in syncDocument. It is fetched through the view model
        // instead, so no LocalDocumentVersion is written for it here.
        MyCityNewsHomeTabFragmentViewModel.fetchCityDocument(-1)
    }

    suspend fun runThirdStep() {
        syncDocument("Flag")
        syncDocument("AppUpdate")
        syncDocument("Splash")
    }

    /**
     * Fetches one document and replaces its table with it, then stores its version. A list
     * document with no rows keeps the old rows and stores no version, so it is fetched again.
     */
    suspend fun syncDocument(id: String) {
        // A missing document writes nothing, not even a version.
        val document = AppDataHandler.fetchDocumentFromDb1(id) ?: return
        val database = AppDataHandler.appDatabase
        // An id without a branch yields null and returns here, so a new document needs its own
        // branch before it can be stored.
        val version = when (id) {
            "DomainInfo" -> document.toObject(DomainInfoData::class.java)?.takeIf { it.data.isNotEmpty() }?.let {
                // Delete then insert, so rows dropped remotely go too: a DomainInfo of 3 rows over
                // 5 stored rows leaves 3.
                database.domainInfoDao().deleteAll()
                database.domainInfoDao().insert(it.data)
                it.v
            }
            "HomeHeader" -> document.toObject(HomeHeaderData::class.java)?.takeIf { it.data.isNotEmpty() }?.let {
                database.getHomeHeaderDao().deleteAll()
                database.getHomeHeaderDao().insert(it.data)
                it.v
            }
            "State" -> document.toObject(StateData::class.java)?.takeIf { it.data.isNotEmpty() }?.let {
                database.getStateDao().deleteAll()
                database.getStateDao().insert(it.data)
                it.v
            }
            "Flag" -> document.toObject(Flag::class.java)?.let {
                // Flag and Splash are inserted without a delete first, unlike AppUpdate, whose
                // table is cleared before its one row goes in.
                AppDataHandler.flagDatabase.flagDao().insert(it)
                it.v
            }
            "AppUpdate" -> document.toObject(AppUpdate::class.java)?.let {
                database.getAppUpdateDao().clear()
                database.getAppUpdateDao().insert(it)
                it.v
            }
            "Splash" -> document.toObject(Splash::class.java)?.let {
                database.appConfigDao().insert(it)
                it.v
            }
            else -> null
        } ?: return
        // The version goes in only after the table, so a sync cut off in between keeps the old
        // version and the document is fetched again.
        database.localDocumentVersionDao().insert(LocalDocumentVersion(id, version))
    }
}
