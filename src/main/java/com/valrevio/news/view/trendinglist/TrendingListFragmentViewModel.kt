/*
 * Exposes the trending sections as LiveData from the trending table and refreshes that table once,
 * when the view model is created. The init block compares the locally recorded "Trending" version
 * with the one in documentVersionDao and decides whether to fetch. fetchTrendingDocument parses
 * the remote document, replaces the table and then records the new version. The fragment's
 * observer picks up the change through the LiveData.
 */
package com.valrevio.news.view.trendinglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.Section
import com.valrevio.news.data.TrendingData
import com.valrevio.news.util.Analytics
import app.core.AppDataHandler
import kotlinx.coroutines.launch

class TrendingListFragmentViewModel : ViewModel() {

    val dao: LocalDocumentVersionDao by lazy { AppDataHandler.appDatabase.localDocumentVersionDao() }
    /**
     * Lazy, and backed by the table that fetchTrendingDocument clears and refills, so those writes
     * reach trendingList observers.
     */
    private val documentsLiveData: LiveData<List<Section>> by lazy { AppDataHandler.appDatabase.trendingDao().getAllLiveData() }

    val trendingList: LiveData<List<Section>>
        get() = documentsLiveData


    /**
     * For example, local 3 and remote 5 fetch; 5 and 5 do not fetch. A missing local version, or a
     * local version with no remote one, falls through to the unconditional fetch below.
     */
    init {
        viewModelScope.launch {
            // With a stored and a remote version, refetch only when the remote one is newer
            dao.getVersion("Trending")?.let {
                AppDataHandler.appDatabase.documentVersionDao().getVersion("Trending")
                    ?.let { version ->
                        if (version.v > it.v) {
                            fetchTrendingDocument(version.v)
                        }
                        // Returns even when no refetch was needed, so the fetch below is skipped
                        // whenever both versions exist.
                        return@launch

                    }
            }
            fetchTrendingDocument()
        }
    }

    suspend fun fetchTrendingDocument(version: Int = -1) {
        // A null document leaves the table and the recorded version untouched.
        AppDataHandler.fetchDocumentFromDb1("Trending")?.let {
            var trendingData: TrendingData? = null
            // On a parse failure the error is logged, trendingData stays null and nothing is
            // written.
            try {
                trendingData = it.toObject(
                    TrendingData::class.java
                )
            } catch (e: java.lang.Exception) {
                Analytics.logEvent("Firestore_Database_Trending_Parsing_Error")
            }
            trendingData?.let {
                Analytics.trackEvent("Firestore_Database_Success_Trending_${it.v}")
                // An empty data list keeps the old rows and the old version, so the next init
                // compares against that old version again.
                if (it.data.isNotEmpty()) {
                    val trendingDao = AppDataHandler.appDatabase.trendingDao()
                    // Clears and then inserts the rows, replacing the whole table; the local
                    // version, taken from the parsed document's v, is written only after the
                    // insert.
                    trendingDao.clear()
                    trendingDao.insertAll(it.data)
                    dao.insert(LocalDocumentVersion().apply {
                        id = "Trending"
                        v = it.v
                    })
                }
            }
        }
    }
}
