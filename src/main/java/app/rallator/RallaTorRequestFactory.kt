package app.rallator

import bugreport.Labeled
import bugreport.Request
import factory.RequestFactory
import org.json.JSONObject
import com.instabug.library.util.InstabugSDKLogger
import settings.SettingsManager

class RallaTorRequestFactory(private val settingsManager: SettingsManager) :
    RequestFactory<JSONObject, Request?> {
    private class AppTokenSupplier(private val token: String) : Labeled {
        override val label = token
    }

    private fun tokenSupplier(token: String) = AppTokenSupplier(token)
    /**
     * Unlike optString, which gives an empty string for a missing key, this yields null. That lets
     * the settings fallback run.
     */
    private fun JSONObject.optStringSafely(key:String): String? =
        runCatching {
            getString(key)
        }.getOrNull()

    private fun JSONObject.resolveTokenSupplier(): Labeled? {
        // A token inside the payload takes precedence over the one from settings.
        val appTokenValue = optStringSafely(APP_TOKEN_KEY) ?: settingsManager.appToken()

        return if (appTokenValue == null) {
            InstabugSDKLogger.warn(
                "Early crash request factory cannot resolve Instabug SDK app token",
            )
            null
        } else {
            tokenSupplier(appTokenValue)
        }
    }

    /**
     * Builds a POST request for early crash reporting based on the provided crash payload.
     *
     * Constructs the crash request only when an application token can be resolved from the payload
     * or current settings. If no token is available, logs a warning and returns null.
     *
     * @param type The JSON payload containing crash data.
     * @return The constructed crash request, or null if the token cannot be resolved.
     */
    override fun buildCrashRequest(type: JSONObject): Request? {
        // A null token means no request is built. The uploader then sends nothing and keeps the
        // crash cached.
        val appToken = type.resolveTokenSupplier()
        return if (appToken != null) {
            // The whole payload is sent as the body, including any application_token key it
            // carries.
            Request.Builder().url("/crashes")
                .method("POST")
                .tokenSupplier(appToken)
                .body(type)
                .build()
        } else {
            null
        }
    }

    companion object {
        private const val APP_TOKEN_KEY = "application_token"
    }
}
