/*
 * Keeps the local Podcast table in step with the Podcast Firestore document and exposes the group
 * names for the podcast tabs. loadList uses the row count and the time stored under pdct_sync_t to
 * decide whether to fetch. After a fetch it replaces the table with the document's news list and
 * records a new time. getTitles reads the same table, so new groups show once the rows are
 * written. loading tells the UI when the fetch phase has ended.
 */
package com.valrevio.radio.UI.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppDataHandler
import app.media.model.PodcastData
import com.google.firebase.firestore.DocumentSnapshot
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import com.valrevio.radio.radiodb.RadioDatabase
import kotlinx.coroutines.launch
import kotlin.math.abs

class PodcastTabFragmentViewModel (app: Application
) : AndroidViewModel(app) {

    /**
     * Lazy, so radio.db is opened on first use rather than when the view model is built.
     */
    private val database by lazy { RadioDatabase.getInstance(getApplication()) }
    /**
     * The titles LiveData is created on the first getTitles call.
     */
    @get:JvmName("titlesLiveData")
    private val titles by lazy { database.podcastDao().getTitles() }
    fun getTitles(): LiveData<List<String>> = titles
    /**
     * loadList sets this with value before launching, so it must be called on the main thread.
     * Every later exit posts false.
     */
    val loading = MutableLiveData<Boolean>()


    fun loadList() {
        loading.value = true
        viewModelScope.launch {
            // A fetch is skipped only when rows already exist and the last sync was within
            // shortCacheDuration.
            val hasData = database.podcastDao().getCount() > 0
            val nowTime = System.currentTimeMillis()
            // With no recorded sync, the difference comes out as longCacheDuration.
            val lastSyncTime = CityPreferences.getLong("pdct_sync_t",
                System.currentTimeMillis() - AppConstants.ACCESSOR.longCacheDuration)

            // abs treats a stored time in the future by its distance. A sync stamped 5 minutes
            // ahead counts as 5 minutes old.
            val timeSinceSync = abs(nowTime - lastSyncTime)

            // Example: rows exist and the last sync was 2 minutes ago, so the fetch is skipped
            // only if shortCacheDuration is above 2 minutes. An empty table always fetches,
            // however recent the sync.
            if(hasData && (timeSinceSync < AppConstants.ACCESSOR.shortCacheDuration)){
                loading.postValue(false)
                return@launch
            }

            val doc: DocumentSnapshot? = try {
                // A failed fetch ends loading and is logged as a sync error, leaving the table and
                // pdct_sync_t as they were.
                AppDataHandler.fetchDocumentFromDb2("Podcast")
            }catch (e: Exception){
                loading.postValue(false)
                Analytics.logFirestoreSyncError("Firestore_Database_Task_Unsuccessful", e)
                return@launch
            }
            // Loading ends once the fetch returns, before the database is rewritten.
            loading.postValue(false)
            try {
                if (doc != null) {
                    // A null mapping and a null snapshot are logged under the same snapshot error
                    // name.
                    val podcastData = doc.toObject(PodcastData::class.java)
                    if (podcastData != null) {
                        // An empty list keeps the old rows and records no sync time, so the next
                        // call fetches again.
                        if (podcastData.news.isNotEmpty()) {
                            // The table is replaced as a whole rather than merged.
                            database.podcastDao().deleteAll()
                            database.podcastDao().insertAll(podcastData.news)
                            // The time is written only after deleteAll and insertAll both return,
                            // so an exception in either leaves the earlier time and the next
                            // loadList fetches again.
                            CityPreferences.putLong("pdct_sync_t",
                                System.currentTimeMillis()
                            )
                        }
                    } else {
                        Analytics.logFsFeedError("Firestore_Database_Podcast_DocumentSnapshot_Error")

                    }
                } else {
                    Analytics.logFsFeedError("Firestore_Database_Podcast_DocumentSnapshot_Error")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Analytics.logFsFeedError("Firestore_Database_Podcast_Parsing_Error")
                return@launch
            }
        }
    }
    }
