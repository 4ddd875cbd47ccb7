/*
 * Shows or hides the email row for each EmailState. When the row is shown, it also tells the
 * fragment whether the voucher label should reflect a missing email.
 */
package com.eldarel.catalog.ui.checkout

import com.eldarel.catalog.databinding.FragmentCheckoutBinding
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.EmailState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * Handler for email state updates
 */
internal class EmailStateHandler(
        private val binding: FragmentCheckoutBinding,
        private val fragment: CheckoutFragment
    ) : (EmailState) -> Unit {
        override fun invoke(state: EmailState) = updateEmailState(state)

        fun updateEmailState(state: EmailState) {
            binding.apply {
                when (state) {
                    is EmailState.LoyaltyEmail,
                    EmailState.Editing -> {
                        // The loyalty email and editing states hide the row and leave the voucher
                        // label untouched.
                        llEmail.hide()
                    }
                    is EmailState.Hidden,
                    is EmailState.Email -> {
                        llEmail.show()
                        CheckoutFragment.updateVoucherLabelStatic(fragment, false)
                    }
                    is EmailState.Missing -> {
                        llEmail.show()
                        // Only Missing passes true to the voucher label update, while Hidden and
                        // Email pass false.
                        CheckoutFragment.updateVoucherLabelStatic(fragment, true)
                    }
                }
            }
        }
    }
