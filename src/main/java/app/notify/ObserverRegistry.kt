/*
 * Keeps observers in registration order; adding one twice has no effect.
 */
package app.notify

import java.util.concurrent.ScheduledExecutorService

class ObserverRegistry(
    private val executor: ScheduledExecutorService
) {
    private val observers: MutableSet<Observer> = linkedSetOf()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    /**
     * Removing an observer that is not registered does nothing.
     */
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    interface Observer

    companion object
}
