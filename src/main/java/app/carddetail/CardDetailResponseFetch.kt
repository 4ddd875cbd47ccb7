package app.carddetail

import android.location.Location
import app.merchant.api.Response2
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the card detail, sending the coordinates of the given location.
 * @param location optional [Location]; coordinates are sent as "null" when it is null
 * @return the raw card detail response
 */
internal suspend fun CardDetailRepo.cardDetailResponseFetch(
    location: Location?
): Response2<ResponseV2<ResponseCardDetail>> =
    network.shareItemAmbassador(
        cardNumber,
        location?.latitude.toString(),
        location?.longitude.toString()
    )
