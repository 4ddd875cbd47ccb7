package app.carddetail

import androidx.lifecycle.LiveData
import app.ui.serializeScanReferral
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.RequestScanReferral
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.datasource.network.NetworkState
import com.eldarel.wallet.datasource.network.stateNetworkCall
import kotlinx.coroutines.flow.Flow

class CardRepo(
    private val cacheDatabase: CacheDatabase,
    private val retrofitService: MerchantWalletApi
) : BaseComponent() {

    suspend fun getCardDetail(
        cardNumber: String,
        latitude: Double? = null,
        longitude: Double? = null
    ): ApiOutcome<ResponseCardDetail> =
        when (
            val outcome = stateNetworkCall {
                // Coordinates are optional and sent as text, e.g. -6.2 is passed as "-6.2".
                retrofitService.getCardPerkDetail(
                    q = cardNumber,
                    lat = latitude?.toString(),
                    lon = longitude?.toString(),
                )
            }
        ) {
            is NetworkState.Success -> ApiOutcome.Success(outcome.value.data)
            else -> ApiOutcome.Failure(outcome as NetworkState.Failed)
        }

    /**
     * These lookups read only the local cache and never call the network.
     */
    fun getCardLiveData(cardNumber: String): LiveData<CardDetail?> = cacheDatabase.cacheDao2.getCardLiveData(cardNumber)

    fun observeCardFlow(cardNumber: String): Flow<CardDetail?> =
        cacheDatabase.cacheDao2.getCardFlow(cardNumber)

    suspend fun findCard(cardNumber: String): CardDetail? =
        cacheDatabase.cacheDao2.getCard(cardNumber)

    fun observeCardById(cardId: String): Flow<CardDetail?> =
        cacheDatabase.cacheDao2.getCardFlowById(cardId)

    suspend fun getCardId(cardNumber: String): String? =
        cacheDatabase.cacheDao2.getCardId(cardNumber)

    suspend fun scanReferral(referralCode: String): ApiOutcome<String> {
        val referral = RequestScanReferral(referralCode)
        return when (
            val outcome = stateNetworkCall {
                // The same referral goes out both serialized and as the request body.
                retrofitService.scanReferral(serializeScanReferral(referral), request = referral)
            }
        ) {
            is NetworkState.Success -> ApiOutcome.Success(outcome.value.data.cardNumber ?: "")
            else -> ApiOutcome.Failure(outcome as NetworkState.Failed)
        }
    }
}
