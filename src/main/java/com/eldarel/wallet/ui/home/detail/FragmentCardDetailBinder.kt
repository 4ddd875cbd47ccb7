/*
 * Binds an already inflated card detail view to its generated view binding, for use wherever a
 * View-to-binding function is expected.
 */
package com.eldarel.wallet.ui.home.detail

import android.view.View

internal object FragmentCardDetailBinder : Function1<View, com.eldarel.wallet.databinding.FragmentCardDetailBinding> {
    override fun invoke(view: View): com.eldarel.wallet.databinding.FragmentCardDetailBinding {
        return com.eldarel.wallet.databinding.FragmentCardDetailBinding.bind(view)
    }
}
