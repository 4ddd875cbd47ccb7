/*
 * Connects the card screens to two sources: the MerchantWalletApi for live card lookups and
 * referral scans, and the CacheDatabase card-detail DAO for cached CardDetail rows as LiveData,
 * Flow or one-shot suspend reads. Network calls run inside stateNetworkCall, and their Outcome is
 * mapped onto ApiOutcome, so callers only see Success or Failure.
 */
package app.carddetail

import androidx.lifecycle.LiveData
import app.ui2.serializeScanReferral
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.RequestScanReferral
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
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
                retrofitService.getCardDetailByNumber(
                    no = cardNumber,
                    userLatitude = latitude?.toString(),
                    userLongitude = longitude?.toString(),
                )
            }
        ) {
            is Outcome.Success -> ApiOutcome.Success(outcome.value.data)
            else -> ApiOutcome.Failure(outcome as Outcome.Failure)
        }

    fun getCardLiveData(cardNumber: String): LiveData<CardDetail?> = cacheDatabase.cardDetailDao().liveByNumber(cardNumber)

    fun observeCardFlow(cardNumber: String): Flow<CardDetail?> =
        cacheDatabase.cardDetailDao().observeByNumber(cardNumber)

    suspend fun findCard(cardNumber: String): CardDetail? =
        cacheDatabase.cardDetailDao().getByNumber(cardNumber)

    fun observeCardById(cardId: String): Flow<CardDetail?> =
        cacheDatabase.cardDetailDao().observeByCardId(cardId)

    suspend fun getCardId(cardNumber: String): String? =
        cacheDatabase.cardDetailDao().getCardIdByNumber(cardNumber)

    suspend fun scanReferral(referralCode: String): ApiOutcome<String> {
        val referral = RequestScanReferral(referralCode)
        return when (
            val outcome = stateNetworkCall {
                // The referral goes both as its serialized form and as the request object.
                retrofitService.scanReferral(referral.serializeScanReferral(), request = referral)
            }
        ) {
            is Outcome.Success -> ApiOutcome.Success(outcome.value.data.cardNumber ?: "")
            else -> ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }
}
