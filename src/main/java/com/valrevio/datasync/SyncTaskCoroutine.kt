package com.valrevio.datasync

import app.core.AppDataHandler
import com.valrevio.news.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only fetched stories whose id is in the blacklist are compared and updated.
 */
suspend fun CoroutineScope.syncTask(worker: DBSyncWorker): Unit? {
    val response = worker.fetchData() ?: return null
    AppDataHandler.getAppDatabase().feedItemDao().insertAll(response.data)
    val dbStory = AppDataHandler.getAppDatabase().savedItemDao().getAll()
    for (newStory in response.data) {
        if (worker.blacklist.contains(newStory.id)) {
            val matchStory = dbStory.find { it.id == newStory.id }
            if (matchStory != null) {
                // Stored stories are refreshed in the background when a newer version arrived
                if (newStory.v > matchStory.v) {
                     launch{   worker.updateItem(newStory)}
                } else if (BuildConfig.SELF_MODE && worker.selfModeIds.contains(newStory.id)) {
                    // Self mode refreshes listed ids even without a newer version.
                    launch{   worker.updateItem(newStory)}
                }
            } else {
                // A story not yet saved is updated inline, not in a child coroutine.
                worker.updateItem(newStory)
            }
        }
    }
    return Unit
}
