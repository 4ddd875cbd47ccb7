package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launches one [MergeMappedSourceCollector] per source in the producer scope,
 * all sharing one map whose entries start out as null.
 */
class MergeMappedScopeCollector<T>(private val sources: Array<Flow<T>>) {

    fun start(scope: ProducerScope<Map<Flow<T>, T?>>) {
        // Every source starts with a null entry, so the first map sent already lists all sources.
        val resultMap: Map<Flow<T>, T?> = sources.associate { it to null }
        val merged = resultMap.toMutableMap()
        // All launched collectors write into this one map. A source listed twice has one entry but
        // is collected twice.
        sources.forEach { flow ->
            scope.launch { MergeMappedSourceCollector(flow, merged, scope).run() }
        }
    }
}
