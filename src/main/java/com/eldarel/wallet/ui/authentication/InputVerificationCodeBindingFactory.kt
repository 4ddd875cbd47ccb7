/*
 * Binds an already inflated view to FragmentInputVerificationCodeBinding, as the function object
 * passed to the viewBinding delegate.
 */
package com.eldarel.wallet.ui.authentication

import android.view.View
import com.eldarel.wallet.databinding.FragmentInputVerificationCodeBinding

internal object InputVerificationCodeBindingFactory : (View) -> FragmentInputVerificationCodeBinding {
    override fun invoke(view: View): FragmentInputVerificationCodeBinding = FragmentInputVerificationCodeBinding.bind(view)
}
