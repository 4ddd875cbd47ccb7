/*
 * Hands out the host activity's ViewModelStore when invoked, so ViewModels stored there outlive
 * this fragment.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
