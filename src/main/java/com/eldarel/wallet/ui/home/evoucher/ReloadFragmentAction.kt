/*
 * Invoking this action calls onBackPressed on the voucher detail fragment, the same as
 * FragmentRefreshAction.
 */
package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.utils.onBackPressed

internal class ReloadFragmentAction(private val fragment: VoucherDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
