/*
 * Broadcast receiver that, on each received intent, checks current connectivity through
 * NetworkUtils and calls either the available or the unavailable callback.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NetworkChangeReceiver(
  private val onNetworkAvailable: () -> Unit,
  private val onNetworkUnavailable: () -> Unit
) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    if (NetworkUtils.isNetworkConnected(context)) {
      onNetworkAvailable()
    } else {
      onNetworkUnavailable()
    }
  }
}
