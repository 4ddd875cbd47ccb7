/*
 * Turns an AnalyticsData into a compact JSONObject with short keys. The object holds per-type log
 * counts and their total, the session and drop counters, the errors, and a list naming which drop
 * causes occurred.
 */
package monitoring

import converter.Converter
import org.json.JSONArray
import org.json.JSONObject

internal class AnalyticsSerializer : Converter<AnalyticsData, JSONObject> {

    companion object {
        private const val KEY_DROPS_INFO = "dd"

        private const val KEY_IBG_LOGS = "il"
        private const val KEY_NETWORK_LOGS = "nl"
        private const val KEY_USER_STEPS_LOGS = "ul"
        private const val KEY_SCREENSHOT_LOGS = "sml"
        private const val KEY_TOTAL_LOGS = "t"

        private const val KEY_SESSION_COUNT = "st"
        private const val KEY_SAMPLING = "s"
        private const val KEY_SESSIONS_DROPPED = "ss"
        private const val KEY_SCREENSHOT_DROPPED = "sss"

        private const val KEY_ERRORS = "e"
    }

    /**
     * Each name is added only when its counter is positive or, for DiskSize, when its flag is set,
     * so the array can be empty.
     */
    private fun buildDroppedFields(data: AnalyticsData): JSONArray {
        return JSONArray().apply {
            if (data.sampling > 0) put("Sampling")
            if (data.sessionDrops > 0) put("SessionSize")
            if (data.diskSize) put("DiskSize")
            if (data.screenshotDrops > 0) put("ScreenshotsSize")
        }
    }

    override fun convert(from: AnalyticsData): JSONObject = JSONObject().apply {
        // The drops key is left out entirely when nothing was dropped, rather than written as an
        // empty array.
        buildDroppedFields(from).takeIf { it.length() != 0 }?.let { put(KEY_DROPS_INFO, it) }
        put(KEY_IBG_LOGS, from.ibgLogs)
        put(KEY_NETWORK_LOGS, from.networkLogs)
        put(KEY_USER_STEPS_LOGS, from.userLogs)
        put(KEY_SCREENSHOT_LOGS, from.screenshotLogs)
        // The total is the sum of the four types, so 2 IBG, 1 network, 0 user and 3 screenshot
        // logs give 6.
        put(KEY_TOTAL_LOGS, from.ibgLogs + from.networkLogs + from.userLogs + from.screenshotLogs)
        put(KEY_SESSION_COUNT, from.sessionCount)
        put(KEY_SAMPLING, from.sampling)
        put(KEY_SESSIONS_DROPPED, from.sessionDrops)
        put(KEY_SCREENSHOT_DROPPED, from.screenshotDrops)
        put(KEY_ERRORS, JSONArray(from.errors))
    }

}
