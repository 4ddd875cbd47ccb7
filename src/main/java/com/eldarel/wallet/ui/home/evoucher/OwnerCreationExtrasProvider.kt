/*
 * Chooses CreationExtras for a ViewModel whose store owner is resolved lazily.
 */
package com.eldarel.wallet.ui.home.evoucher

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    /**
     * An explicit producer wins; otherwise the owner's default extras are used when it offers
     * them, else CreationExtras.Empty. Reading ownerLazy.value resolves the owner if it is not
     * resolved yet.
     */
    override fun invoke() = extrasProducer?.invoke() ?: ownerLazy.value.let { owner ->
        when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
