/*
 * Supplies the publisher category and gallery lists and refreshes their stored copies from a
 * remote document when its version is newer. On creation it mirrors the category query into
 * publisherCategories through a permanent observer. It then runs two independent child coroutines,
 * one for Gallery and one for Publisher. Each compares the remote version record with the local
 * one and fetches the document when no local record exists or the remote number is higher. A fetch
 * parses the document, replaces the stored rows and records the new local version; onCleared
 * detaches the observer.
 */
package com.valrevio.news.view.gallery.publisher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppDataHandler
import com.valrevio.news.db.dao.LocalDocumentVersionDao
import com.valrevio.news.data.GalleryData
import com.valrevio.news.data.PublisherData
import com.valrevio.news.model2.Gallery
import com.valrevio.news.model2.LocalDocumentVersion
import com.valrevio.news.model2.PublisherCategory
import com.valrevio.news.util.Analytics
import kotlinx.coroutines.launch

class PublisherCategoryListFragmentViewModel : ViewModel() {
    val publisherCategories: MutableLiveData<List<PublisherCategory>> = MutableLiveData<List<PublisherCategory>>()
    /**
     * Holds the last version stored for each document id; the checks in init compare against it.
     */
    val versionDao: LocalDocumentVersionDao by lazy { AppDataHandler.getAppDatabase().getLocalDocumentVersionDao() }

    fun getGalleryList(): LiveData<List<Gallery>> {
        return galleryLiveData
    }

    private val galleryLiveData by lazy {
        AppDataHandler.getAppDatabase().getGalleryDao().all
    }

    private val categories by lazy { AppDataHandler.getAppDatabase().getPublisherCategoryDao().getAll() }
    /**
     * Copies each emission of the category query into publisherCategories.
     */
    private val categoriesObserver = Observer<List<PublisherCategory>> { publisherCategories.value = it }

    init {
        viewModelScope.launch {
            // observeForever is not tied to a lifecycle, so the observer stays attached until
            // onCleared removes it.
            categories.observeForever(categoriesObserver)
            launch {
                val doc = AppDataHandler.getAppDatabase().getRemoteDocumentVersionDao().getVersion("Gallery")
                // Without a remote version record there is nothing known to fetch, so local data
                // is left as it is.
                if(doc == null){
                    return@launch
                }
                val localDoc = versionDao.getVersion("Gallery")
                if(localDoc == null){
                    getDocument()
                    return@launch
                }
                // Remote 5 with local 3 triggers a fetch; an equal or lower remote number leaves
                // the stored gallery alone.
                if(doc.v > localDoc.v) {
                    getDocument(doc.v)
                }
            }
            launch {
                val doc = AppDataHandler.getAppDatabase().getRemoteDocumentVersionDao().getVersion("Publisher")
                if(doc == null){
                    return@launch
                }
                val localDoc = versionDao.getVersion("Publisher")
                if(localDoc == null){
                    getPublisherDocument()
                    return@launch
                }
                if(doc.v > localDoc.v) {
                    getPublisherDocument(doc.v)
                }
            }

        }
    }

    private suspend fun getDocument(version:Int = -1) {
        val doc = AppDataHandler.fetchDocumentFromDb1("Gallery")
        var story : GalleryData?  = null
        doc?.let {
            // A parse failure is only logged; story stays null, so no rows or version are written.
            try {
                story = doc.toObject(GalleryData::class.java)
            } catch (e:Exception){
                Analytics.logFirestoreError("Firestore_Database_Gallery_Parsing_Error")
            }
            if(story !=null ){
                story?.let {
                    Analytics.logFirestoreSync("Firestore_Database_Success_Gallery_${it.v}")
                    // An empty data list leaves the stored gallery and its local version
                    // untouched, so the next check fetches again.
                    if(it.data.isNotEmpty()){
                        AppDataHandler.getAppDatabase().getGalleryDao().also {
                            // Clearing before inserting makes the table hold exactly the new
                            // document's rows.
                            it.clear()
                            it.insert(story!!.data)
                        }
                        versionDao.insert(
                            LocalDocumentVersion().apply {
                                this.id = "Gallery"
                                this.v = story!!.v
                            }
                        )
                    }
                }
            }
        }
    }

    private suspend fun getPublisherDocument(version: Int = -1) {
        val doc = AppDataHandler.fetchDocumentFromDb1("Publisher")
        var story : PublisherData?  = null
        doc?.let {
            try {
                story = doc.toObject(PublisherData::class.java)
            } catch (e:Exception){
                Analytics.logFirestoreError("Firestore_Database_Publisher_Parsing_Error")
            }
            if(story !=null ){
                story?.let {
                    Analytics.logFirestoreSync("Firestore_Database_Success_Publisher_${it.v}")
                    // Categories and publishers are replaced separately, each only when its list
                    // is non-empty, so an empty list keeps the old rows.
                    if(it.pc.isNotEmpty()){
                        AppDataHandler.getAppDatabase().getPublisherCategoryDao().also {
                            it.clear()
                            it.insert(story!!.pc)
                        }
                    }
                    if(it.publisher.isNotEmpty()){
                        AppDataHandler.getAppDatabase().getPublisherDao().also {
                            it.clear()
                            it.insert(story!!.publisher)
                        }
                    }
                }
                // Unlike the gallery path, the version is stored whenever parsing succeeds, even
                // if both lists were empty and nothing was replaced.
                versionDao.insert(
                    LocalDocumentVersion().apply {
                        this.id = "Publisher"
                        this.v = story!!.v
                    }
                )
            }
        }
    }

    override fun onCleared() {
        // Balances observeForever in init; without it the ViewModel would keep receiving category
        // updates after it is cleared.
        categories.removeObserver(categoriesObserver)
    }
}
