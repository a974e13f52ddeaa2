package com.valrevio.news.view.city

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.core.AppDataHandler
import com.androidlive.news.br.R
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.data.CityData
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.util.Analytics
import com.valrevio.news.util.AppConstants
import com.valrevio.news.util.CityPreferences
import kotlinx.coroutines.launch

/**
 * Provides the user's cities with the selected city first and keeps the
 * local city data in sync with the city document.
 */
class MyCityNewsHomeTabFragmentViewModel(val mApplication: Application) : AndroidViewModel(mApplication) {

    // Lazily resolved table of the local document versions.
    val cityStore: LocalDocumentVersionDao by lazy(CityStoreProvider)

    /**
     * The city document is fetched when there is no local or no remote version, or when the remote
     * one is newer, e.g. local 3 and remote 5 fetches, while 5 and 5 does not.
     */
    init {
        viewModelScope.launch {
            val version = cityStore.getVersion("City")
            if (version != null) {
                val data = AppDataHandler.appDatabase.remoteDocumentVersionDao().getVersion("City")
                if (data != null) {
                    if (data.v > version.v) {
                        fetchCityDocument(data.v)
                    }
                } else {
                    fetchCityDocument(-1)
                }
            } else {
                fetchCityDocument(-1)
            }
        }
    }

    /**
     * Retrieve all the cities from the database and return the reference to the caller.
     */
    private val citiesSource: LiveData<List<MyCity>>? by lazy {
        // Null when the database instance can't be obtained, which makes cities null as well.
        MyCityDatabase.getInstance(mApplication)?.cityDao()?.getAll()
    }

    /**
     * Using the list of cities via [citiesSource]
     * Apply a transformation on the output from
     * the database which orders the cities so that the default
     * city would appear first.
     */
    val cities = citiesSource?.switchMap { list ->
        liveData { reorderCities(list, this@MyCityNewsHomeTabFragmentViewModel) }
    }

    /**
     * Loads the default city from [CityPreferences] and reorders the list.
     * This ensures the default city is first tab
     */
    internal suspend fun sortDefaultFirst(list: List<MyCity>): List<MyCity> {
        // Reorders the caller's list in place, so it must be a mutable ArrayList.
        val unsorted = list as ArrayList<MyCity>

        // Load the default city setting to be sure that ditrict appears first
        val selected = CityPreferences.getSelectedCity(AppConstants.ACCESSOR.selectedCityKey, mApplication.getString(R.string.default_city))
        var replace : MyCity? = null
        var lastKnown : Int? = null

        // If names repeat, the last match is the one moved.
        list.forEachIndexed { i, cityHolder ->
            if (cityHolder.name == selected) {
                lastKnown = i
                replace = cityHolder
            }
        }

        // E.g. [A, B, C] with C selected gives [C, A, B], and with no match the order stays as is.
        if (lastKnown != null) {
            unsorted.removeAt(lastKnown!!)
            unsorted.add(0, replace!!)
        }

        return list
    }

    /** Also the first-run sync's City step (SyncSteps), which stores the districts before any screen opens. */
    companion object {
        internal suspend fun fetchCityDocument(version: Int) {
            val document = AppDataHandler.fetchDocumentFromDb1("City")
            if (document != null) {
                val city = try {
                    document.toObject(CityData::class.java)
                } catch (ex: Exception) {
                    // A parse failure is only logged, and the cache and stored version stay unchanged.
                    Analytics.logFirestoreParsingError("Firestore_Database_City_Parsing_Error")
                    null
                }
                if (city != null) {
                    Analytics.logFirestoreSync("Firestore_Database_Success_City_${city.v}")
                    // An empty payload leaves the old cache and version, so the next start checks
                    // again.
                    if (city.data.isNotEmpty()) {
                        val dao = AppDataHandler.appDatabase.cityLocalCache()
                        // The cache is fully replaced, and the version is saved only after the insert.
                        dao.clear()
                        dao.insert(city.data)
                        val doc = LocalDocumentVersion()
                        doc.id = "City"
                        doc.v = city.v
                        CityStoreProvider().insert(doc)
                    }
                }
            }
        }
    }

    /**
     * A Function0 so it can be passed straight to lazy.
     */
    internal object CityStoreProvider : Function0<LocalDocumentVersionDao> {
        override fun invoke() = AppDataHandler.appDatabase.localDocumentVersionDao()
    }


}
