/*
 * Holds the capture settings and answers whether screenshots and steps may be captured. Screenshot
 * availability is delegated to a preference created from REPRO_SCREENSHOTS(), so
 * setScreenshotsAvailable writes through that preference. The two flow flags live only in memory.
 * The capture checks combine these flags with the REPRO_STEPS feature check and device support,
 * all read again on every access.
 */
package app.repro.config

import app.core.InternalAutoRunner
import app.device.DeviceSupport
import crash.prefs.PreferenceFactory
import crash.prefs.ReproFeatureFlags

internal class ReproConfigurationsStore : ReproConfigurationsProvider {

    override val version: Int = 2
    private var screenshotsFlowEnabled = false
    private val screenshotsAvailability =
        PreferenceFactory.create(ReproFeatureFlags.REPRO_SCREENSHOTS())
    private var isReproScreenshotsAvailable by screenshotsAvailability
    private var enabled = true
    private var stepsFlowEnabled = true

    private val isReproStepsAvailable
        get() = InternalAutoRunner.isFeatureAvailable("REPRO_STEPS")

    private val isCaptureSupported get() = DeviceSupport.isSupported()

    val screenshotsAvailable: Boolean get() = isReproScreenshotsAvailable

    override fun setScreenshotsAvailable(isAvailable: Boolean) {
        isReproScreenshotsAvailable = isAvailable
    }

    override fun setScreenshotsFlowEnabled(isEnabled: Boolean) {
        screenshotsFlowEnabled = isEnabled
    }

    override fun setStepsFlowEnabled(isEnabled: Boolean) {
        stepsFlowEnabled = isEnabled
    }

    /**
     * Screenshots also require REPRO_STEPS to be available, so turning that feature off disables
     * both kinds of capture.
     */
    override val canCaptureScreenshots: Boolean
        get() =
            screenshotsFlowEnabled && screenshotsAvailable && isReproStepsAvailable && isCaptureSupported

    override val canCaptureSteps: Boolean
        get() = stepsFlowEnabled && isReproStepsAvailable && isCaptureSupported

    override val isEnabled: Boolean
        get() = enabled
}
