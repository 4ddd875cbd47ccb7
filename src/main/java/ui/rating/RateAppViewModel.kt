/*
 * Sends an in-app star rating, a note and the chosen feedback labels to the merchant wallet API,
 * and returns the raw Retrofit response.
 */
package ui.rating

import app.merchant.api.MerchantWalletApi
import app.ui2.serializeRateApp
import com.eldarel.common.model.network.request.RequestRateApp
import com.eldarel.common.model.network.response.InAppRatingResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class RateAppViewModel(
    private val network: MerchantWalletApi,
) : ScopedViewModel() {

    suspend fun sendRating(rate: Int, note: String, feedback: List<String>): Response<ResponseV2<InAppRatingResponse>> {
        // The request runs on the IO dispatcher, so callers may invoke this from the main thread.
        // Any exception thrown by rateApp propagates to the caller.
        return withContext(Dispatchers.IO) {
            val body = RequestRateApp(
                note = note,
                feedbacks = feedback,
                star = rate
            )
            network.rateApp(
                identifier = body.serializeRateApp(),
                request = body
            )
        }
    }
}
