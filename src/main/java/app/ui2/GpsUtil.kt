package app.ui2

import android.content.Context
import android.location.LocationManager

import com.google.android.gms.location.LocationResult

/**
 * Only the GPS provider is checked; other location providers are ignored.
 */
fun Context.isGpsEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * The same check for callers that name it on GpsUtil.
 */
object GpsUtil {
    fun isGpsEnabled(context: Context): Boolean = context.isGpsEnabled()
}

// Location result callback that does nothing.
private val gpsCallback: (LocationResult) -> Unit = { }
