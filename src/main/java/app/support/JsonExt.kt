/*
 * Copies entries between Kotlin collections and org.json types one at a time.
 */
package app.support

import org.json.JSONArray
import org.json.JSONObject

internal fun List<String>.toJsonArray(): JSONArray {
    return JSONArray(this)
}

internal fun Map<String, Any>.toJsonObject(): JSONObject {
    val json = JSONObject()
    for ((key, value) in this) {
        json.put(key, value)
    }
    return json
}

internal fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    // Values are kept as the JSONObject stores them, so a nested object stays a JSONObject rather
    // than a Map.
    for (key in this.keys()) {
        map.put(
            key = key,
            value = get(key),
        )
    }
    return map
}

/**
 * Duplicate strings collapse into one, so the set can be smaller than the array.
 */
internal fun JSONArray.toStringSet(): Set<String> {
    val set = mutableSetOf<String>()
    for (i in 0 until this.length()) {
        set.add(getString(i))
    }
    return set.toSet()
}
