/*
 * Emits one Outcome.Idle into a collector of fee-request outcomes and then returns, without
 * requesting any fees.
 */
package com.eldarel.catalog.ui.checkout

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.flow.FlowCollector

class FeeRequestLoadingFlow {

    suspend operator fun FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>>.invoke() {
        emit(Outcome.Idle)
    }
}
