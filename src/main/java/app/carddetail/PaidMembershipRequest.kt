/*
 * Wraps the paid-membership network call, sending the card number as cardId and returning the raw
 * Retrofit response for the caller to unwrap.
 */
package app.carddetail

import com.eldarel.common.model.network.response.PaidMembershipInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import retrofit2.Response

class PaidMembershipRequest(
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun invoke(): Response<ResponseV2<PaidMembershipInfoResponse>> {
        return repo.network.getPaidMembershipInfo(cardId = cardNumber)
    }
}
