/*
 * Binds an inflated view to FragmentPendingReviewBinding, as the function object
 * PendingReviewFragment gives its viewBinding delegate.
 */
package com.eldarel.wallet.ui.authentication

import android.view.View
import com.eldarel.wallet.databinding.FragmentPendingReviewBinding

internal object PendingReviewBindingFactory : (View) -> FragmentPendingReviewBinding {
    override fun invoke(view: View): FragmentPendingReviewBinding = FragmentPendingReviewBinding.bind(view)
}
