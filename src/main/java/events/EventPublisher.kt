/*
 * Static entry point, callable from Java, that hands each event to the shared dispatcher.
 */
package events

object EventPublisher {
    @JvmStatic
    fun publish(event: Event) {
        EventDispatcher.publish(event)
    }
}
