package com.eldarel.wallet.ui.home.evoucher

import android.view.View
import com.eldarel.wallet.databinding.FragmentVoucherDetailBinding

/**
 * Function value for FragmentVoucherDetailBinding.bind; its one parameter is the already inflated
 * View.
 */
internal object BindViewFunction : Function1<View, FragmentVoucherDetailBinding> {
    override fun invoke(view: View): FragmentVoucherDetailBinding {
        return FragmentVoucherDetailBinding.bind(view)
    }
}
