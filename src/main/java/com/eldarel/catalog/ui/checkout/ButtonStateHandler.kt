package com.eldarel.catalog.ui.checkout

import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.CheckoutNavigationEvent

/**
 * Handler for button state updates
 */
internal class ButtonStateHandler(
        private val binding: FragmentCheckoutBinding,
        private val fragment: CheckoutFragment
    ) : (CheckoutNavigationEvent?) -> Unit {
        override fun invoke(state: CheckoutNavigationEvent?) = updateButtonState(state)

        fun updateButtonState(state: CheckoutNavigationEvent?) {
            // Null and unlisted events leave the button untouched.
            if (state == null) return
            when (state) {
                is CheckoutNavigationEvent.Empty -> {
                    // Empty disables the button without changing its label.
                    binding.actionButton.isEnabled = false
                }
                is CheckoutNavigationEvent.Payment -> {
                    // Other payment events keep the current label but still enable the button.
                    when (state) {
                        is CheckoutNavigationEvent.Payment.Pay -> {
                            binding.actionButton.text =
                                fragment.getString(wallet.core.R.string.wallet_confirm_order_action_complete)
                        }
                        CheckoutNavigationEvent.Payment.Done -> {
                            binding.actionButton.text = fragment.getString(wallet.core.R.string.wallet_common_done)
                        }
                        else -> {}
                    }
                    binding.actionButton.isEnabled = true
                }
                else -> {}
            }
        }
    }
