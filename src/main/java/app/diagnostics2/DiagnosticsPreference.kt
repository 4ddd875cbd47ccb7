/*
 * Keeps diagnostics availability in a preference-backed property; diagnostics can be shown only
 * when k_2.t(), device support and that availability all hold.
 */
package app.diagnostics2

import com.instabug.library.k_2
import crash.prefs.PreferenceFactory
import device.DeviceSupport
import diagnostics.DiagnosticsConfig

class DiagnosticsPreference : DiagnosticsState {
    override var isDiagnosticsAvailable: Boolean by PreferenceFactory.create(DiagnosticsConfig.availabilityPreference())

    override val canShowDiagnostics: Boolean
        get() = k_2.t() && DeviceSupport.isSupported() && isDiagnosticsAvailable
}
