package com.eldarel.catalog.ui.item.egift

import app.ui.binding.CollapsingDetailBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class TncHeightUpdater(
    private val binding: CollapsingDetailBinding,
) : (Float) -> Unit {

    override fun invoke(height: Float) {
        // Same cap as the overview: above PAGE_LOAD_DELAY, the web view is clamped and see-all
        // shown.
        if (height > VoucherRedeemDetailFragment.PAGE_LOAD_DELAY) {
            binding.tvSeeAllTnc.show()
            val layoutParams = binding.wvTnc.layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = VoucherRedeemDetailFragment.PAGE_LOAD_DELAY
            binding.wvTnc.layoutParams = layoutParams
        } else {
            binding.tvSeeAllTnc.hide()
        }
    }
}
