package events.bus

import eventbus.BaseEventBus

/**
 * Special event source and implementation for [EventBus]
 */

class EventChannel<T> : BaseEventBus<T>()
