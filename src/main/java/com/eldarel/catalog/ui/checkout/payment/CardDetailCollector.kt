package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.ItemsState
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

class CardDetailCollector(
    private val viewModel: PaymentViewModel,
    private val itemsState: LiveDataScope<ItemsState>
) : FlowCollector<CardDetail?> {

    /**
     * Nothing is emitted when the detail or its conditions are null. The point and stamp flags come
     * from the card's conditions, and the items from the view model's cart.
     */
    suspend fun collectDetail(detail: CardDetail?) {
        val feesValue = viewModel.itemFees.value

        val condition = detail?.conditions

        if (condition != null) {
            // If fees are not loaded yet, this waits on feesLiveData so the bounds are emitted
            // once fees arrive.
            if (feesValue == null) {
                viewModel.feesLiveData.asFlow().collect(
                    FeeResponseCollector(viewModel, itemsState, condition)
                )
            } else {
                itemsState.emit(
                    ItemsState(
                        condition.isPointProgram,
                        condition.isStamps,
                        viewModel.cartItems
                    )
                )
            }
        }
    }

    override suspend fun emit(value: CardDetail?) {
        collectDetail(value)
    }
}
