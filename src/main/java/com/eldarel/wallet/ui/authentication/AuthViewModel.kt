/*
 * Backs the login screens. OTP requests, OTP verification and the logged-in user lookup go to
 * OtpLoginUseCase, which reports back through the caller's callbacks. Session saving, the PIN
 * lookup, the app-state check and logout run on the IO dispatcher; their final results reach the
 * callbacks on the main thread. phoneNumberFlow and emailFlow hold the user's entered identifiers
 * and supply checkPin's defaults. Dev-mode flags are read from and cleared in the application's
 * shared preferences.
 */
package com.eldarel.wallet.ui.authentication

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.carddetail.PinRepo
import app.carddetail.SessionStore
import app.listing.ApiResult
import app.login.usecase.OtpLoginUseCase
import app.merchant.api.AuthHeaderInterceptor
import app.merchant.api.MerchantWalletApi
import app.settings.PrefKey
import app.ui2.RestoreTracker
import app.ui2.getDeviceId
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.login.state.LoginState
import app.login.state.OtpRequestState
import app.login.state.VerificationState
import appstate.AppStateResult
import cardstore.CardPreferences
import com.eldarel.common.model.network.response.PinInfoResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.model.User
import ui.IBanner
import wallet.domain.CheckAppStateUseCase
import wallet.repo.UserRepo

class AuthViewModel(
    appDb: AppDatabase,
    private val application: TadaApp,
    private val service: MerchantWalletApi,
    private val sessionRepo: SessionStore,
    private val userRepo: UserRepo,
    private val pinRepo: PinRepo,
    private val authInterceptor: AuthHeaderInterceptor,
    private val otpLoginUseCase: OtpLoginUseCase,
    private val checkAppStateUseCase: CheckAppStateUseCase,
) : ScopedViewModel(),
    IBanner {
    /**
     * Exposes the injected database through the overridden property, and logOut reaches the
     * notification DAO through it.
     */
    override val database: AppDatabase = appDb

    val phoneNumberFlow: MutableStateFlow<PhoneNumber?> = MutableStateFlow(null)
    val emailFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    private val sharedPreferences: SharedPreferences = application.sharedPref
    val messageLiveData = MutableLiveData<String>()
    /**
     * SharingStarted.Eagerly starts collecting as soon as the view model exists, so the value
     * stays current without collectors. It is null until the repository emits.
     */
    val userState: StateFlow<User?> = userRepo.observeUser()
        .stateIn(scope, SharingStarted.Eagerly, null)


    /**
     * Runs once per view model instance and nothing waits for it, so calls made right after
     * construction may run before saveSession completes.
     */
    init {
        scope.launch(Dispatchers.IO) {
            sessionRepo.saveSession()
        }
    }

    /**
     * Read from the use case on every access rather than stored here.
     */
    val otpCooldown: Long
        get() = otpLoginUseCase.retryDelay

    /**
     * Defaults to false when the key is absent, which is the state clearDevSettings leaves behind.
     */
    val isDevMode: Boolean get() = sharedPreferences.getBoolean(PrefKey.DevMode.toString(), false)

    val isOtpLoginBlocked: Boolean get() = otpLoginUseCase.isLoginBlocked()

    val loginMethod: LoginRequest? get() = LoginRequest.fromPreLoginArg(otpLoginUseCase.preLoginArg)

    /**
     * The device id from the application is sent with every OTP request.
     */
    fun login(loginRequest: LoginRequest, callback: (OtpRequestState) -> Unit) =
        otpLoginUseCase.requestOtp(scope, loginRequest, getDeviceId(application), callback)

    fun verifyOtp(otpToken: String, callback: (VerificationState) -> Unit) =
        otpLoginUseCase.verifyOtp(scope, otpToken, isSaveBearer = true, callback)

    fun logOut(callback: (Boolean, String?) -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                // Without commit, the KTX edit applies the change asynchronously, so the token is
                // cleared in memory at once and written to disk later.
                application.sharedPref.edit {
                    putString(PrefKey.TokenJWT.toString(), null)
                    CardPreferences.clearSingleCardNumber()
                }

                userRepo.reset()

                database.getNotificationDao().clearShown()
                authInterceptor.clearCachedToken()
                RestoreTracker.trackContactRestore(application, null)

                // The callback runs on Main as a child of this IO coroutine. Success always passes
                // an empty string as the message.
                launch(Dispatchers.Main) {
                    callback(true, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) {
                    callback(false, e.message)
                }
            }
        }
    }

    fun checkAppState(callback: (AppStateResult) -> Unit) {
        // The use case runs on IO and only the callback is switched to Main.
        scope.launch(Dispatchers.IO) {
            val result = checkAppStateUseCase.execute()
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }

    // Reports Loading at once, then the lookup result on the main thread.
    fun checkPin(
        email: String? = emailFlow.value,
        phoneNumber: String? = phoneNumberFlow.value?.format,
        countryCode: String? = phoneNumberFlow.value?.countryCode,
        callback: (RequestState<PinInfoResponse>) -> Unit,
    ) {
        // Runs synchronously on the caller's thread, before any IO work starts.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            // The default arguments read emailFlow and phoneNumberFlow when checkPin is called, so
            // later changes to those flows do not affect this request. Null values are passed
            // through to checkInfo unchanged.
            val result = pinRepo.checkInfo(
                phoneNumber = phoneNumber,
                country = countryCode,
                email = email
            )

            withContext(Dispatchers.Main) {
                // A Success outcome becomes RequestState.Success with its payload. Any other
                // outcome is cast to ApiOutcome.Failure, and its error is wrapped in
                // RequestState.Error.
                val state = if (result is ApiOutcome.Success)
                    RequestState.Success(result.result)
                else
                    RequestState.Error((result as ApiOutcome.Failure).error)
                callback(state)
            }
        }
    }

    /**
     * Passes the service call to ApiResult as a lambda instead of calling it here.
     */
    fun checkUserIsLock() = ApiResult { service.checkUserLocked() }

    fun clearDevSettings() {
        // With commit = true the write is synchronous, so a read of isDevMode straight after this
        // call sees the cleared state.
        sharedPreferences.edit(commit = true) {
            putBoolean(PrefKey.DevMode.toString(), false)
            remove(PrefKey.DevUrl.toString())
            remove(PrefKey.DevBasic.toString())
            remove(PrefKey.DevDeviceId.toString())
            remove(PrefKey.DevMode.toString())
        }
    }

    fun fetchUserInfo(callback: (LoginState) -> Unit) =
        otpLoginUseCase.getLoggedInUser(scope, callback)
}
