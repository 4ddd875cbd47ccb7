package com.eldarel.wallet.ui.home.evoucher

/**
 * Passes true to updateLoading; HideLoadingAction passes false.
 */
internal class ShowLoadingAction(private val fragment: VoucherDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.updateLoading(true)
    }
}
