/*
 * Appends each written JSON object, in write order, to one array that getOutput returns.
 */
package app.fileops

import org.json.JSONArray
import org.json.JSONObject

class JsonArraySink : JsonSink<JSONArray> {

    private val array = JSONArray()

    override fun write(data: JSONObject) {
        array.put(data)
    }

    override fun getOutput(): JSONArray {
        return array
    }
}
