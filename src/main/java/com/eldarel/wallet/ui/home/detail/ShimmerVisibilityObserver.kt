/*
 * Toggles the card detail shimmer placeholder from a nullable loading flag. True shows it and
 * starts its animation, false stops the animation and hides it, and null leaves the current state
 * unchanged.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

internal class ShimmerVisibilityObserver(
    private val binding: com.eldarel.wallet.databinding.FragmentCardDetailBinding
) : Function1<Boolean?, Unit> {

    override fun invoke(value: Boolean?) {
        applyLoading(value)
    }

    private fun applyLoading(loading: Boolean?) {
        loading ?: return
        if (loading) {
            binding.shimmerLayout.show()
            binding.shimmerLayout.startShimmerAnimation()
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
            binding.shimmerLayout.hide()
        }
    }
}
