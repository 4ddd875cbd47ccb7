/*
 * Gives a profile screen the user LiveData, app-lock switches backed by BiometricSettings, and
 * logout. The context passed in must be a TadaApp instance, or construction throws
 * ClassCastException.
 */
package com.eldarel.wallet.ui.profile

import wallet.repo.UserRepo
import android.content.Context
import auth.biometric.BiometricSettings
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.merchant.api.MerchantWalletApi
import usecase.LogoutUseCase

class ProfileViewModel(
    context: Context,
    val retrofitService: MerchantWalletApi,
    val userRepo: UserRepo,
    private val logoutUseCase: LogoutUseCase
) : ScopedViewModel() {

    val userLiveData = userRepo.getUserLiveData()
    private val appLockSettings: BiometricSettings = BiometricSettings(context as TadaApp)

    fun setAppLockEnabled(enable: Boolean) {
        // Stores the flag without first checking isBiometricAvailable.
        appLockSettings.setBiometricEnabled(enable)
    }

    fun isBiometricAvailable() = appLockSettings.isBiometricAvailable()

    fun isAppLockEnabled() = appLockSettings.isBiometricEnabled()

    fun logOut(callback: (LogoutUseCase.LogoutResult) -> Unit) {
        scope.launch(Dispatchers.IO) {
            val result = logoutUseCase.logout()
            // The callback runs on the IO dispatcher, not the main thread, so callers must switch
            // threads before touching views.
            callback(result)
        }
    }
}
