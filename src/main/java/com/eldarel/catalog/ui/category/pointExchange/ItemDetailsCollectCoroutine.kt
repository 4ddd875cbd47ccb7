/*
 * Emits Loading before collecting, so the scope shows a loading state before the item-detail flow
 * produces anything.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope

internal suspend fun ItemDetailsCollectCoroutine(
    viewModel: DetailFormViewModel,
    collector: LiveDataScope<DetailFormViewModel.ItemState>
) {
    collector.emit(DetailFormViewModel.ItemState.Loading)
    viewModel.itemDetailFlow().collect(ItemDetailCollector(viewModel, collector))
}
