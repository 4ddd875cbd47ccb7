/*
 * Emits true only for an amount equal to 0.0; null and nonzero amounts give false.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.FlowCollector

class ZeroAmountCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Double?> {
    override suspend fun emit(value: Double?) {
        collector.emit(value == 0.0)
    }
}
