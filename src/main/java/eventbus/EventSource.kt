/*
 * Minimal publish/subscribe contract, implemented by EventBus.
 */
package eventbus

interface EventSource<T> {
    fun subscribe(subscriber: Subscriber<T>): Disposable
    fun publish(event: T)
}
