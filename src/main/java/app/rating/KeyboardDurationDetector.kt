package app.rating

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Measures
 * how long the keyboard remains visible within an activity session.
 */
class KeyboardDurationDetector(
    private val keyboardEventListenerProvider: KeyboardListenerProvider
) : KeyboardDetector, KeyboardVisibilityListener.KeyboardCallback {

    private var listenerRef: WeakReference<KeyboardVisibilityListener>? = null
    private var showStartMicros: Long? = null
    private var totalDurationMicros: Long = 0L

    /**
     * Attaches the keyboard visibility listener if not already attached.
     */
    override fun attach(activity: Activity) {
        // A new listener is created only when none exists or the old one was collected, so
        // repeated attach calls are no-ops.
        if (listenerRef?.get() == null) {
            listenerRef = WeakReference(keyboardEventListenerProvider.createListener(activity, this))
        }
    }

    /** @return total accumulated keyboard visible duration in microseconds, or null if none **/
    @Synchronized
    override fun getDurationMicros(): Long? =
        totalDurationMicros.takeIf { it > 0 }

    /**
     * Handle keyboard visibility changes and measure its duration.
     *
     * @param isVisible whether the keyboard is currently shown.
     * @param timestamp time in micros when the visibility event occurred.
     */
    @Synchronized
    override fun onVisibilityChanged(isVisible: Boolean, timestamp: Long) {
        if (isVisible) {
            // A second show before a hide overwrites the start, so only the latest show is
            // measured.
            showStartMicros = timestamp
        } else {
            accumulateDuration(timestamp)
        }
    }

    /**
     * Detaches any active listener and resets accumulated session duration.
     */
    override fun detach() {
        listenerRef?.get()?.detachListener()
        listenerRef = null
        synchronized(this) {
            showStartMicros = null
            totalDurationMicros = 0L
        }
    }

    /**
     * Add the duration since the keyboard was last shown.
     *
     * @param endTimeMicros The timestamp (in microseconds) when the keyboard became hidden.
     */
    private fun accumulateDuration(endTimeMicros: Long) {
        // A hide with no recorded positive start adds nothing. For example, shown at 1_000_000 and
        // hidden at 3_500_000 adds 2_500_000.
        showStartMicros
            ?.takeIf { it > 0 }
            ?.let { start ->
                totalDurationMicros += endTimeMicros - start
                // Clearing the start makes a duplicate hide event add nothing.
                showStartMicros = null
            }
    }
}
