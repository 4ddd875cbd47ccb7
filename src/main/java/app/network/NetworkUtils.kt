/*
 * Reports whether the device has a usable connection. On Android N and later it needs an active
 * network whose capabilities include Wi-Fi, cellular or Ethernet transport. On older versions it
 * reads the deprecated active NetworkInfo's isConnected flag.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
  fun isNetworkConnected(context: Context): Boolean {
    return checkConnectivity(context)
  }

  @Suppress("DEPRECATION")
  private fun checkConnectivity(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // A missing active network, or missing capabilities for it, counts as disconnected.
      val activeNetwork = connectivityManager.activeNetwork ?: return false
      val networkCapabilities =
          connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

      networkCapabilities.hasInternetTransport()
    } else {
      val networkInfo = connectivityManager.activeNetworkInfo
      networkInfo?.isConnected == true
    }
  }

  private fun NetworkCapabilities.hasInternetTransport(): Boolean {
    // Only these three transports count, so an active network with none of them gives false.
    return hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
  }
}
