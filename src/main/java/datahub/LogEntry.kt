package datahub

import org.json.JSONObject

/**
 * A log kept by the data hub, stored as one JSON line; null stores nothing.
 */
fun interface LogEntry {
    fun toJson(): JSONObject?
}
