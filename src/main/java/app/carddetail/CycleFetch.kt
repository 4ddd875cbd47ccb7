/*
 * Requests the mission cycle names for one card and year.
 */
package app.carddetail

import retrofit2.Response
import com.eldarel.common.model.network.response.ResponseV2

/**
 * The card number is sent to the network as cardId.
 */
internal suspend fun CardDetailRepo.cycleFetch(
    cardNumber: String,
    year: Int,
): Response<ResponseV2<List<String>>> =
    network.getMissionCycles(cardId = cardNumber, year = year)
