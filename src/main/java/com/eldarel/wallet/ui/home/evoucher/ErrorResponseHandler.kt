/*
 * Reacts to a failed voucher-detail request: one specific error title gets a fixed toast, and any
 * other error goes to the fragment's generic error display.
 */
package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.utils.showToast
import app.wallet.model2.EVoucherDetail
import app.wallet.model2.RequestState
import app.ui2.showErrorForFragment

internal class ErrorResponseHandler(private val fragment: VoucherDetailFragment, private val requestState: RequestState<EVoucherDetail>) : Function1<ErrorResponse?, Unit> {
    override fun invoke(error: ErrorResponse?) {
        // A null error falls to the else branch too, which requires requestState to be
        // RequestState.Error or the cast throws.
        if (error?.title == "EgiftNotAssociatedThisUser") {
            // When the fragment is detached, activity is null and no toast appears.
            fragment.activity?.application?.apply {
                showToast(this, R.string.unclaimed_egift_redeem_error)
            }
        } else {
            fragment.showErrorForFragment((requestState as RequestState.Error).error)
        }
    }
}
