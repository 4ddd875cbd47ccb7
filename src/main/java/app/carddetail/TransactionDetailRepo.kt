/*
 * Wraps the network calls for order detail, transaction detail and store rating, and turns each
 * Outcome from stateNetworkCall into an ApiOutcome. The transaction detail lookup takes a sealed
 * key. A numeric key needs one extra call to get a masked id, while a text key is used directly,
 * and both then go to the same detail call. Any non-success Outcome is cast to Outcome.Failure and
 * wrapped as ApiOutcome.Failure.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeStoreRating
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.common.model.network.response.OrderHistoryDetailResponse
import com.eldarel.common.model.network.response.StoreRatingResponse
import com.eldarel.common.model.network.response.TrxHistoryDetailResponse
import com.eldarel.wallet.base.BaseComponent

class TransactionDetailRepo(
    private val network: MerchantWalletApi,
) : BaseComponent() {
    /**
     * Decides how getTransactionDetail gets its id: TextKey is used as given, and NumericKey is
     * first resolved through getTransactionDetailV1.
     */
    sealed class TransactionDetailKey {
        class TextKey(val textId: String) : TransactionDetailKey()
        class NumericKey(val numericId: Long) : TransactionDetailKey()
    }

    suspend fun getOrderDetail(orderId: String): ApiOutcome<OrderHistoryDetailResponse> {
        return when (
            val t = stateNetworkCall {
                network.getOrderDetailV2(orderNumber = orderId)
            }
        ) {
            is Outcome.Success -> ApiOutcome.Success(t.value.data)
            else -> ApiOutcome.Failure(t as Outcome.Failure)
        }
    }

    suspend fun getTransactionDetail(
        request: TransactionDetailKey,
    ): ApiOutcome<TrxHistoryDetailResponse> {
        // A numeric id is first resolved to the masked transaction id
        val maskedTransactionId = when (request) {
            is TransactionDetailKey.NumericKey -> {
                // A failed lookup gives null here, so the original network failure is dropped and
                // the blank check below reports "No Id" instead.
                when (val lookup = stateNetworkCall { network.getTransactionDetailV1(id = request.numericId) }) {
                    is Outcome.Success -> lookup.value.maskedTransactionId
                    else -> null
                }
            }

            is TransactionDetailKey.TextKey -> {
                request.textId
            }
        }

        // Catches a failed lookup, a lookup that returned a null or blank masked id, and a blank
        // TextKey. For example, TextKey("  ") fails here without a second network call.
        if (maskedTransactionId.isNullOrBlank()) {
            return ApiOutcome.Failure(Outcome.Failure.Message("No Id"))
        }

        return when (
            val t = stateNetworkCall {
                network.getTransactionDetail(id = maskedTransactionId)
            }
        ) {
            is Outcome.Success -> ApiOutcome.Success(t.value.data)
            else -> ApiOutcome.Failure(t as Outcome.Failure)
        }
    }

    suspend fun postStoreRateTrx(
        transactionId: String,
        rate: Int,
        description: String
    ): ApiOutcome<StoreRatingResponse> {
        val requestBody = StoreRatingRequest(
            transactionId = transactionId,
            rate = rate,
            description = description
        )
        val jsonStr = requestBody.serializeStoreRating()
        // The body goes to storeRateTrx both as a serialized JSON string and as the request
        // object. On success the whole response value is returned, not a data field.
        return when (val response = stateNetworkCall { network.storeRateTrx(jsonStr, request = requestBody) }) {
            is Outcome.Success -> ApiOutcome.Success(response.value)
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }
    }
}
