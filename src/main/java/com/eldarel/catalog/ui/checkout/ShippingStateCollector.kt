/*
 * Sets the visibility of the shipping section's parts for each ShippingInfo variant. A null info
 * changes nothing, and so does a variant that matches no branch.
 */
package com.eldarel.catalog.ui.checkout

import androidx.core.view.isVisible
import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.ShippingInfo
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * Collector for shipping state updates
 */
internal class ShippingStateCollector(
        private val binding: FragmentCheckoutBinding,
    ) {
        suspend fun emit(info: ShippingInfo?) {
            info?.apply {
                if (this is ShippingInfo.Options) {
                    val methods = this.methods
                    binding.apply {
                        // The change button shows only when there is a choice: a null, empty or
                        // single-method list hides it, and two or more methods show it.
                        bChangeShipping.isVisible = !methods.isNullOrEmpty() && methods.size != 1
                        firstProgressBar.e()
                        // The method row needs at least one method, so a single method shows the
                        // row without the change button.
                        llShippingMethod.isVisible = !methods.isNullOrEmpty()
                        llShippingError.hide()
                    }
                } else if (this is ShippingInfo.PickUp) {
                    binding.apply {
                        firstProgressBar.j()
                        llShippingMethod.hide()
                    }
                } else if (this is ShippingInfo.NoShipping) {
                    binding.apply {
                        bChangeShipping.hide()
                        firstProgressBar.e()
                        llShippingMethod.show()
                        llShippingError.show()
                        gShippingInfo.hide()
                        // NoShipping reuses the method row as an error panel: the shipping details
                        // are hidden, the error is shown, and the label is set to the
                        // invalid-shipping title.
                        labelText.setText(wallet.core.R.string.wallet_invalid_shipping_title)
                    }
                } else if (this == ShippingInfo.Delivery) {
                    binding.apply {
                        firstProgressBar.e()
                        llShippingMethod.hide()
                        llShippingError.hide()
                    }
                }
            }
        }
    }
