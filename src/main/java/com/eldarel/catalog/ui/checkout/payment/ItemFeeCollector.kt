/*
 * For each card detail with a program id, requests the cart's order fees with the view model's
 * shipping fee and no payment method. It stores a successful result in the view model's itemFees.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.catalog.repo.OrderRepo
import app.merchant.api.Outcome
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ItemFeeCollector(
    private val orderRepo: OrderRepo,
    private val viewModel: PaymentViewModel,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        value ?: return

        // A null program id stops here, so no request is made.
        val programId = value.programId ?: return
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

        // Failures are dropped and leave the stored fees unchanged, and nothing is emitted
        // downstream.
        if (result is Outcome.Success) {
            viewModel.itemFees.value = result.value.data
        }
    }
}
