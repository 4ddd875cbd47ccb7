/*
 * Accepts JSON objects one at a time and exposes the result they build up.
 */
package app.fileops

import org.json.JSONObject

interface JsonSink<Out> {
    fun write(data: JSONObject)
    fun getOutput(): Out
}
