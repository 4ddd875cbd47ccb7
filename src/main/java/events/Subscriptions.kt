/*
 * Static entry point, callable from Java, that registers a subscriber on the shared dispatcher and
 * returns its Disposable.
 */
package events

import eventbus.Disposable
import eventbus.Subscriber

object Subscriptions {
    @JvmStatic
    fun subscribe(subscriber: Subscriber<Event>): Disposable = EventDispatcher.subscribe(subscriber)
}
