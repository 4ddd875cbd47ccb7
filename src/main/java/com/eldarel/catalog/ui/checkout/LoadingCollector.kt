/*
 * Maps each email state to a Boolean: true for LoyaltyEmail, Email, Hidden or Editing, and false
 * for every other EmailState subtype.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CheckoutViewModel.EmailState> {
    override suspend fun emit(value: CheckoutViewModel.EmailState) {
        // A new EmailState subtype emits false until it is added to this list.
        collector.emit(
            value is CheckoutViewModel.EmailState.LoyaltyEmail ||
                    value is CheckoutViewModel.EmailState.Email ||
                    value is CheckoutViewModel.EmailState.Hidden ||
                    value is CheckoutViewModel.EmailState.Editing
        )
    }
}
