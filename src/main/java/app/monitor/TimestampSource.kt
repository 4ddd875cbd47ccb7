/*
 * Exposes a start time that may be null; the default source is TrackerHolder.tracker.
 */
package app.monitor

interface TimestampSource {
    fun getStartTime(): Long?

    object DefaultProvider {
        fun getDefault(): TimestampSource = TrackerHolder.tracker
    }
}
