/*
 * On each call, reads the factory and shared view model from the fragment and builds the item view
 * model for the request and the current store.
 */
package com.eldarel.catalog.ui.item.egift

import androidx.lifecycle.viewmodel.CreationExtras
import com.eldarel.catalog.ui.item.ItemViewModel
import app.detail.ItemDetailRequest

/**
 * Creates the item view model for the currently selected store.
 */
internal class ViewModelInitializer(
    private val fragment: VoucherRedeemDetailFragment,
    private val request: ItemDetailRequest
) : (CreationExtras) -> ItemViewModel {

    override fun invoke(extras: CreationExtras): ItemViewModel {
        val itemViewModelFactory = fragment.itemViewModelFactory
        val mainViewModel = fragment.sharedViewModel
        // The store is read when the view model is created, not when this initializer is
        // constructed.
        val storeId = mainViewModel.catalogStore?.id.toString()

        return itemViewModelFactory.create(request, storeId)
    }
}
