/*
 * Contract for log entries: a type string and a JSON form.
 */
package app.screenshot

import org.json.JSONObject

interface ScreenshotLog {
    fun toJson(): JSONObject
    fun getLogType(): String
}
