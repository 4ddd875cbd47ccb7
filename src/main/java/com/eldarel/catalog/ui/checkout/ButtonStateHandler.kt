/*
 * Maps the view model's continue state onto the checkout action button. A null state is ignored,
 * Disabled only disables the button, and Enabled variants set a label and then enable it.
 */
package com.eldarel.catalog.ui.checkout

import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.ContinueState

/**
 * Handler for button state updates
 */
internal class ButtonStateHandler(
        private val binding: FragmentCheckoutBinding,
        private val fragment: CheckoutFragment
    ) : (ContinueState?) -> Unit {
        override fun invoke(state: ContinueState?) = updateButtonState(state)

        fun updateButtonState(state: ContinueState?) {
            // A null value leaves the button exactly as it was.
            if (state == null) return
            when (state) {
                is ContinueState.Disabled -> {
                    // Disabled disables the button without changing its label.
                    binding.actionButton.isEnabled = false
                }
                is ContinueState.Enabled -> {
                    // WithPayment and NoPayment choose different labels, while any other Enabled
                    // subtype keeps the current label but is still enabled below.
                    when (state) {
                        is ContinueState.Enabled.WithPayment -> {
                            binding.actionButton.text =
                                fragment.getString(wallet.core.R.string.wallet_confirm_order_action_complete)
                        }
                        ContinueState.Enabled.NoPayment -> {
                            binding.actionButton.text = fragment.getString(wallet.core.R.string.wallet_common_done)
                        }
                        else -> {}
                    }
                    // The button is enabled only after its label is set, for every Enabled
                    // subtype.
                    binding.actionButton.isEnabled = true
                }
                else -> {}
            }
        }
    }
