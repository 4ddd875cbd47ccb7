/*
 * Fetches merchant info from the wallet API, saves it as JSON under the response class's simple
 * name, and stores its pre-registration flag in CardPreferences. getMerchantInfoCache reads that
 * same entry first and fetches only when none exists.
 */
package app.carddetail

import app.cache.dao.SettingDao
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.di.module.StorageModule.jsonFormat
import app.wallet.model2.ApiOutcome
import cardstore.CardPreferences
import com.eldarel.common.model.network.response.MerchantInfoResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.ResponseCache

class GlobalRepo(
    private val cacheDatabase: CacheDatabase,
    private val retrofitService: MerchantWalletApi,
) : BaseComponent() {
    private val cacheDao: SettingDao
        get() = cacheDatabase.settingDao()

    suspend fun fetchMerchantInfo(): ApiOutcome<MerchantInfoResponse> {
        when (val response = stateNetworkCall { retrofitService.getMerchantInfo() }) {
            is Outcome.Success -> {
                // A failure to encode or save the cache entry is printed and ignored, so the
                // caller still receives the fresh network value.
                try {
                    val content = jsonFormat.encodeToString(MerchantInfoResponse.serializer(), response.value)
                    cacheDao.saveSetting(ResponseCache(MerchantInfoResponse::class.java.simpleName, content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null flag counts as false, so CardPreferences always receives a definite
                // Boolean.
                val isPreRegistration = response.value.isPreRegistration == true
                CardPreferences.setPreRegistration(isPreRegistration)
                return ApiOutcome.Success(response.value)
            }
            else -> {
                return ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }

    // Returns the cached merchant info, or fetches it from the network when nothing is cached.
    suspend fun getMerchantInfoCache(): MerchantInfoResponse? {
        // Reads the key written in fetchMerchantInfo; if an entry exists but cannot be decoded,
        // null is returned and the network is not tried.
        cacheDao.getSettingById(MerchantInfoResponse::class.java.simpleName)?.content?.let {
            try {
                return jsonFormat.decodeFromString(MerchantInfoResponse.serializer(), it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        // Reached only when there is no cached content; a network failure becomes null.
        return fetchMerchantInfo().let {
            when (it) {
                is ApiOutcome.Success -> it.result
                is ApiOutcome.Failure -> null
            }
        }
    }

}
