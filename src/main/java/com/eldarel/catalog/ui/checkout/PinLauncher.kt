/*
 * Starts PIN verification for a prepared order request through the fragment's pin launcher,
 * passing the user's email and parsed phone number along with the request.
 */
package com.eldarel.catalog.ui.checkout

import app.model.User
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.pin.PinContract
import app.dialog.ConfirmationDialogFragment

/**
 * Launcher for PIN verification
 */
internal class PinLauncher(
        private val fragment: CheckoutFragment,
        private val user: User?,
        private val request: CreateOrderRequest,
    ) : (ConfirmationDialogFragment) -> Unit {
        override fun invoke(value: ConfirmationDialogFragment) = launchPinVerification(value)

        fun launchPinVerification(dialog: ConfirmationDialogFragment) {
            // With no user, both email and phone are passed as null, and a phone number is parsed
            // only when one is present.
            fragment.pinLauncher.launch(
                PinContract.PinInput(user?.email, user?.phone?.let { PhoneNumber.parse(it) }, request)
            )
        }
    }
