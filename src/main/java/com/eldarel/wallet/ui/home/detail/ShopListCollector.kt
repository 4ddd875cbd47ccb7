/*
 * Collects card-detail values and turns each one into a shop-list load. For each value it emits
 * Idle to the LiveData and reads the current location. It then gives the LiveData a source that
 * fetches page 1, 15 stores per page, for the card's program.
 */
package com.eldarel.wallet.ui.home.detail

import androidx.lifecycle.LiveDataScope
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.StoreByShopResponse
import kotlinx.coroutines.flow.FlowCollector
import app.listing.ApiResult
import app.carddetail.LocationRepo
import app.merchant.api.Outcome

class ShopListCollector(
    private val output: LiveDataScope<Outcome<ResponseV2<List<StoreByShopResponse>>>>,
    private val viewModel: CardDetailViewModel,
) : FlowCollector<CardDetailViewModel.CardDetailModel?> {

    override suspend fun emit(value: CardDetailViewModel.CardDetailModel?) {
        output.emit(Outcome.Idle)
        val locationState = viewModel.locationRepo.getLocation()
        // Any non-success location result counts as no location, so both coordinates are sent as
        // empty strings.
        val location = if (locationState is LocationRepo.LocationResult.Success) {
            locationState.location
        } else {
            null
        }
        // A null model, detail or program id ends the call after Idle. The location lookup above
        // has already run by then.
        val programId = value?.cardDetail?.programId ?: return
        output.emitSource(
            ApiResult {
                viewModel.network.storesByShopCatalog(
                    programId = programId,
                    page = 1,
                    perPage = 15,
                    lat = location?.latitude?.toString().orEmpty(),
                    long = location?.longitude?.toString().orEmpty(),
                    location = "",
                )
            }
        )
    }
}
