/*
 * Takes the measured height of the overview web view and clamps the view when it is tall.
 */
package com.eldarel.catalog.ui.item.egift

import app.ui.binding.CollapsingDetailBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class OverviewHeightUpdater(
    private val binding: CollapsingDetailBinding,
) : (Float) -> Unit {

    override fun invoke(height: Float) {
        // Content taller than MAX_COLLAPSED_WEB_HEIGHT is capped at that height and the see-all
        // link shown.
        if (height > VoucherRedeemDetailFragment.MAX_COLLAPSED_WEB_HEIGHT) {
            binding.tvSeeAllOverview.show()
            // The cast needs the web view's parent to be a ConstraintLayout, and writing the
            // params back makes the view lay out again at the new height.
            val layoutParams = binding.webDescription.layoutParams
            layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = VoucherRedeemDetailFragment.MAX_COLLAPSED_WEB_HEIGHT
            binding.webDescription.layoutParams = layoutParams
        } else {
            // Shorter content leaves the height as it is and only hides the link, so an earlier
            // clamp stays.
            binding.tvSeeAllOverview.hide()
        }
    }
}
