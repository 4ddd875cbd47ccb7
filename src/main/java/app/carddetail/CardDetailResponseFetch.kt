package app.carddetail

import android.location.Location
import retrofit2.Response
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the card detail, sending the coordinates of the given location.
 * @param location optional [Location]; coordinates are sent as "null" when it is null
 * @return the raw card detail response
 */
internal suspend fun CardDetailRepo.cardDetailResponseFetch(
    location: Location?
): Response<ResponseV2<ResponseCardDetail>> =
    network.getCardDetailByNumber(
        no = cardNumber,
        userLatitude = location?.latitude.toString(),
        userLongitude = location?.longitude.toString()
    )
