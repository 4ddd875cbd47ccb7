/*
 * Requests the first page of up to six stores for one distributor. It passes the location's
 * latitude and longitude when a location is known, and null for both otherwise, returning the raw
 * Retrofit response.
 */
package app.carddetail

import android.location.Location
import com.eldarel.common.model.network.response.ResponseStoreList
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import retrofit2.Response

class CardAcceptanceRequest(
    private val repo: CardDetailRepo,
    private val distributor: CardDetail.Program.Distributor,
    private val location: Location?,
) {
    suspend operator fun invoke(): Response<ResponseStoreList> {
        return repo.network.getStores(
            latitude = location?.latitude,
            longitude = location?.longitude,
            page = 1,
            perPage = 6,
            distributorId = distributor.id,
        )
    }
}
