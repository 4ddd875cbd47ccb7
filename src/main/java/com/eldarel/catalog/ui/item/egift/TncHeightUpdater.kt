/*
 * Takes the measured height of the terms web view. Above the shared collapsed maximum it clamps
 * the view and shows see-all; otherwise it only hides that link.
 */
package com.eldarel.catalog.ui.item.egift

import app.ui.binding.CollapsingDetailBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class TncHeightUpdater(
    private val binding: CollapsingDetailBinding,
) : (Float) -> Unit {

    override fun invoke(height: Float) {
        // Same cap as the overview: above MAX_COLLAPSED_WEB_HEIGHT, the web view is clamped and
        // see-all shown.
        if (height > VoucherRedeemDetailFragment.MAX_COLLAPSED_WEB_HEIGHT) {
            binding.tvSeeAllTnc.show()
            // The cast needs the parent to be a ConstraintLayout, and writing the params back
            // triggers a new layout.
            val layoutParams = binding.wvTnc.layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = VoucherRedeemDetailFragment.MAX_COLLAPSED_WEB_HEIGHT
            binding.wvTnc.layoutParams = layoutParams
        } else {
            // The height is not restored here, so a clamp stays once applied.
            binding.tvSeeAllTnc.hide()
        }
    }
}
