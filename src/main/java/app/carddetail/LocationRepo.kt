/*
 * Finds the device's location through the fused location provider and turns it into a country code
 * or country name with a Geocoder. getLocation checks the fine-location permission first. It then
 * either reads the last known fix or, when that is null or a fresh fix is asked for, listens for
 * updates until one arrives, availability drops or the timeout passes. currentCountryCode and
 * getCurrentCountryName both start from getLocation, and only currentCountryCode falls back to the
 * telephony network country. setHighAccuracy only matters if it is called before the first update
 * request, because that request is built once and then kept.
 */
package app.carddetail

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import logging.Logger
import app.ui2.Analytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.eldarel.wallet.base.BaseComponent
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LocationRepo(
    private val context: Context,
    private val geo: Geocoder
) : BaseComponent() {
    companion object {}

    /**
     * Outcomes of getLocation: NotPermitted when fine location is not granted, Success with a fix,
     * Error wrapping a non-cancellation failure, and Unavailable when updates time out, report no
     * availability or deliver no fix.
     */
    sealed class LocationResult {
        object NotPermitted : LocationResult()
        class Success(val location: Location) : LocationResult()
        class Error(val e: Exception) : LocationResult()
        object Unavailable : LocationResult()
    }

    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Read only once, when locationRequest is first built.
     */
    private var highAccuracy = false

    /**
     * Built lazily on the first call to requestLocationUpdates and never rebuilt, so later changes
     * to highAccuracy do not reach it.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest
            .Builder(3L)
            .setMinUpdateIntervalMillis(100)
            .setPriority(
                if (highAccuracy) {
                    Priority.PRIORITY_HIGH_ACCURACY
                } else {
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY
                }
            ).build()
    }

    /**
     * Tries the Geocoder first and then the network country. For example, if geocoding throws,
     * code stays null and a telephony value of "us" becomes "US"; a blank telephony value gives
     * null.
     */
    suspend fun currentCountryCode(): String? {
        var code: String? = null
        when (val locationResult = getLocation()) {
            is LocationResult.Success -> {
                // Geocoding is abandoned after two seconds, falling back to the network country
                withTimeoutOrNull(2000L) {
                    // getFromLocation blocks, so it runs on a new thread and each branch resumes
                    // the continuation once. The timeout does not stop that thread; it runs until
                    // the geocoder returns.
                    code = suspendCancellableCoroutine<String?> { continuation ->
                        Thread {
                        try {
                            val addresses = geo.getFromLocation(
                                locationResult.location.latitude,
                                locationResult.location.longitude,
                                1
                            )
                            // Only the first address is asked for and used. A null list or a
                            // missing country code resumes with null, which triggers the telephony
                            // fallback.
                            continuation.resume(addresses?.firstOrNull()?.countryCode?.uppercase(Locale.getDefault()))
                        } catch (e: IOException) {
                            Analytics.logEvent("fail_get_device_country_code", e.localizedMessage ?: "Error by exception null")
                            e.printStackTrace()
                            continuation.resume(null)
                        } catch (e: Exception) {
                            Analytics.logEvent("fail_get_device_country_code", e.localizedMessage ?: "Error by exception null")
                            e.printStackTrace()
                            continuation.resume(null)
                        }
                        }.start()
                    }
                }
            }
            else -> {}
        }

        // Also reached for NotPermitted, Error and Unavailable results and after the two-second
        // timeout, since code stays null in all of them.
        if (code.isNullOrBlank()) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCodeValue = tm.networkCountryIso
            code = countryCodeValue.uppercase(Locale.getDefault())
        }

        // A blank value is returned as null, so callers only need a null check.
        return if (code.isNullOrBlank()) {
            null
        } else {
            code
        }
    }

    /**
     * Unlike currentCountryCode, the geocoder is called on the calling coroutine's thread with no
     * timeout and no telephony fallback. Any exception is logged and the result is null.
     */
    suspend fun getCurrentCountryName(): String? {
        var name: String? = null
        when (val locationResult = getLocation()) {
            is LocationResult.Success -> {
                val location = locationResult.location

                try {
                    val addresses = geo.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    name = addresses?.firstOrNull()?.countryName
                } catch (e: IOException) {
                    Analytics.logEvent("fail_get_device_country_name", e.localizedMessage ?: "Error by exception null")
                    e.printStackTrace()
                } catch (e: Exception) {
                    Analytics.logEvent("fail_get_device_country_name", e.localizedMessage ?: "Error by exception null")
                    e.printStackTrace()
                }
            }
            else -> {}
        }

        return if (name.isNullOrBlank()) {
            null
        } else {
            name
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, so a device that granted just coarse location gets
     * NotPermitted. With useLatest false, a cached fix is returned when present; otherwise a fresh
     * one is requested within timeout milliseconds.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLocation(useLatest: Boolean = false, timeout: Long = 10_000): LocationResult {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return LocationResult.NotPermitted
        }

        return try {
            if (!useLatest) {
                Logger.log("Get Location: Use Last Location")
                // Bridges the Task callback to a coroutine. A failed task is resumed as an
                // exception, which the catch below turns into Error.
                val lastKnownLocation = suspendCancellableCoroutine<Location?> { continuation ->
                    fusedClient.lastLocation
                        .addOnCompleteListener { task ->
                            val error = task.exception

                            if (task.isSuccessful) {
                                continuation.resume(task.result)
                            } else if (error != null) {
                                continuation.resumeWithException(error)
                            } else {
                                continuation.resume(null)
                            }
                        }
                }

                if (lastKnownLocation != null) {
                    Logger.log("Get Location: Last Know is Not Null")
                    LocationResult.Success(lastKnownLocation)
                } else {
                    Logger.log("Get Location: Last Know is Null")
                    requestLocationUpdates(timeout)
                }
            } else {
                Logger.log("Get Location: Use Latest")
                requestLocationUpdates(timeout)
            }
        } catch (e: CancellationException) {
            // Rethrown so the caller's cancellation or timeout propagates instead of being
            // reported as Error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            LocationResult.Error(e)
        }
    }

    /**
     * Waits for the first update and removes the callback in every path: a result, an
     * unavailability report, or cancellation, including the timeout. A null fix or a timeout
     * becomes Unavailable.
     */
    @SuppressLint("MissingPermission")
    private suspend fun requestLocationUpdates(timeout: Long): LocationResult {
        Logger.log("Request Location Update")

        val location = withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val locationCallback = object : LocationCallback() {
                    override fun onLocationResult(result: com.google.android.gms.location.LocationResult) {
                        super.onLocationResult(result)
                        // The isActive check keeps the continuation from being resumed twice when
                        // both callbacks fire or when a result arrives after the timeout.
                        if (continuation.isActive) continuation.resume(result.lastLocation)
                        fusedClient.removeLocationUpdates(this)
                    }

                    override fun onLocationAvailability(availability: LocationAvailability) {
                        super.onLocationAvailability(availability)
                        if (!availability.isLocationAvailable && continuation.isActive) {
                            continuation.resume(null)
                            fusedClient.removeLocationUpdates(this)
                        }
                    }
                }

                // withTimeoutOrNull cancels this coroutine when time runs out, and this handler
                // then stops the updates.
                continuation.invokeOnCancellation {
                    fusedClient.removeLocationUpdates(locationCallback)
                }

                // Callbacks are delivered on the main looper.
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            }
        }

        return if (location != null) {
            LocationResult.Success(location)
        } else {
            LocationResult.Unavailable
        }
    }

    /**
     * Takes effect only if called before the first update request builds locationRequest.
     */
    fun setHighAccuracy(requiredHighAccuracy: Boolean) {
        highAccuracy = requiredHighAccuracy
    }
}
