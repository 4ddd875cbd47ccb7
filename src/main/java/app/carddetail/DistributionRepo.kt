/*
 * Loads one page of a distributor's stores from the merchant wallet API and drops any store
 * without an address. It sends the device's coordinates only when a location lookup succeeds. The
 * result is a StoresResult that always records whether fine location permission is granted,
 * whether the call succeeds or fails.
 */
package app.carddetail

import android.Manifest
import android.content.Context
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.Distributor
import app.wallet.model2.toStoreV2
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.model.StoreV2
import ui2.PermissionChecker

class DistributionRepo(
  private val context: Context,
  private val locRepo: LocationRepo,
  private val retrofitService: MerchantWalletApi,
) : BaseComponent() {

  suspend fun getStores(
    distributor: Distributor,
    searchQuery: String? = null,
    page: Int = 1,
    perPage: Int = 25,
  ): StoresResult {
    // The permission check does not depend on the location lookup, so hasPermission can be true
    // even when no coordinates are sent.
    val isLocationEnabled = PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    // Any location result other than Success becomes null, so latitude and longitude go out as
    // null and the query runs without coordinates.
    val location = locRepo.getLocation() as? LocationRepo.LocationResult.Success
    val response = stateNetworkCall {
      retrofitService.getStores(
        distributorId = distributor.id,
        latitude = location?.location?.latitude,
        longitude = location?.location?.longitude,
        perPage = perPage,
        page = page,
        searchQuery = searchQuery,
      )
    }
    // Filtering happens after mapping, so a page can hold fewer than perPage stores: 25 fetched
    // with 3 lacking addresses gives 22. An outcome that is neither Success nor Failure is
    // reported as Outcome.Failure.Loading.
    return when (response) {
      is Outcome.Success -> StoresResult.Success(
        stores = response.value.data.map { it.toStoreV2() }.filter { it.hasAddress() },
        hasPermission = isLocationEnabled,
      )

      else -> StoresResult.Failure(state = response as? Outcome.Failure ?: Outcome.Failure.Loading, hasPermission = isLocationEnabled)
    }
  }

  /**
   * hasPermission sits on the base class, so callers can read it without checking which subtype
   * they have.
   */
  sealed class StoresResult(val hasPermission: Boolean) {
    class Success(val stores: List<StoreV2>, hasPermission: Boolean) : StoresResult(hasPermission)
    class Failure(val state: Outcome.Failure, hasPermission: Boolean) : StoresResult(hasPermission)
  }
}
