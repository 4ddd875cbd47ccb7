package app.carddetail

import retrofit2.Response
import com.eldarel.common.model.network.response.ResponseCardSubscription
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the subscription details for a card by its number.
 */
internal suspend fun CardDetailRepo.subscriptionFetch(cardNumber: String): Response<ResponseV2<ResponseCardSubscription>> {
    // The card number is the only value sent with this request.
    return network.getCardSubscription(cardId = cardNumber)
}
