package com.valrevio.datasync

import app.core.AppDataHandler
import com.valrevio.news.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only fetched versions whose id is in the worker's documentIds are compared and updated.
 */
suspend fun CoroutineScope.syncTask(worker: DBSyncWorker): Unit? {
    val response = worker.fetchData() ?: return null
    AppDataHandler.getAppDatabase().remoteDocumentVersionDao().insertAll(response.data)
    val localVersions = AppDataHandler.getAppDatabase().localDocumentVersionDao().getAll()
    for (remoteVersion in response.data) {
        if (worker.documentIds.contains(remoteVersion.id)) {
            val localVersion = localVersions.find { it.id == remoteVersion.id }
            if (localVersion != null) {
                // Stored documents are refreshed in the background when a newer version arrived
                if (remoteVersion.v > localVersion.v) {
                     launch{   worker.updateItem(remoteVersion)}
                } else if (BuildConfig.SELF_MODE && worker.selfModeIds.contains(remoteVersion.id)) {
                    // Self mode refreshes listed ids even without a newer version.
                    launch{   worker.updateItem(remoteVersion)}
                }
            } else {
                // A document not yet stored is updated inline, not in a child coroutine.
                worker.updateItem(remoteVersion)
            }
        }
    }
    return Unit
}
