package app.ui.base

import com.eldarel.wallet.base.BaseFragment

/**
 * A BaseFragment that holds a checkout view model of the given type.
 */
abstract class FormItemHolder<VM : BaseCheckoutViewModel>(layoutId: Int) : BaseFragment(layoutId) {
    abstract val viewModel: VM
}
