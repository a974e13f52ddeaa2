/*
 * Runs ogTagTask with this worker and reports success when it returns; categoryDao gives the
 * category DAO of the user database for the application context.
 */
package com.valrevio.datasync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valrevio.news.db.UserDataDatabase

/** Runs the og-tag job (ogTagTask) for one bookmark or notification request. */
class OgTagWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    fun categoryDao() = UserDataDatabase.getInstance(applicationContext).categoryDao()

    override suspend fun doWork(): Result {
        ogTagTask(this)
        return Result.success()
    }
}
