package com.eldarel.wallet.ui.home.evoucher

import android.view.View
import com.eldarel.wallet.databinding.FragmentVoucherDetailBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function value for FragmentVoucherDetailBinding.bind; its reference metadata declares one
 * parameter, the already inflated View.
 */
internal object BindViewFunction :
    FunctionReferenceImpl(1, FragmentVoucherDetailBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/eldarel/wallet/databinding/FragmentVoucherDetailBinding;", 0),
    Function1<View, FragmentVoucherDetailBinding> {
    override fun invoke(p1: View): FragmentVoucherDetailBinding {
        return FragmentVoucherDetailBinding.bind(p1)
    }
}
