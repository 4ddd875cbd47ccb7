/*
 * Counts started activities by listening to lifecycle events, adding one on STARTED and taking one
 * away on STOPPED, and keeps the time of the first STARTED it records. Nothing is counted until
 * subscribe is called, and the count and start time live in mutable fields written from the
 * subscriber callback.
 */
package app.monitor

import events.bus.EventBus
import eventbus.Disposable
import eventbus.Subscriber
import lifecycle.LifecycleEventSubject

internal class ActivityCountTracker(
    private val activityLifeCycleEvents: EventBus<ActivityLifecycleEvent> = LifecycleEventSubject
) : ActivityTracker2,
    TimestampSource {

    private var subscription: Disposable? = null
    private var count: Int = 0
    private var startTime: Long? = null

    override fun subscribe() {
        // A second call returns early, so one tracker never receives each event twice.
        subscription?.let { return }
        subscription = activityLifeCycleEvents.subscribe(Subscriber {
            onActivityEvent(it)
        })
    }

    override fun getCount() = count

    override fun getStartTime() = startTime

    fun recordStartTime(startTime: Long?) {
        // Only the first non-null value sticks: STARTED at 1000 and then at 2000 leaves startTime
        // at 1000.
        if (this.startTime != null) return
        this.startTime = startTime
    }

    fun setCount(count: Int) {
        this.count = count
    }

    private fun onActivityEvent(it: ActivityLifecycleEvent) {
        when (it) {
            ActivityLifecycleEvent.STARTED -> {
                setCount(getCount() + 1)
                recordStartTime(System.currentTimeMillis())
            }
            ActivityLifecycleEvent.STOPPED -> {
                // The count is not clamped, so a STOPPED with no earlier STARTED takes it to -1.
                setCount(getCount() - 1)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
