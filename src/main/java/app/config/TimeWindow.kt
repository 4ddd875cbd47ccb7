/*
 * Declares a class with two Long getters, for start and end millis, and a tag-set getter.
 */
package app.config

class TimeWindow {
    fun getStartMillis(): Long {
        TODO()
    }

    fun getEndMillis(): Long {
        TODO()
    }

    fun getTags(): Set<String> {
        TODO()
    }
}
