package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import app.merchant.api.Outcome
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.ItemsState
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

internal class FeeResponseCollector(
    private val viewModel: PaymentViewModel,
    private val itemsState: LiveDataScope<ItemsState>,
    private val conditions: CardDetail.Condition
) : FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>?> {
    /**
     * Fees are stored before the state is emitted, so itemFees is current when it arrives. Any
     * other outcome, null included, leaves itemFees unchanged. Each fee update re-emits the
     * card's point and stamp flags with the current cart items.
     */
    override suspend fun emit(value: Outcome<ResponseV2<List<OrderFeeResponse>>>?) {
        if (value is Outcome.Success) {
            viewModel.itemFees.value = value.value.data
        }
        itemsState.emit(
            ItemsState(
                conditions.isPointProgram,
                conditions.isStamps,
                viewModel.cartItems
            )
        )
    }
}
