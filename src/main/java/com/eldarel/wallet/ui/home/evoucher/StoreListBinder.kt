/*
 * Binds the optional store list into the voucher detail screen. With no stores, or a null
 * StoreInfo, the section is hidden; otherwise up to five stores fill the list, and a see-all link
 * opens a bottom sheet holding every store.
 */
package com.eldarel.wallet.ui.home.evoucher

import com.eldarel.wallet.databinding.FragmentVoucherDetailBinding
import com.eldarel.wallet.ui.common.store.StoreAdapter
import com.eldarel.wallet.ui.common.store.StoreListBottomSheetFragment2
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

internal class StoreListBinder(private val binding: FragmentVoucherDetailBinding, private val fragment: VoucherDetailFragment) :
    Function1<VoucherDetailViewModel.StoreInfo?, Unit> {
    override fun invoke(storeInfo: VoucherDetailViewModel.StoreInfo?) {
        bindStores(storeInfo)
    }

    private fun bindStores(storeInfo: VoucherDetailViewModel.StoreInfo?) {
        val stores = storeInfo?.stores
        if (!stores.isNullOrEmpty()) {
            binding.lytStoreAcceptance.show()
            // A new adapter is built on every emission and replaces the previous one on the
            // recycler.
            val adapter = StoreAdapter(StoreClickHandler(fragment))
            with(binding.secondaryRecycler) {
                this.adapter = adapter
            }
            adapter.submitList(stores.take(5))
            binding.lytStoreAcceptance.show()
            // Example: with 8 stores, 5 are listed and see-all opens all 8; with exactly 5,
            // see-all stays hidden.
            if (stores.size > 5) {
                binding.tvStoreNearSeeAll.show()
                binding.tvStoreNearSeeAll.setOnClickListener {
                    StoreListBottomSheetFragment2.newInstance(stores).show(fragment.childFragmentManager, "tag")
                }
            } else {
                binding.tvStoreNearSeeAll.hide()
            }
        } else {
            binding.lytStoreAcceptance.hide()
        }
    }
}
