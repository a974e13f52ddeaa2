/*
 * Exposes the stored live TV list as LiveData and, when created, refreshes it from a remote
 * document if the local copy is missing or out of date. The init coroutine compares the locally
 * recorded LiveTV version with the document version table. getDocument then fetches and parses the
 * document, replaces every row and records the parsed version.
 */
package com.valrevio.video.livetv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.valrevio.news.data.LiveTVData
import com.valrevio.news.model2.LiveTV
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.util.Analytics

import app.core.AppDataHandler

import kotlinx.coroutines.launch

class LivetvViewModel(application: Application) : AndroidViewModel(application)  {

    val versionDao by lazy { AppDataHandler.appDatabase.localDocumentVersionDao() }
    /**
     * Created on first access, and liveTvs returns this same instance to every caller.
     */
    private val liveTvData by lazy { AppDataHandler.appDatabase.liveTvDao().getAll() }
    val liveTvs: LiveData<List<LiveTV>>
        get() = liveTvData

    init {
        viewModelScope.launch {
            val ver = versionDao.getVersion("LiveTV")
            if(ver == null) {
                getDocument(-1)
                return@launch
            }
            val documentVersion = AppDataHandler.appDatabase.documentVersionDao().getVersion("LiveTV")
            if (documentVersion == null) {
                getDocument(-1)
                return@launch
            }
            // If the remote version is equal or lower, the local rows stay untouched.
            if (documentVersion.v > ver.v) {
                getDocument(documentVersion.v)
            }
        }
    }


    public suspend fun getDocument(newVersion: Int = -1) {
        val document = AppDataHandler.fetchDocumentFromDb1("LiveTV")
        if (document != null) {
            val data = try {
                // A parse failure is logged and treated like a missing document.
                document.toObject(LiveTVData::class.java)
            } catch (e: Exception) {
                Analytics.logFirestoreError("Firestore_Database_LiveTV_Parsing_Error")
                null
            }
            data?.let {
                Analytics.logFirestoreSync("Firestore_Database_Success_LiveTV_" + it.v)
                // An empty list is skipped entirely, so the old rows and the old recorded version
                // both stay.
                if (!it.data.isEmpty()) {
                    val liveTVDao = AppDataHandler.appDatabase.liveTvDao()
                    // Clearing before inserting replaces the whole list rather than merging into
                    // it.
                    liveTVDao.clear()
                    liveTVDao.insert(it.data)
                    val localDocumentVersion = LocalDocumentVersion()
                    localDocumentVersion.id = "LiveTV"
                    localDocumentVersion.v = it.v
                    versionDao.insert(localDocumentVersion)
                }
            }
        }
    }

}
