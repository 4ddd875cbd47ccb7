/*
 * Delivers events to registered subscribers, running each delivery as a separate task on the
 * scheduler that ServiceLocator returns for that call. Subscribers are keys of a concurrent map
 * whose values are their disposables. publishError reaches only subscribers that implement
 * ErrorSubscriber.
 */
package eventbus

import app.locator.ServiceLocator
import java.util.concurrent.ConcurrentHashMap

class EventBus<T> : EventSource<T> {

    private val subscribers = ConcurrentHashMap<Subscriber<T>, Disposable>()

    private fun getScheduler(): Scheduler {
        return ServiceLocator.getNetworkSink()
    }

    override fun subscribe(subscriber: Subscriber<T>): Disposable {
        // Registration happens immediately; the stored disposable removes the subscriber again on the scheduler.
        return subscribers.computeIfAbsent(subscriber) {
            // Subscribing the same subscriber again returns this same disposable instead of
            // creating a new one.
            object : Disposable {
                override fun dispose() {
                    getScheduler().execute {
                        subscribers.remove(subscriber)
                    }
                }
            }
        }
    }

    override fun publish(event: T) {
        // The key set is read at publish time, so a removal still queued on the scheduler does not
        // stop this delivery.
        subscribers.keys.forEach { subscriber ->
            getScheduler().execute {
                subscriber.onEvent(event)
            }
        }
    }

    fun publishError(throwable: Throwable) {
        subscribers.keys.filterIsInstance<ErrorSubscriber<T>>().forEach { subscriber ->
            getScheduler().execute {
                subscriber.onError(throwable)
            }
        }
    }
}
