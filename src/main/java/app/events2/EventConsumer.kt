/*
 * Declares an event consumer that takes a traffic source through consume.
 */
package app.events2

import traffic.TrafficSource

class EventConsumer() {

    fun consume(source: TrafficSource) {
        throw NullPointerException()
    }
}
