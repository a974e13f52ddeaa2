/*
 * Puts the app's two kinds of background work on WorkManager: the version sync as unique work that
 * needs a network, and one og-tag job per story, with the story's fields as input data.
 */
package com.valrevio.datasync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valrevio.news.util.AppConstants

object DataSync {
    const val SYNC_WORK = "db_sync"

    /** Starts the background version sync (DBSyncWorker) once a network is there. */
    fun startSync(context: Context) {
        val request = OneTimeWorkRequestBuilder<DBSyncWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP drops the new request while a sync of this name is still queued or running, so
        // repeated calls start at most one.
        WorkManager.getInstance(context).enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Hands a story to the og-tag job (OgTagWorker), which reads og:image and og:title from the
     * page when they are missing and stores a favourite, or with [sendNotification] passes the
     * story to the notification sender.
     */
    fun saveBookmark(context: Context, title: String?, url: String?, topic: String?, imageUrl: String?, city: String?,
                     sendNotification: Boolean = false) {
        val data = workDataOf(AppConstants.getUrlKey() to url, AppConstants.getTitleKey() to title,
            AppConstants.getImageUrlKey() to imageUrl, AppConstants.getTopicKey() to topic,
            AppConstants.getCityKey() to city, "sendNotification" to sendNotification)
        // Plain enqueue: each call queues its own job, so saving the same story twice runs the job
        // twice.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<OgTagWorker>().setInputData(data).build())
    }

    /**
     * Forwards every argument unchanged; with sendNotification false it does the same as
     * saveBookmark.
     */
    fun sendNotification(context: Context, title: String?, url: String?, topic: String?, imageUrl: String?, city: String?,
                         sendNotification: Boolean) = saveBookmark(context, title, url, topic, imageUrl, city, sendNotification)
}
