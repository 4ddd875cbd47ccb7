/*
 * On each card detail, requests order fees for the current cart, using the view model's shipping
 * fee, order type and cart items and no payment method. It passes the outcome, failure included,
 * straight to a LiveData scope.
 */
package com.eldarel.catalog.ui.checkout.payment

import androidx.lifecycle.LiveDataScope
import app.merchant.api.Outcome
import app.catalog.repo.OrderRepo
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

internal class AdditionalFeeRequestCollector(
    private val orderRepo: OrderRepo,
    private val viewModel: PaymentViewModel,
    private val collector: LiveDataScope<Outcome<ResponseV2<List<OrderFeeResponse>>>?>,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        // A null card detail sends no request and emits nothing, so the LiveData keeps its last
        // value.
        value ?: return

        // A null program id is still sent here, as an empty one, unlike ItemFeeCollector, which
        // stops.
        val programId = value.programId.orEmpty()
        val shippingFee = viewModel.shippingFee?.shippingFeeReal
        val type = viewModel.orderType
        val itemSet = viewModel.cartItems

        val result = orderRepo.feeRequestFromItems(
            programId,
            shippingFee,
            null,
            type,
            itemSet
        )

        collector.emit(result)
    }
}
