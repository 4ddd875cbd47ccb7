/*
 * Extends the configurations contract with a screenshot-availability setter and an enabled flag.
 */
package app.repro.config

import app.repro.ConfigurationsProvider

interface ReproConfigurationsProvider : ConfigurationsProvider {
    fun setScreenshotsAvailable(isAvailable: Boolean)
    val isEnabled: Boolean
}
