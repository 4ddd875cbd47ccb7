/*
 * Subscribes to the shared lifecycle bus and turns each activity event into a call on the given
 * handler. start and stop are synchronized and share one subscription handle, so repeated starts
 * subscribe only once and a stop can be followed by a fresh start.
 */
package lifecycle

import eventbus.Disposable
import eventbus.Subscriber
import app.monitor.ActivityLifecycleEvent

class LifecycleTracker(private val eventsHandler: LifecycleEventsHandler) : Tracker {

    private var disposable: Disposable? = null

    @Synchronized
    override fun start() {
        // The null check keeps a second start from adding a duplicate subscription.
        if (disposable == null) {
            disposable = LifecycleEventSubject.subscribe(object : Subscriber<ActivityLifecycleEvent> {
                override fun onEvent(event: ActivityLifecycleEvent) {
                    handleEvent(event)
                }
            })
        }
    }

    @Synchronized
    override fun stop() {
        disposable?.dispose()
        // Clearing the handle lets a later start subscribe again.
        disposable = null
    }

    // Forwards each activity lifecycle event to the matching handler callback
    private fun handleEvent(lifeCycleEvent: ActivityLifecycleEvent) {
        eventsHandler.run {
            when (lifeCycleEvent) {
                ActivityLifecycleEvent.STARTED -> onActivityStarted()
                ActivityLifecycleEvent.CREATED -> onActivityCreated()
                ActivityLifecycleEvent.RESUMED -> onActivityResumed()
                ActivityLifecycleEvent.PAUSED -> onActivityPaused()
                ActivityLifecycleEvent.STOPPED -> onActivityStopped()
                ActivityLifecycleEvent.DESTROYED -> onActivityDestroyed()
                else -> {}
            }
        }
    }
}
