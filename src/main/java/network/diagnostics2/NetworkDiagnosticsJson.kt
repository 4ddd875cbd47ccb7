/*
 * Converts NetworkDiagnostics to and from a flat JSON object that stores the date as epoch
 * milliseconds alongside the two counts.
 */
package network.diagnostics2

import java.util.Date
import org.json.JSONException
import org.json.JSONObject

private const val DATE = "date"
private const val SUCCESS_COUNT = "success_count"
private const val FAIL_COUNT = "fail_count"

internal fun String.fromJson(): NetworkDiagnostics {
    // Any missing key, non-numeric value or malformed text throws JSONException and yields a
    // default record instead; e.g. {"date":0,"success_count":3} lacks fail_count, so even the
    // parsed date and success count are discarded.
    return try {
        JSONObject(this).run {
            NetworkDiagnostics(
                date = Date(getLong(DATE)),
                successCount = getInt(SUCCESS_COUNT),
                failCount = getInt(FAIL_COUNT)
            )
        }
    } catch (_: JSONException) {
        NetworkDiagnostics()
    }
}

internal fun NetworkDiagnostics.toJson(): String {
    return JSONObject().apply {
        put(DATE, date.time)
        put(SUCCESS_COUNT, successCount)
        put(FAIL_COUNT, failCount)
    }.toString()
}
