/*
 * Keeps only the most recently written JSON object, so output is null until the first write.
 */
package app.fileops

import org.json.JSONObject

class JsonObjectSink : JsonSink<JSONObject?> {

    private var storedData: JSONObject? = null

    override fun write(data: JSONObject) {
        storedData = data
    }

    override fun getOutput(): JSONObject? {
        return storedData
    }
}
