/*
 * Exposes the stored news categories as LiveData and, once at construction, refreshes them from a
 * fetched document when the local copy is missing or outdated. The init block compares the local
 * version record with the remote one and calls syncCategory. That method parses the document,
 * replaces every stored category and then records the document's version locally.
 */
package com.valrevio.news.view.home.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrevio.news.data.NewsCategoryData
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.NewsCategory
import com.valrevio.news.util.Analytics
import app.core.AppDataHandler
import kotlinx.coroutines.launch

class RssNewsTabViewModel : ViewModel() {

    val versionDao: LocalDocumentVersionDao by lazy {
        AppDataHandler.appDatabase.localDocumentVersionDao
    }

    /**
     * Lazy, so the DAO query is only created when newsList is first read.
     */
    private val newsLiveData: LiveData<List<NewsCategory>> by lazy {
        AppDataHandler.appDatabase.newsCategoryDao.getAll()
    }

    val newsList: LiveData<List<NewsCategory>> get() = newsLiveData

    init {
        // Sync when no local or remote version is known, or when the remote one is newer
        viewModelScope.launch {
            val localMeta = versionDao.getVersion("NewsCategory")
            if (localMeta == null) {
                syncCategory()
            } else {
                val remoteMeta =
                    AppDataHandler.appDatabase.remoteDocumentVersionDao.getVersion("NewsCategory")
                if (remoteMeta == null) {
                    syncCategory()
                } else {
                    // With local v 3 and remote v 5 a sync runs; with equal versions or an older
                    // remote, nothing happens.
                    if (remoteMeta.v > localMeta.v) {
                        syncCategory(remoteMeta.v)
                    }
                }
            }
        }

    }

    private suspend fun syncCategory(version: Int = -1) {
        val document = AppDataHandler.fetchDocumentFromDb1("NewsCategory")
        var data: NewsCategoryData? = null
        document?.let {
            try {
                // A parse failure is logged and treated as no data, so nothing is stored.
                data = it.toObject(NewsCategoryData::class.java)
            } catch (e: Exception) {
                Analytics.logFirestoreParsingError("Firestore_Database_NewsCategory_Parsing_Error")
                data = null
            }
        }
        data?.let { newsCategoryData ->
            Analytics.logFirestoreSync("Firestore_Database_Success_NewsCategory_${newsCategoryData.v}")
            // An empty list leaves the existing rows and the stored version untouched, so a later
            // launch tries again.
            if (newsCategoryData.data.isNotEmpty()) {
                with(AppDataHandler.appDatabase.newsCategoryDao) {
                    deleteAll()
                    insert(newsCategoryData.data)
                }
                // The version is written only after the rows are replaced, so an exception before
                // this keeps the old version and the next launch syncs again.
                versionDao.insert(LocalDocumentVersion().apply {
                    this.id = "NewsCategory"
                    this.v = newsCategoryData.v
                })
            }
        }
    }
}
