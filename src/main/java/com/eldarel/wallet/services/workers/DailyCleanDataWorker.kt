/*
 * WorkManager job that removes expired entries from OtpResponseCache and reports failure if
 * anything throws.
 */
package com.eldarel.wallet.services.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.carddetail.OtpResponseCache
import com.eldarel.wallet.TadaApp

class DailyCleanDataWorker (appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return try {
            // The application object must be a TadaApp; any other class throws ClassCastException,
            // which the catch turns into failure.
            val tada = applicationContext as TadaApp;

            // Clean Data
            val otpCache = OtpResponseCache(tada)
            otpCache.removeExpired()

            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Failure rather than retry, so WorkManager does not rerun this attempt.
            Result.failure()
        }
    }

    companion object
}
