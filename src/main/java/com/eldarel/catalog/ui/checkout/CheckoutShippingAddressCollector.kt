/*
 * Turns each card detail it receives into checkout view states sent to the wrapped collector. A
 * card that requires it gets a fixed address looked up by card id, paired with the stored user's
 * name and phone. Otherwise the stored user's addresses are loaded, the default one is written
 * into the view model's address flow, and that flow is then collected so address changes keep
 * producing states. Errors become failure states instead of exceptions.
 */
package com.eldarel.catalog.ui.checkout

import app.catalog.repo.OrderRepo
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import wallet.repo.UserRepo
import com.eldarel.common.model.network.response.FixedAddressResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutShippingAddressCollector(
    private val flowCollector: FlowCollector<CheckoutViewModel.ViewState>,
    private val orderRepo: OrderRepo,
    private val userRepo: UserRepo,
    private val viewModel: CheckoutViewModel,
) : FlowCollector<CardDetail?> {
    override suspend fun emit(value: CardDetail?) {
        // A null card detail is ignored and no state is emitted.
        val cardDetail = value ?: return
        if (cardDetail.conditions.isCardRequired) {
            // Without a card id there is nothing to look up, so a failure message is emitted and
            // this value ends here.
            val cardId = cardDetail.card.id ?: run {
                flowCollector.emit(CheckoutViewModel.ViewState.Failure.Message("null card id"))
                return
            }
            when (val outcome = orderRepo.fixedAddress(cardId)) {
                is Outcome.Success -> {
                    // Only the ResponseV2 part of this cast is checked at runtime, not its type
                    // argument.
                    @Suppress("UNCHECKED_CAST")
                    val shippingDetail =
                        (outcome.value as ResponseV2<FixedAddressResponse>).data
                    // With no stored user, the name and phone in the resolved state are null.
                    val user = userRepo.getStoredUser()
                    flowCollector.emit(
                        CheckoutViewModel.ViewState.ShippingState.AddressEntry.Resolved(
                            shippingDetail = shippingDetail,
                            contactName = user?.name,
                            contactPhone = user?.phone
                        )
                    )
                }

                is Outcome.Failure -> {
                    flowCollector.emit(CheckoutViewModel.ViewState.Failure.ApiFailure(outcome))
                }
            }
        } else {
            val user = userRepo.getStoredUser()
            // A missing user and a user with a null id both stop here, before any address request.
            if (user?.id == null) {
                flowCollector.emit(CheckoutViewModel.ViewState.Failure.Message("null user"))
                return
            }
            when (val outcome = viewModel.shippingRepo.getAddresses()) {
                is ApiOutcome.Success -> {
                    // The default address becomes the selected one
                    viewModel.shippingAddressFlow.value =
                        outcome.result.firstOrNull { it.isDefault == true }
                }

                is ApiOutcome.Failure -> {
                    // The chain is null when the error is not a ServerError or has no message, and
                    // that falls to the else branch. A message "shippingfeenotset" matches because
                    // case is ignored, giving AddressPending.
                    when ((outcome.error as? Outcome.Failure.ServerError)?.error?.message?.equals(
                        "ShippingFeeNotSet",
                        ignoreCase = true
                    )) {
                        true -> flowCollector.emit(CheckoutViewModel.ViewState.ShippingState.AddressPending)

                        else -> flowCollector.emit(CheckoutViewModel.ViewState.Failure.ApiFailure(outcome.error))
                    }

                }

                else -> {
                    // Covers any other ApiOutcome subtype.
                    flowCollector.emit(CheckoutViewModel.ViewState.Failure.Message("request canceled"))

                }
            }
            // Runs after every outcome above, failures included, and suspends this emit until the
            // flow completes or the coroutine is cancelled.
            viewModel.shippingAddressFlow.collect(ShippingAddressStateCollector(flowCollector))
        }

    }
}
