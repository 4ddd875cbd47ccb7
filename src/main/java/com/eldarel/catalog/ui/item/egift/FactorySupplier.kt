/*
 * Picks a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when the
 * owner has one, and falls back to the fragment's own default factory.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy

class FactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<Any>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the Lazy on the first call.
        return owner.value.let { viewModelStoreOwner ->
            (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
