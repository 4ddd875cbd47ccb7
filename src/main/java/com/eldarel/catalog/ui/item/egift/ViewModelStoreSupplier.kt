/*
 * Wraps a producer and calls it again on every invoke to get the view model store owner.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke() = producer()
}
