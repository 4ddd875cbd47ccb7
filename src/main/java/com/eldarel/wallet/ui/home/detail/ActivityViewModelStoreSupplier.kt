/*
 * Hands out the host activity's ViewModelStore, scoping ViewModels to the activity instead of the
 * fragment.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.fragment.app.Fragment

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
