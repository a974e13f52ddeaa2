/*
 * Builds a paged live list of one type's statuses from the database's paging source, making a new
 * LiveData on each call.
 */
package com.valrevio.news.view.whatsapp

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.AppDataHandler
import com.valrevio.news.model2.WhatsappShare

/** The stored statuses (the Whatsapp table), paged by type. */
class WhatsappRepository {
    fun getWhatsappItems(type: String): LiveData<PagedList<WhatsappShare>> =
        LivePagedListBuilder(AppDataHandler.getAppDatabase().getWhatsappDao().pagingByType(type), PAGE_SIZE).build()

    companion object {
        // This many rows load per page, and the first load defaults to three pages, 60 rows.
        const val PAGE_SIZE = 20
    }
}
