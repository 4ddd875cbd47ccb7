package diagnostics

import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.resolvePercentages
import com.instabug.library.settings.SettingsManager

/**
 * Records the percentage the features response gives a feature: this device's share is drawn once,
 * and the feature is on when the share falls within the percentage.
 */
object DiagnosticsLogger {

    @JvmStatic
    fun recordFeatureValue(feature: String, percentage: Double) {
        val settings = SettingsManager.getInstance() ?: return
        val stored = settings.getPercentageFeature(feature) ?: PercentageFeature()
        stored.resolvePercentages(percentage)
        settings.savePercentageFeature(feature, stored)
        settings.setFeatureEnabled(feature, stored.isEnabled)
    }
}
