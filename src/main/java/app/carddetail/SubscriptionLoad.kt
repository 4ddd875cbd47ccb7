package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardSubscription
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the subscription information when the card's subscription feature is enabled.
 * @return the subscription response, or `null` when [ResponseCardDetail.isActive] is false,
 *   the feature is disabled, or the request does not succeed
 */
internal suspend fun CoroutineScope.subscriptionLoad(
    detail: ResponseCardDetail,
    repo: CardDetailRepo,
    cardNumber: String,
): ResponseCardSubscription? {
    // Checked first, so features are not read for an inactive card.
    if (!detail.isActive) return null
    // Missing features count as the subscription feature being off.
    val isSubscription = detail.features?.subscription ?: false
    if (!isSubscription) return null
    val response = stateNetworkCall { repo.subscriptionFetch(cardNumber) }
    // Any non-success outcome becomes null.
    return if (response is Outcome.Success) response.value.data else null
}
