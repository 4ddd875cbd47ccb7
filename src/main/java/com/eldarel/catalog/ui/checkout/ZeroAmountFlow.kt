/*
 * Exposes a nullable amount flow as a Boolean flow that reports, for each value, whether it is
 * zero.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZeroAmountFlow(private val source: Flow<Double?>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        ZeroAmountCollector(collector)
    )
}
