package app.fileops

import org.json.JSONObject

/**
 * Collects written JSON objects; getOutput returns whatever the implementation has accumulated.
 */
internal  interface JsonSink<Out> {
    fun write(data: JSONObject)
    fun getOutput(): Out
}
