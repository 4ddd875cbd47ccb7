/*
 * WorkManager job that reads the fused provider's last known location and returns its coordinates
 * as output data. suspendCoroutine turns the location task's success callback into the result of
 * the suspending doWork.
 */
package com.eldarel.wallet.services.workers

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import pub.devrel.easypermissions.EasyPermissions

class TrackLocationWorker (context: Context, workerParameters: WorkerParameters):
    CoroutineWorker(context, workerParameters) {

    /**
     * Must be assigned before doWork runs; reading it uninitialized throws
     * UninitializedPropertyAccessException, which the catch below turns into failure.
     */
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result = suspendCoroutine {
        try {
            // Only fine location permission is checked. Without it the work fails at once, which
            // is why the MissingPermission lint warning is suppressed.
            if (EasyPermissions.hasPermissions(applicationContext,
                    "android.permission.ACCESS_FINE_LOCATION")) {
                fusedLocationProviderClient.lastLocation?.addOnSuccessListener { location ->
                    if (location != null) {
                        // The keys are "longitude" and "lotitude", so readers of the output must
                        // use these exact spellings.
                        val locationData = workDataOf("longitude" to location.longitude,
                            "lotitude" to location.latitude)
                        it.resume(Result.success(locationData))
                    } else {
                        // lastLocation yields null when no location is cached, and that counts as
                        // failure.
                        it.resume(Result.failure())
                    }
                }
            } else {
                it.resume(Result.failure())
            }
        } catch (ex: Exception) {
            it.resume(Result.failure())
        }
    }
}
