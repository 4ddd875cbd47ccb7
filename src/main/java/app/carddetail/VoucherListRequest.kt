/*
 * Fetches a card's e-voucher list through the repository and returns the raw Retrofit Response for
 * callers to inspect.
 */
package app.carddetail

import com.eldarel.common.model.network.response.ResponseVoucherList
import retrofit2.Response

class VoucherListRequest(
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun invoke(): Response<ResponseVoucherList> =
        repo.network.getCardEVoucher(
            cardId = cardNumber,
        )
}
