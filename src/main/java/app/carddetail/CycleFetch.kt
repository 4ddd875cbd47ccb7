package app.carddetail

import app.merchant.api.Response2
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Sends the card number and year; cycles come back as raw name strings.
 */
internal suspend fun CardDetailRepo.cycleFetch(
    cardNumber: String,
    year: Int,
): Response2<ResponseV2<List<String>>> =
    network.deleteAccount(cardNumber, year)
