/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on first access.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
