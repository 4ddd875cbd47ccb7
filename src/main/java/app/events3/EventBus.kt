/*
 * Gives the process one shared event stream: post pushes any object into a single
 * MutableSharedFlow, and get returns either that flow or a wrapper that filters it by exact
 * runtime class. The bus is built lazily on first use by either method. The flow has no replay, so
 * events posted while nobody collects are lost.
 */
package app.events3

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus private constructor() {

    companion object {

        @Volatile
        private var instance: EventBus? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the bus exists, and the
         * inner check stops two racing threads from each creating one.
         */
        private fun getOrCreateInstance(): EventBus {
            if(instance == null) {
                synchronized(EventBus::class.java) {
                    if(instance == null) {
                        instance = EventBus()
                    }
                }
            }
            return instance!!
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> get(type: KClass<T>): Flow<T> {
            return when(type) {
                Any::class -> getOrCreateInstance().events as Flow<T>
                else -> FilteredFlow(getOrCreateInstance().events, type) as Flow<T>
            }
        }

        fun post(event: Any) {
            // tryEmit never suspends. When a collector lags and the 64 extra slots are full, it
            // returns false and the event is dropped, because the result is ignored here.
            getOrCreateInstance().events.tryEmit(event)
        }
    }

    private val events = MutableSharedFlow<Any>(
        extraBufferCapacity = 64,
    )

    private class FilteredFlow(
        private val flow: Flow<Any>,
        private val type: KClass<*>,
    ) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            flow.collect(FilteredCollector(collector, type))
        }
    }

    // Passes on only events whose class is exactly the requested type.
    private class FilteredCollector(
        private val collector: FlowCollector<Any>,
        private val type: KClass<*>,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if(value::class == type) {
                collector.emit(value)
            }
        }
    }
}
