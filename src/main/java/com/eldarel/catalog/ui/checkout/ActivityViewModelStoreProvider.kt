/*
 * Returns, on each call, the ViewModelStore of the activity hosting the fragment, so stored view
 * models follow the activity's lifetime.
 */
package com.eldarel.catalog.ui.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the ViewModelStore of the fragment's activity
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
