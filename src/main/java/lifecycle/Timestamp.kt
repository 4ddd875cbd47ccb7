/*
 * Captures a monotonic nano time and wall-clock millis at construction, exposing only the millis.
 */
package lifecycle

sealed class Timestamp(
        private val timeNano: Long = System.nanoTime(),
        private val timeStampMillis: Long = System.currentTimeMillis()) {
    fun getTimestampMillis(): Long = timeStampMillis

    class Snapshot : Timestamp()
    class Current : Timestamp()
}
