package app.rating

import android.app.Activity

/**
 * Measures how long the soft keyboard shows on an activity, from attach to detach.
 */
interface KeyboardDetector {
    fun attach(activity: Activity)

    /**
     * The time the keyboard showed, in microseconds; null when it never showed.
     */
    fun getDurationMicros(): Long?

    fun detach()
}
