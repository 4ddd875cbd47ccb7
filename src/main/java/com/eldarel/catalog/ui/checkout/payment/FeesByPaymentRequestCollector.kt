/*
 * For each non-null card detail, asks the repository for order fees priced with the given amount
 * and the external payment's method, plus the view model's order type and cart items. It forwards
 * the outcome, failure included, to the wrapped flow collector.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.catalog.repo.OrderRepo
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class FeesByPaymentRequestCollector(
    private val orderRepo: OrderRepo,
    private val amount: Double,
    private val externalPayment: PaymentMethod.ExternalPayment,
    private val viewModel: PaymentViewModel,
    private val collector: FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>?>,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        value ?: return

        // A null program id is sent as an empty one rather than stopping.
        val programId = value.programId.orEmpty()
        val method = externalPayment.paymentMethod
        val type = viewModel.orderType
        val itemSet = viewModel.cartItems

        // The fixed amount fills the slot that the other fee collectors give to the shipping fee.
        val result = orderRepo.feeRequestFromItems(
            programId,
            amount,
            method,
            type,
            itemSet
        )

        collector.emit(result)
    }
}
