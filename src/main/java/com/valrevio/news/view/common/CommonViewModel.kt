/*
 * Starts observing the HomeHeader rows as soon as it is built, and keeps a plain flag that screens
 * set and then read through isItemClickDisabled.
 */
package com.valrevio.news.view.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.core.AppDataHandler
import com.valrevio.news.model2.HomeHeader

/**
 * Shared by the screens of one activity: the city ticker's headers (the HomeHeader table) and
 * whether item taps are held back while the activity is busy.
 */
class CommonViewModel : ViewModel() {
    val marqueeItems: LiveData<List<HomeHeader>> = AppDataHandler.appDatabase.getHomeHeaderDao().observeAll()

    /**
     * Not observable: readers see whatever value it holds when they ask.
     */
    var clicksBlocked = false

    fun isItemClickDisabled() = clicksBlocked
}
