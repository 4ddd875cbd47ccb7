/*
 * Gives ViewModel creation extras from the optional provider, or from the host activity's defaults
 * when that provider is null.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fragment must be attached here, because requireActivity throws otherwise.
        return extrasProvider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
