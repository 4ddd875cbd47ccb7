package app.ui.base

import com.eldarel.wallet.base.BaseFragment

/**
 * Adds nothing to BaseFragment beyond fixing the view model type parameter.
 */
abstract class FormItemBinder<VM : BaseCheckoutViewModel>(layoutId: Int) : BaseFragment(layoutId) {
}
