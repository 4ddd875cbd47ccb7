/*
 * Returns the view model store of a lazily resolved owner, resolving the owner on the first call.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
