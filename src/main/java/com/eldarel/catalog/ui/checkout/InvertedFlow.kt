/*
 * Negates every value of a Boolean flow by collecting its source through InvertedCollector on each
 * collection.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InvertedFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        InvertedCollector(collector)
    )
}
