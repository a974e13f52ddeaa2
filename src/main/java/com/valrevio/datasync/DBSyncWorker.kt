/*
 * Exposes the steps that syncTask uses: fetchData reads the versions document and maps it,
 * updateItem refetches one document through SyncSteps, and doWork runs syncTask inside a
 * coroutineScope.
 */
package com.valrevio.datasync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.AppDataHandler
import com.valrevio.news.data.RemoteDocumentVersionData
import com.valrevio.news.model2.RemoteDocumentVersion
import kotlinx.coroutines.coroutineScope

/**
 * The background version sync: reads the remote document versions and refetches each document
 * of the sync steps whose version is newer than the stored one.
 */
class DBSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    /** The documents this worker keeps current; the screens refresh their own. */
    val documentIds = SyncSteps.documentIds
    val selfModeIds = SyncSteps.documentIds

    /**
     * Null when the versions document is missing or doesn't map.
     */
    suspend fun fetchData(): RemoteDocumentVersionData? =
        AppDataHandler.fetchDocumentFromDb1(SyncSteps.VERSIONS)?.toObject(RemoteDocumentVersionData::class.java)

    suspend fun updateItem(item: RemoteDocumentVersion) = SyncSteps.syncDocument(item.id)

    override suspend fun doWork(): Result {
        // coroutineScope returns only after every coroutine that syncTask starts in it has
        // finished; an exception thrown there fails the work instead of reaching Result.success().
        coroutineScope { syncTask(this@DBSyncWorker) }
        return Result.success()
    }
}
