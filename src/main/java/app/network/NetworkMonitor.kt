/*
 * Watches connectivity and passes availability changes to registered NetworkListener objects.
 * start registers a default-network callback on Android N and later, or a CONNECTIVITY_ACTION
 * broadcast receiver on older versions. stop unregisters whichever one was registered, then clears
 * the listeners and resets both references. Callback events are posted to the main looper, while
 * legacy broadcasts call the listeners directly from onReceive.
 */
package app.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Handler
import android.os.Looper

class NetworkMonitor(private val context: Context) {
  interface NetworkListener {
    fun onAvailable()
    fun onUnavailable()

  }

  /**
   * Both paths iterate this list on the main thread, so listeners should be added and removed
   * there.
   */
  val listeners = mutableListOf<NetworkListener>()

  private var receiver: NetworkChangeReceiver? = null
  private var networkCallback: ConnectivityManager.NetworkCallback? = null

  private fun registerNetworkCallback(context: Context) {
    networkCallback = object : ConnectivityManager.NetworkCallback() {
      // Network callbacks arrive on a background thread, so each event is re-posted to the main
      // looper before listeners run.
      private val handler = Handler(Looper.getMainLooper())

      override fun onAvailable(network: Network) {
        handler.post {
          listeners.forEach {
            it.onAvailable()
          }
        }
      }

      override fun onLost(network: Network) {
        handler.post {
          listeners.forEach {
            it.onUnavailable()
          }
        }
      }
    }

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
  }

  private fun registerLegacyReceiver(context: Context) {
    val legacyReceiver =
        NetworkChangeReceiver(
            { listeners.forEach { it.onAvailable() } },
            { listeners.forEach { it.onUnavailable() } }
        )

    receiver = legacyReceiver

    context.registerReceiver(
        legacyReceiver,
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    )
  }

  @Suppress("DEPRECATION")
  fun stop() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // If start never registered a callback, stop returns here and leaves the listeners in place.
      if (networkCallback == null) return
      val manager =
          context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

      manager.unregisterNetworkCallback(networkCallback!!)
    } else {
      if (receiver == null) return
      // runCatching absorbs the exception unregisterReceiver throws for a receiver that is not
      // registered.
      runCatching { context.unregisterReceiver(receiver ?: return) }
    }

    // After this, a later start needs its listeners added again.
    listeners.clear()
    networkCallback = null
    receiver = null
  }

  @Suppress("DEPRECATION")
  fun start() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      registerNetworkCallback(context)
    } else {
      registerLegacyReceiver(context)
    }
  }
}
