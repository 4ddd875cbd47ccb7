package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner whose store holds the view model.
 */
class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer on every invoke; the owner is never cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
