/*
 * Returns true for Idle or Saved view states and false for any state not listed.
 */
package com.eldarel.catalog.ui.checkout

class AddressValidSuspend {
    suspend operator fun invoke(
        b: CheckoutViewModel.ViewState,
        c: Pair<String, String>,
    ) = when (b) {
        is CheckoutViewModel.ViewState.Idle -> true
        is CheckoutViewModel.ViewState.ShippingState.AddressEntry.Saved -> true
        is CheckoutViewModel.ViewState.ShippingState.AddressEntry.Entered -> c.first.isNotBlank() && c.second.isNotBlank()
        else -> false
    }
}
