/*
 * Renders the stores request state. The progress bar shows only while loading. On success the
 * store list goes to fragment.setupStores.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.wallet.model.StoreV2
import app.wallet.model2.RequestState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class StoresStateObserver(
    private val binding: FragmentVoucherRedeemDetailBinding,
    private val fragment: VoucherRedeemDetailFragment,
) : (RequestState<List<StoreV2>>) -> Unit {

    override fun invoke(state: RequestState<List<StoreV2>>) {
        if (state is RequestState.Loading) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }
        if (state is RequestState.Success) {
            fragment.setupStores(state.data)
        } else {
            // This branch also runs during Loading, so the store acceptance section is hidden
            // while a request is in flight, as well as on failure.
            binding.lytStoreAcceptence.hide()
        }
    }
}
