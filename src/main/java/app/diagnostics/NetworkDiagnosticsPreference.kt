/*
 * Holds the network diagnostics flag in a preference under the same key the response uses. The
 * delegate backs the property, so each get and set goes through the preferences provider. An unset
 * preference reads as true.
 */
package app.diagnostics

import app.locator.ServiceLocator

internal class NetworkDiagnosticsPreference : NetworkDiagnosticsConfigProvider {
    private val networkDiagnosticsEnabledDelegate = ServiceLocator
        .preferencesProvider
        .preference(
            key = "network_diagnostics_callback",
            defaultValue = true,
        )

    private var networkDiagnosticsEnabled by networkDiagnosticsEnabledDelegate
    override fun setNetworkDiagnosticsEnabled(enabled: Boolean) {
        networkDiagnosticsEnabled = enabled
    }

    override fun getNetworkDiagnosticsEnabled2(): Boolean {
        return networkDiagnosticsEnabled
    }
}
