/*
 * Turns each upstream request state into a plain fee list, one emission per upstream value.
 * Consumers never see loading or error states.
 */
package com.eldarel.wallet.ui.qris

import com.eldarel.common.model.network.response.QrisFeesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.wallet.model2.RequestState

/**
 * 从 fees 请求状态中取出成功的结果, 其余状态视为空列表.
 */
class FeesFlow(
    private val upstream: Flow<RequestState<List<QrisFeesResponse>>?>,
) : Flow<List<QrisFeesResponse>> {
    override suspend fun collect(collector: FlowCollector<List<QrisFeesResponse>>) {
        upstream.collect(object : FlowCollector<RequestState<List<QrisFeesResponse>>?> {
            override suspend fun emit(value: RequestState<List<QrisFeesResponse>>?) {
                // The safe cast also maps null, Loading and Error to an empty list, so downstream
                // code only has to handle lists.
                val data = (value as? RequestState.Success<List<QrisFeesResponse>>)?.data ?: emptyList()
                collector.emit(data)
            }
        })
    }
}
