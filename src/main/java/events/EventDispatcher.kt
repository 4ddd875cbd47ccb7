/*
 * Holds the single application-wide event bus, typed to accept only Event values.
 */
package events

import events.bus.EventBus

object EventDispatcher : EventBus<Event>()
