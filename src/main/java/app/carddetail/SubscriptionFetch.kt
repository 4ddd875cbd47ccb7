package app.carddetail

import app.merchant.api.Response2
import com.eldarel.common.model.network.response.ResponseCardSubscription
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the subscription details for a card by its number.
 */
internal suspend fun CardDetailRepo.subscriptionFetch(cardNumber: String): Response2<ResponseV2<ResponseCardSubscription>> {
    // The card number is the only value sent with this request.
    return network.getCatalogItems(cardNumber)
}
