/*
 * Runs the splash screen's startup work on the view model's coroutine scope, on the IO dispatcher.
 * It checks the app state and passes the result back on the main thread. It also seeds and
 * refreshes country codes from bundled assets, remote config and merchant info, and stores the
 * fetched user profile in the local database.
 */
package com.eldarel.wallet.ui.splash

import app.merchant.api.MerchantWalletApi
import appstate.AppStateResult
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.card.mapper.toUserProfileModel
import app.wallet.model2.ApiOutcome
import app.carddetail.CountryCodeRepo
import app.carddetail.GlobalRepo
import app.listing.ApiResult
import wallet.domain.CheckAppStateUseCase

class SplashViewModel(
    private val appDb: AppDatabase,
    private val service: MerchantWalletApi,
    private val globalRepo: GlobalRepo,
    private val countryCodeRepo: CountryCodeRepo,
    private val checkAppStateUseCase: CheckAppStateUseCase
) : ScopedViewModel() {

    fun checkAppState(callback: (AppStateResult) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val appState = checkAppStateUseCase.execute()

            // The use case runs on IO, but the callback is switched to Main so callers can update
            // views directly.
            withContext(Dispatchers.Main) {
                callback(appState)
            }
        }
    }

    fun fetchAppData(onComplete: () -> Unit) = scope.launch(Dispatchers.IO) {
        // Asset country codes are written only while the stored count is zero, so this happens
        // once. Remote config codes are rewritten on every call.
        if (countryCodeRepo.countAssetCountryCodes() < 1) {
            countryCodeRepo.persistAssetCountryCodes()
        }
        countryCodeRepo.persistRemoteConfigCountryCodes()

        val response = globalRepo.fetchMerchantInfo()
        // Any outcome other than Success yields null. Merchant codes are then skipped, and
        // onComplete still runs.
        val bodyResponse = (response as? ApiOutcome.Success)?.result
        if (bodyResponse != null) {
            countryCodeRepo.persistMerchantCountryCodes(bodyResponse)
        }
        // onComplete is invoked on the IO dispatcher, not Main.
        onComplete()
    }

    fun getUserProfile(): ApiResult<UserProfileResponse> {
        // The profile request is wrapped in ApiResult. Its success hook maps the response data to
        // a profile model and inserts it through the reward DAO.
        return ApiResult {
            service.getUserProfile()
        }.onSuccess { response ->
            val userProfile = response.data!!.toUserProfileModel()
            appDb.getRewardDao().insert(userProfile)
        }
    }
}
