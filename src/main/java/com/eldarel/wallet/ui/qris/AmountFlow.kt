/*
 * Wraps the upstream fee-list flow so that each list it emits yields exactly one number
 * downstream. Collecting this flow starts collecting the upstream.
 */
package com.eldarel.wallet.ui.qris

import com.eldarel.common.model.network.response.QrisFeesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从 fees 中取出由 customer 承担的 processing fee, 没有则为 0.
 */
class AmountFlow(
    private val upstream: Flow<List<QrisFeesResponse>>,
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(object : FlowCollector<List<QrisFeesResponse>> {
            override suspend fun emit(value: List<QrisFeesResponse>) {
                // Only the first matching entry counts. An empty list or a list with no match
                // emits 0.0.
                val processingFee = value.find { it.type == "processing" && it.absorber == "customer" }
                collector.emit(processingFee?.amount ?: 0.0)
            }
        })
    }
}
