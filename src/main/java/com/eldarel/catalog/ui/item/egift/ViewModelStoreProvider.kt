package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the store of the lazily resolved owner.
 */
class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * The owner is resolved only on first use, through the lazy.
     */
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
