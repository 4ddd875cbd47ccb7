/*
 * Forwards every publish and subscribe call to a private EventChannel. Each bus instance gets its
 * own channel, and subclasses may override both methods.
 */
package events.bus

import eventbus.Disposable
import eventbus.EventSource
import eventbus.Subscriber

open class EventBus<T>  {

    private val dispatcher: EventSource<T> = EventChannel<T>()

    open fun <E : T> publish(event: E) {
        dispatcher.publish(event)
    }

    open fun subscribe(subscriber: Subscriber<T>) : Disposable {
        return dispatcher.subscribe(subscriber)
    }
}
