package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

internal class FeeResponseCollector(
    private val viewModel: PaymentViewModel,
    private val collector: LiveDataScope<PaymentViewModel.ItemsState?>,
    private val condition: CardDetail.Condition,
) : FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>?> {
    /**
     * Fees are stored before the state is emitted, so itemFees is current when it arrives. Any
     * other outcome, null included, emits null and leaves itemFees unchanged.
     */
    override suspend fun emit(value: Outcome<ResponseV2<List<OrderFeeResponse>>>?) {
        return when (value) {
            is Outcome.Success -> {
                viewModel.itemFees = value.value.data
                collector.emit(PaymentViewModel.ItemsState(condition.type, condition.value, viewModel.cartItems))
            }
            else -> collector.emit(null)
        }
    }
}
