/*
 * Forwards each Boolean to the wrapped collector negated, so true becomes false.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.FlowCollector

class InvertedCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collector.emit(!value)
}
