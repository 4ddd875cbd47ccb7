/*
 * Handles a tapped store in the list by opening that store in maps through the voucher fragment.
 */
package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.model.StoreV2

internal class StoreClickHandler(private val fragment: VoucherDetailFragment) : Function1<StoreV2, Unit> {
    override fun invoke(store: StoreV2) {
        fragment.openStoreInMaps(store)
    }
}
