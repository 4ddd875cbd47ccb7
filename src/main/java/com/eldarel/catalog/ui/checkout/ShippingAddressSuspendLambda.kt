/*
 * Picks the shipping start state for a list of cart items. An empty list is a failure, and fully
 * ready items give Idle. Otherwise it emits Loading and hands each card detail to
 * CheckoutShippingAddressCollector.
 */
package com.eldarel.catalog.ui.checkout

import app.account.CartItem
import app.catalog.repo.OrderRepo
import wallet.repo.UserRepo
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingAddressSuspendLambda(
    private val items: List<CartItem>,
    private val viewModel: CheckoutViewModel,
    private val orderRepo: OrderRepo,
    private val userRepo: UserRepo
) :
    suspend (FlowCollector<CheckoutViewModel.ViewState>, Boolean) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<CheckoutViewModel.ViewState>, value: Boolean) {
        when {
            // This check must come first, because all() on an empty list is true and would
            // otherwise yield Idle.
            items.isEmpty() -> flowCollector.emit(CheckoutViewModel.ViewState.Failure.Message("empty items"))
            items.all { it.isReady() } -> flowCollector.emit(CheckoutViewModel.ViewState.Idle)
            else -> {
                flowCollector.emit(CheckoutViewModel.ViewState.Loading)

                // Suspends until the card detail flow ends, and every card detail re-runs the
                // address lookup.
                viewModel.cardDetailFlow.collect(
                    CheckoutShippingAddressCollector(
                        flowCollector,
                        orderRepo, userRepo,
                        viewModel
                    )
                )
            }
        }
    }
}
