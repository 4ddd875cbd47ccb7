/*
 * Receives each event published on an EventSource it subscribed to.
 */
package eventbus

interface Subscriber<T> {
    fun onEvent(event: T)
}
