/*
 * Yields the host activity's default ViewModel factory, read at call time, which requires the
 * fragment to be attached.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
