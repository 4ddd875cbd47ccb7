/*
 * Reads the network diagnostics flag from a JSON response and stores it. A missing key counts as
 * false. When the flag is off, the performance tracker is also told.
 */
package app.diagnostics

import app.locator.ServiceLocator
import org.json.JSONObject

internal class NetworkDiagnosticsCallbackHandler : ButtonMenuViewModel {
    override fun handleResponse(response: JSONObject) {
        val networkDiagnosticsEnabled = response.optBoolean("network_diagnostics_callback", false)
        ServiceLocator
            .createStorageReader()
            .setNetworkDiagnosticsEnabled(networkDiagnosticsEnabled)

        // The tracker is called only on false, and only after the new value has been stored.
        if (!networkDiagnosticsEnabled) {
            ServiceLocator
                .getPerformanceTracker()
                .onNetworkDiagnosticsDisabled()
        }
    }
}
