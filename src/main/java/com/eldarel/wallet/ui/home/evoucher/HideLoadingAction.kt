package com.eldarel.wallet.ui.home.evoucher

/**
 * Passes false to updateLoading; ShowLoadingAction passes true.
 */
internal class HideLoadingAction(private val fragment: VoucherDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.updateLoading(false)
    }
}
