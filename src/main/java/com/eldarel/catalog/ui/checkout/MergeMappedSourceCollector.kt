package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects values from the [source] and sends the updated merged map to [collector].
 */
internal class MergeMappedSourceCollector<T>(
    private val source: Flow<T>,
    private val merged: MutableMap<Flow<T>, T?>,
    private val collector: ProducerScope<Map<Flow<T>, T?>>
) {

    suspend fun run() {
        // The source flow itself is the map key, so each source overwrites only its own entry.
        source.collect(MergeMappedValueCollector(merged, source, collector))
    }
}
