/*
 * Invoking this action calls the onBackPressed utility on the voucher detail fragment.
 */
package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.utils.onBackPressed

internal class FragmentRefreshAction(private val fragment: VoucherDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.onBackPressed()
    }
}
