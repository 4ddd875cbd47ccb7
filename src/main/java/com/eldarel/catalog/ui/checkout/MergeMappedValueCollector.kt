package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that updates the corresponding entry in the map
 * and sends a copy of the map to the producer scope whenever
 * a new value is produced by the source flow.
 */
class MergeMappedValueCollector<T>(
    private val map: MutableMap<Flow<T>, T?>,
    private val key: Flow<T>,
    private val collector: ProducerScope<Map<Flow<T>, T?>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        map[key] = value
        // Sends a copy of the map, so later writes to the shared map do not change maps already
        // sent downstream.
        collector.send(map.toMap())
    }
}
