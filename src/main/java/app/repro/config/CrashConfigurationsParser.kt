/*
 * Reads the crash section of a configurations JSON string and passes its screenshot setting to the
 * provider. parseConfigurations looks up the "crashes" object and hands it to
 * applyRsaConfiguration. runCatching catches any exception from malformed JSON and passes it to
 * reportFailure instead of throwing. Runtime-state calls are delegated to the supplied handler.
 */
package app.repro.config

import app.logging.reportFailure
import app.repro.ReproRuntimeStateHandler
import crash.prefs.ReproFeatureFlags
import org.json.JSONObject

class CrashConfigurationsParser(
    private val configurationsProvider: ReproConfigurationsProvider,
    private val reproRuntimeStateHandlerDelegate: ReproRuntimeStateHandler
) : SdkConfigurationsListener, ReproRuntimeStateHandler by reproRuntimeStateHandlerDelegate {

    override fun parseConfigurations(configurations: String?) {
        runCatching {
            val jsonResponse = configurations?.let { config ->
                JSONObject(config).optJSONObject("crashes")?.apply {
                    applyRsaConfiguration(this)
                }
            }

            return@runCatching jsonResponse
        }.reportFailure("Error while parsing configurations")
    }

    private fun applyRsaConfiguration(jsonResponse: JSONObject) {
        // setScreenshotsAvailable is called only when "rsa" exists. optBoolean falls back to the
        // second component of REPRO_SCREENSHOTS() only when that value is not a boolean.
        jsonResponse.takeIf { jsonResponse.has("rsa") }?.let { jsonObject ->
            jsonObject.optBoolean("rsa", ReproFeatureFlags.REPRO_SCREENSHOTS().second).let {
                configurationsProvider.setScreenshotsAvailable(it)
            }
        }
    }
}
