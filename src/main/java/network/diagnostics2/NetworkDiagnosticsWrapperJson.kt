/*
 * Nests two NetworkDiagnostics records under the today and last_active_day keys, reusing the
 * single-record converters for each.
 */
package network.diagnostics2

import org.json.JSONException
import org.json.JSONObject

private const val TODAY = "today"
private const val LAST_ACTIVE_DAY = "last_active_day"

internal fun String.toDiagnosticsWrapper(): NetworkDiagnosticsWrapper {
    // If either nested object is missing, the whole wrapper falls back to two defaults and drops
    // the other valid record; a nested object that is present but incomplete is defaulted alone by
    // fromJson.
    return try {
        val jsonObject = JSONObject(this)
        NetworkDiagnosticsWrapper(
            today = jsonObject.getJSONObject(TODAY).toString().fromJson(),
            lastActiveDay = jsonObject.getJSONObject(LAST_ACTIVE_DAY).toString().fromJson()
        )
    } catch (_: JSONException) {
        NetworkDiagnosticsWrapper(
            today = NetworkDiagnostics(),
            lastActiveDay = NetworkDiagnostics()
        )
    }
}

internal fun NetworkDiagnosticsWrapper.toJson(): String {
    return JSONObject().apply {
        // The record's string is parsed back into a JSONObject so it is stored as a nested object,
        // not as an escaped string.
        put(TODAY, JSONObject(today.toJson()))
        put(LAST_ACTIVE_DAY, JSONObject(lastActiveDay.toJson()))
    }.toString()
}
