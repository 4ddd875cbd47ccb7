package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardSubscription
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the subscription information when the card's subscription feature is enabled.
 * @return the subscription response, or `null` when [ResponseCardDetail.C] is false,
 *   the feature is disabled, or the request does not succeed
 */
internal suspend fun CoroutineScope.subscriptionLoad(
    detail: ResponseCardDetail,
    repo: CardDetailRepo,
    cardNumber: String,
): ResponseCardSubscription? {
    // Checked first, so n() is not read when C() is false.
    if (!detail.C()) return null
    // A null n() counts as the subscription feature being off.
    val isSubscription = detail.n()?.g() ?: false
    if (!isSubscription) return null
    val response = stateNetworkCall { repo.subscriptionFetch(cardNumber) }
    // Any non-success outcome becomes null.
    return if (response is Outcome.Success) response.value.data else null
}
