/*
 * Supplies the CreationExtras for a view model. A given producer wins; otherwise it uses the
 * lazily resolved owner's default extras when the owner offers them, or CreationExtras.Empty when
 * it doesn't.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasSupplier(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<Any>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The owner is only resolved when no producer was given.
        return producer?.invoke() ?: owner.value.let { viewModelStoreOwner ->
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
