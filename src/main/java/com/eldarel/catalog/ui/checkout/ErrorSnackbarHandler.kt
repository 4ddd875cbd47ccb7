/*
 * Reports a checkout error. A response that carries a message goes to a snackbar; otherwise the
 * network-error message held at construction is shown through the fragment's error display.
 */
package com.eldarel.catalog.ui.checkout

import com.google.android.material.snackbar.Snackbar
import com.eldarel.catalog.ui.checkout.CheckoutViewModel.NetworkState
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.utils.showSnackbar
import app.ui2.showErrorForFragment
import kotlin.jvm.internal.Ref

/**
 * Handler for error snackbar updates
 */
internal class ErrorSnackbarHandler(
        private val fragment: CheckoutFragment,
        private val networkState: NetworkState,
        private val snackbarRef: Ref.ObjectRef<Snackbar?>
    ) : (ErrorResponse?) -> Unit {
        override fun invoke(value: ErrorResponse?) = showError(value)

        fun showError(error: ErrorResponse?) {
            val message = error?.message
            if (message == null) {
                // A null response and a null message both reach this branch, which reads
                // networkState as a NetworkError to get its text.
                showErrorForFragment(fragment, (networkState as NetworkState.NetworkError).message)
            } else {
                // The snackbar is kept in the shared reference so the holder of that reference can
                // reach it afterwards.
                snackbarRef.element = showSnackbar(fragment, message)
            }
        }
    }
