/*
 * Coroutine WorkManager job whose doWork does no work and reports failure on every run.
 */
package com.eldarel.wallet.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class SendInAppNotificationEventWorker (appContext: Context, workerParams: WorkerParameters):
        CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return Result.failure()
    }

    companion object
}
