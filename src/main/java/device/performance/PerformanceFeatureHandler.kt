package device.performance

import org.json.JSONObject

/**
 * Follows the features response for the device performance class, and applies the stored class again on
 * refresh.
 */
interface PerformanceFeatureHandler {
    fun onFeaturesResponse(featuresResponse: JSONObject)

    fun refresh()
}
