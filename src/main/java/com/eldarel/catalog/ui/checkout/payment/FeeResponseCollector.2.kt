package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.ItemsState
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

class FeeResponseCollector(
    private val viewModel: PaymentViewModel,
    private val itemsState: LiveDataScope<ItemsState>,
    private val conditions: CardDetail.Condition
) : FlowCollector<Any?> {

    /**
     * The fee value is ignored. Each fee update only re-emits the fixed bounds with the current
     * cart items.
     */
    override suspend fun emit(value: Any?) {
        itemsState.emit(
            ItemsState(
                conditions.minimumAmount,
                conditions.maximumAmount,
                viewModel.cartItems
            )
        )
    }
}
