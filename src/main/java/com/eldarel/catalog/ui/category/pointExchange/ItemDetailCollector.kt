/*
 * Maps item-detail outcomes to item states emitted into a LiveData scope; on success it first
 * fills the view model's item, vendor name and quantity LiveData, so these are set before Loaded
 * is emitted.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome

internal class ItemDetailCollector(
    private val viewModel: DetailFormViewModel,
    private val collector: LiveDataScope<DetailFormViewModel.ItemState>
) : FlowCollector<Outcome<ResponseV2<ItemDetail>>?> {

    override suspend fun emit(outcome: Outcome<ResponseV2<ItemDetail>>?) {
        when (outcome) {
            is Outcome.Success -> {
                viewModel.itemDetailLiveData().value = outcome.value.data
                viewModel.vendorLiveData().value = outcome.value.data.item.vendor?.name
                // Quantity is reset to 1 on every successful load.
                viewModel.quantityLiveData().value = 1
                collector.emit(DetailFormViewModel.ItemState.Loaded(outcome.value.data))
            }
            is Outcome.Failure -> {
                collector.emit(DetailFormViewModel.ItemState.Failed(outcome))
            }
            // Idle is shown as Loading; any other outcome, including null, emits nothing.
            Outcome.Idle -> {
                collector.emit(DetailFormViewModel.ItemState.Loading)
            }
            else -> Unit
        }
    }
}
