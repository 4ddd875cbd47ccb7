/*
 * Returns the host activity's default ViewModel factory. It is looked up on each invoke, so the
 * fragment must be attached by then.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
