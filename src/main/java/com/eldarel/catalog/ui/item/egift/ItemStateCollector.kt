/*
 * Renders the item screen for each load state: loading shows only the progress bar, and any other
 * state reveals the content and buttons. Success fills in the detail and variants and logs a view
 * event; failure shows the fragment's error state.
 */
package com.eldarel.catalog.ui.item.egift

import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding
import com.eldarel.catalog.ui.item.ItemViewModel.ItemState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment

internal suspend fun VoucherRedeemDetailFragment.ItemStateCollector(binding: FragmentVoucherRedeemDetailBinding, itemState: ItemState) {
    if (itemState is ItemState.Loading) {
        binding.progressBar.show()
        binding.btAddCart.hide()
        binding.btBuyNow.hide()
        binding.gTotal.hide()
        binding.squareConstraintLayout.hide()
        binding.scroll.invisible()
    } else {
        binding.btAddCart.show()
        binding.btBuyNow.show()
        binding.gTotal.show()
        binding.progressBar.hide()
        // The photo area hidden during loading is not shown again here; only the image list
        // collector shows it, once photos arrive.
        binding.scroll.show()
    }

    if (itemState is ItemState.Success) {
        val itemData = itemState.data
        setupItemDetail(itemData)
        val variants = itemData.variants
        // A null variant list becomes empty, so setupVariant always receives a list.
        setupVariant(variants.orEmpty())

        AnalyticsTracker.instance.logEvent(
            "view_item_detail",
            AnalyticsTracker.Params.itemDetailBundle(itemData)
        )
    }

    if (itemState is ItemState.Failure) {
        showStateForFragment(itemState.data)
    }
}
