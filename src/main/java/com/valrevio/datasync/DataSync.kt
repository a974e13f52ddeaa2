package com.valrevio.datasync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

object DataSync {
    const val SYNC_WORK = "db_sync"

    /** Starts the background version sync (DBSyncWorker) once a network is there. */
    fun startSync(context: Context) {
        val request = OneTimeWorkRequestBuilder<DBSyncWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(SYNC_WORK, ExistingWorkPolicy.KEEP, request)
    }
}
