/*
 * Invoking this action asks the fragment to remove the voucher.
 */
package com.eldarel.wallet.ui.home.evoucher

internal class ReloadDataAction(private val fragment: VoucherDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.removeVoucher()
    }
}
