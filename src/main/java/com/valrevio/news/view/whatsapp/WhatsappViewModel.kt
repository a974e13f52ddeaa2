/*
 * Exposes the paged WhatsApp items for one type and, on creation, syncs the local WhatsApp table
 * with a remote document. It compares the version stored in the user database with the one in the
 * app database. Only a newer remote version, or a missing version on either side, causes a fetch
 * of the "Whatsapp" document. That fetch replaces all local rows and records the document's
 * version.
 */
package com.valrevio.news.view.whatsapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.core.AppDataHandler
import com.google.firebase.firestore.DocumentSnapshot
import com.valrevio.news.data.WhatsappData
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.WhatsappShare
import com.valrevio.news.util.Analytics
import kotlinx.coroutines.launch

class WhatsappViewModel(whatsappRepository: WhatsappRepository, private val type: String) :
    ViewModel() {

    val items: LiveData<PagedList<WhatsappShare>>

    /**
     * Lazy, so the user database is first opened inside the coroutine launched below.
     */
    val versionDao: LocalDocumentVersionDao by lazy {
       AppDataHandler.getUserDatabase().localDocumentVersionDao()
    }


    init {
        items = whatsappRepository.getWhatsappItems(type)
        viewModelScope.launch {
            // A missing local version means no sync has been recorded, so the full refresh at the
            // end runs.
            val localWhatsappVersion = versionDao.getVersion("Whatsapp")

            if (localWhatsappVersion != null) {
                // Successfully fetched local Whatsapp version, now fetch the remote version
                val remoteWhatsappVersion =
                    AppDataHandler.getAppDatabase().documentVersionDao().getVersion("Whatsapp")

                if (remoteWhatsappVersion != null) {
                    // Compare local and remote Whatsapp versions
                    if (remoteWhatsappVersion.v > localWhatsappVersion.v) {
                        // If the remote version is newer, refresh Whatsapp data
                        refreshWhatsappVersion(remoteWhatsappVersion.v)
                    }
                    // Skips the full refresh whenever both versions exist, even if no update was
                    // needed.
                    return@launch
                }
            }

            // If local Whatsapp version is null or remote Whatsapp version is null, refresh Whatsapp data
            refreshWhatsapp()
        }
    }

    /**
     * The version argument is not read; the version stored afterwards comes from the fetched
     * document.
     */
    private suspend fun refreshWhatsappVersion(version: Int) {
        val wDocSnapshot: DocumentSnapshot? =
            AppDataHandler.fetchDocument("Whatsapp")
        if (wDocSnapshot != null) {
            // A document that cannot be mapped to WhatsappData is logged and treated like a
            // missing one, so nothing is cleared.
            val wData: WhatsappData? = try {
                wDocSnapshot.toObject(
                    WhatsappData::class.java
                )
            } catch (e: Exception) {
                Analytics.logError("Firestore_Database_Whatsapp_Parsing_Error")
                null
            }
            if (wData != null) {
                Analytics.logFirestoreSync("Firestore_Database_Success_Whatsapp_${wData.v}")
                val channelDao = AppDataHandler.getAppDatabase().getWhatsappDao()
                val allChannels = wData.wdata
                // Clearing first means groups absent from the new document lose their rows; empty
                // groups are skipped rather than inserted.
                channelDao.clear()
                for ((key, value) in allChannels) {
                    if (value.isEmpty())
                        continue
                    channelDao.insertAll(value)
                }
                // Written only after all inserts, so the stored version marks data that is already
                // in place.
                versionDao.insert(
                    LocalDocumentVersion().apply {
                        id = "Whatsapp"
                        v = wData.v
                    }
                )
            }
        }
    }

    /**
     * Same steps as refreshWhatsappVersion; used when the local or remote version is missing.
     */
    private suspend fun refreshWhatsapp() {
        val wDocSnapshot: DocumentSnapshot? =
            AppDataHandler.fetchDocument("Whatsapp")
        if (wDocSnapshot != null) {
            val wData: WhatsappData? = try {
                wDocSnapshot.toObject(
                    WhatsappData::class.java
                )
            } catch (e: Exception) {
                Analytics.logError("Firestore_Database_Whatsapp_Parsing_Error")
                null
            }
            if (wData != null) {
                Analytics.logFirestoreSync("Firestore_Database_Success_Whatsapp_${wData.v}")
                val channelDao = AppDataHandler.getAppDatabase().getWhatsappDao()
                val allChannels = wData.wdata
                channelDao.clear()
                for ((key, value) in allChannels) {
                    if (value.isEmpty())
                        continue
                    channelDao.insertAll(value)
                }
                versionDao.insert(
                    LocalDocumentVersion().apply {
                        id = "Whatsapp"
                        v = wData.v
                    }
                )
            }
        }
    }
}
