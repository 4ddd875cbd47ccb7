package util

/**
 * Stores a string map in a flat list (key, value, key, value, ...), as a bundle can hold it.
 */
object KeyValueListConverter {

    fun toList(map: Map<String, String>): ArrayList<String> =
        map.entries.flatMapTo(ArrayList()) { listOf(it.key, it.value) }

    /**
     * A trailing key without a value is dropped.
     */
    fun toMap(list: List<String>): Map<String, String> =
        list.chunked(2)
            .filter { it.size == 2 }
            .associate { it[0] to it[1] }
}
