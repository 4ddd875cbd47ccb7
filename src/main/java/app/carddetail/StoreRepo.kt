/*
 * Looks up stores for a brand and program, using the nearby endpoint only when both coordinates
 * are known. Any non-success outcome becomes null, so callers cannot tell a failed call from one
 * that was never made.
 */
package app.carddetail

import app.wallet.model2.toStoreV2
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.wallet.model.StoreV2

class StoreRepo(private val network: MerchantWalletApi) : BaseComponent() {

    suspend fun getStoresNearby(
        brand: String,
        latitude: Double?,
        longitude: Double?,
        programId: String
    ): List<StoreV2>? {
        return when (val result = stateNetworkCall {
            // Both coordinates must be non-null for the nearby call, so a single missing value
            // sends the request to the general store list instead.
            if (latitude != null && longitude != null) {
                network.getStoresNearbyV2(
                    lat = latitude,
                    long = longitude,
                    brand = brand,
                    programId = programId
                )
            } else {
                network.getStores(
                    latitude = latitude,
                    longitude = longitude,
                    brand = brand,
                    programId = programId
                )
            }
        }) {
            is Outcome.Success -> result.value.data.map { it.toStoreV2() }
                .filter { it.hasAddress() }

            else -> null
        }
    }
}
