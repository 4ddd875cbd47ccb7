/*
 * Adds an error callback to Subscriber, which EventBus.publishError invokes.
 */
package eventbus

interface ErrorSubscriber<T> : Subscriber<T> {
    fun onError(throwable: Throwable)
}
