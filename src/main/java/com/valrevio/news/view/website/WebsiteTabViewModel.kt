/*
 * Keeps the local website list in step with a remote document and exposes it as LiveData. On
 * creation it compares the stored local document version with the known remote one. When a fetch
 * is needed, getDocument parses the fetched document into WebsiteData, replaces the website table
 * and records the new version.
 */
package com.valrevio.news.view.website

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valrevio.news.data.WebsiteData
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.util.Analytics
import app.core.AppDataHandler
import kotlinx.coroutines.launch

class WebsiteTabViewModel : ViewModel() {

    val dao: LocalDocumentVersionDao by lazy {
        AppDataHandler.getAppDatabase().localDocumentVersionDao()
    }

    /**
     * The list the fragment turns into tabs, read from the website table that getDocument
     * rewrites.
     */
    val websiteLinks: LiveData<List<String>> =
        AppDataHandler.getAppDatabase().websiteDao().getAll()

    private suspend fun getDocument(version: Int) {
        val document = AppDataHandler.fetchDocumentFromDb("Website")
        document?.let {
            // A parse failure is logged and becomes null, which leaves both the table and the
            // stored version unchanged.
            val parsed = try {
                document.toObject(WebsiteData::class.java)
            } catch (e: Exception) {
                Analytics.logFirestoreError("Firestore_Database_Website_Parsing_Error")
                null
            }
            parsed?.let { websiteData ->
                Analytics.logFirestoreSync("Firestore_Database_Success_Website_${websiteData.v}")
                // An empty list keeps the old rows and the old version, so the next check fetches
                // again.
                if (websiteData.data.isNotEmpty()) {
                    val websiteTableDao = AppDataHandler.getAppDatabase().websiteDao()
                    websiteTableDao.deleteAll()
                    websiteTableDao.insertAll(websiteData.data)
                    // The version is written only after insertAll returns, so if the insert
                    // throws, the old version stays and a later run retries.
                    dao.insert(LocalDocumentVersion().apply {
                        id = "Website"
                        v = websiteData.v
                    })
                }
            }
        }
    }

    init {
        // Fetch the website list when no local version is stored, no remote version is known,
        // or the remote version is newer than the local one
        viewModelScope.launch {
            // When the remote lookup returns null, the inner let yields null and control falls to
            // the elvis branch. When the comparison is false, it yields Unit and nothing is
            // fetched.
            dao.getVersion("Website")?.let { localVersion ->
                AppDataHandler.getAppDatabase().documentVersionDao().getVersion("Website")?.let { remoteVersion ->
                    if (remoteVersion.v > localVersion.v)
                        getDocument(remoteVersion.v)
                }
            } ?: getDocument(-1)
        }
    }
}
