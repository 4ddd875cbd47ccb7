/*
 * Contract for a timer that is set by time and period and reports whether it is active.
 */
package app.features

interface PeriodicTimer {
    fun setTime(time: Long)
    fun isActive(): Boolean
    fun setPeriod(period: Int)
}
