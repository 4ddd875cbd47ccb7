/*
 * Runs a two-step OTP login: requestOtp asks the server to send a code, caches the returned
 * pre-login data and keeps it in pendingLogin, and verifyOtp then sends the user's code with that
 * data's secret to register or log in. The OtpResponseCache is shared by both steps and by
 * retryDelay and isLoginBlocked. Its entries are reused while active or blocked, and dropped on
 * lock, rate limit or successful saved login. verifyOtp does nothing until pendingLogin is set.
 * Network calls run on Dispatchers.IO with results posted to Dispatchers.Main, but requestOtp's
 * cache-hit and Loading callbacks run synchronously on the caller's thread.
 */
package app.login.usecase

import android.content.Context
import androidx.core.content.edit
import app.card.mapper.toUserProfileModel
import app.carddetail.OtpResponseCache
import app.carddetail.WalletListRepository
import app.login.state.OtpRequestState
import app.login.state.VerificationState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.settings.PrefKey
import app.ui2.getDeviceId
import app.ui2.serializeLoginWallet
import app.ui2.serializeWalletCheck
import cardstore.CardPreferences
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.WalletCheckRequest
import com.eldarel.common.model.network.response.WalletCheckResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.authentication.model.PreLoginArg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds OTP request and verification to LoginUseCase; the Context passed in must be a TadaApp,
 * otherwise the constructor's cast throws ClassCastException.
 */
class OtpLoginUseCase(
    context: Context,
    appDatabase: AppDatabase,
    retrofitService: MerchantWalletApi,
    walletListRepository: WalletListRepository
) : LoginUseCase(context as TadaApp, appDatabase, retrofitService, walletListRepository) {
    private val sharedPreferences = application.sharedPref
    /**
     * Holds PreLoginArg results per login request, so a repeated request can be answered without
     * calling the server.
     */
    private val otpResponseCache = OtpResponseCache(application)

    /**
     * The request and pre-login data from the last successful or cached requestOtp; verifyOtp and
     * removeCachedOtpResponse read it through preLoginArg, and being a public var it can also be
     * set from outside.
     */
    var pendingLogin: Pair<LoginRequest, PreLoginArg>? = null
    val preLoginArg: PreLoginArg?
        get() = pendingLogin?.second

    // -1 when login is blocked or no cached OTP response exists
    val retryDelay: Long
        get() {
            // A blocked login gives -1 even when a cached entry still has time left; otherwise it
            // gives the cached entry's remaining millis, or -1 when there is no pending request or
            // entry.
            return if (isLoginBlocked()) -1 else
                otpResponseCache.findForRequest(pendingLogin?.first)?.getRemainingMillis()
                    ?: -1
        }

    // A phone number is blocked once a cached response shows two or more OTP request attempts
    fun isLoginBlocked(loginRequest: LoginRequest? = pendingLogin?.first) =
        when (loginRequest) {
            is LoginRequest.ByPhone -> otpResponseCache.loadEntries()
                ?.filter {
                    // Matches entries for the same phone whose requestAttempt is 2 or more:
                    // attempt 2 blocks, while 1 or null does not. takeIf turns an empty match list
                    // into null, so the result is true only with at least one match. Email
                    // requests never count as blocked.
                    it.result.phoneNumber == loginRequest.phoneNumber &&
                            it.result.requestAttempt.let { it != null && it >= 2 }
                }
                ?.takeIf { it.isNotEmpty() } != null
            else -> false
        }

    fun requestOtp(
        viewModelScope: CoroutineScope,
        loginRequest: LoginRequest,
        deviceID: String,
        callback: (OtpRequestState) -> Unit
    ) {
        val cachedResult = otpResponseCache.findForRequest(loginRequest)
        // A cached result is reused without a network call while active, and also when the number
        // is blocked even if the entry has expired, so the caller gets Success with the old data
        // rather than a fresh request.
        if (cachedResult != null && (cachedResult.isActive || isLoginBlocked(loginRequest))) {
            pendingLogin = Pair(loginRequest, cachedResult.result)
            callback(OtpRequestState.Success(cachedResult.result))
            return
        } else {
            callback(OtpRequestState.Loading)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Phone requests carry the country code and email requests do not; both use the device
            // ID as sessId.
            val requestBody = when (loginRequest) {
                is LoginRequest.ByPhone -> WalletCheckRequest(
                    phoneNumber = loginRequest.phoneNumber,
                    countryCode = loginRequest.countryCode,
                    sessId = deviceID,
                    senderType = loginRequest.via
                )
                is LoginRequest.ByEmail -> WalletCheckRequest(
                    email = loginRequest.email,
                    sessId = deviceID,
                    senderType = loginRequest.via
                )
            }

            val response = stateNetworkCall {
                network.otpRequest(requestBody.serializeWalletCheck(), walletCheckRequest = requestBody)
            }

            // Runs as a child of the IO coroutine, so every callback below reaches the caller on
            // the main thread.
            launch(Dispatchers.Main) {
                when (response) {
                    is Outcome.Success -> {
                        val data = response.value
                        // A pending action reports Registered with the user's email, or an empty
                        // string when it is null. An open-link action reports Rejected with its
                        // URL. Any other action is treated as a code that was sent.
                        when (val state = data.resolveWhiteLabelAction(true)) {
                            is WalletCheckResponse.WalletAction.PendingAction ->
                                callback(OtpRequestState.Registered(data.userEmail.orEmpty()))
                            is WalletCheckResponse.WalletAction.OpenLinkAction ->
                                callback(OtpRequestState.Rejected(state.url))
                            else -> {
                                val preLoginArg = PreLoginArg.fromLoginRequest(
                                    loginRequest,
                                    data.secret,
                                    data.isNewUser,
                                    data.requestAttempt,
                                    data.requestRemaining
                                )

                                // Caching lets a repeat requestOtp for the same request skip the
                                // server while the entry is active, and setting pendingLogin is
                                // what lets verifyOtp proceed.
                                otpResponseCache.cacheResult(preLoginArg)
                                pendingLogin = Pair(loginRequest, preLoginArg)

                                sharedPreferences.edit {
                                    putString(PrefKey.LOGIN_COUNTRY_CODE.toString(), preLoginArg.countryCode)
                                }

                                callback(OtpRequestState.Success(preLoginArg))
                            }
                        }
                    }
                    is Outcome.Failure.ServerError -> {
                        val serverMessage = response.error.message

                        // On a 401 with a lock message or on a 429, the cached entry is removed so
                        // the next attempt goes to the server instead of replaying it. Other
                        // server errors leave the cache untouched.
                        if (response.statusCode == 401 && (serverMessage?.contains("UserLocked") == true || serverMessage?.contains("User is locked") == true)) {
                            otpResponseCache.removeForRequest(loginRequest)
                            callback(OtpRequestState.Locked)
                        } else if (response.statusCode == 429) {
                            otpResponseCache.removeForRequest(loginRequest)
                            callback(OtpRequestState.RateLimited)
                        } else {
                            callback(OtpRequestState.Failed(response))
                        }
                    }
                    is Outcome.Failure -> {
                        callback(OtpRequestState.Failed(response))
                    }
                    else -> {}
                }
            }
        }
    }

    fun removeCachedOtpResponse() {
        // Returns without change when no request can be rebuilt from the pending pre-login data.
        val currentRequest = LoginRequest.fromPreLoginArg(preLoginArg) ?: return

        otpResponseCache.removeForRequest(currentRequest)
    }

    fun verifyOtp(
        viewModelScope: CoroutineScope,
        otpToken: String,
        isSaveBearer: Boolean,
        callback: (VerificationState) -> Unit
    ) {
        // Without pending login data this returns silently, and no callback is made, not even
        // Loading.
        val loginRequest = LoginRequest.fromPreLoginArg(preLoginArg) ?: return
        val preLoginData = preLoginArg ?: return

        val deviceID = getDeviceId(application)

        // The phone variant takes its country code from the stored pre-login data, not from the
        // rebuilt request.
        val requestBody = when (loginRequest) {
            is LoginRequest.ByPhone -> LoginWalletRequest(
                phoneNumber = loginRequest.phoneNumber,
                otpToken = otpToken,
                countryCode = preLoginData.countryCode,
                sessId = deviceID,
                secret = preLoginData.secret
            )
            is LoginRequest.ByEmail -> LoginWalletRequest(
                email = loginRequest.email,
                otpToken = otpToken,
                sessId = deviceID,
                secret = preLoginData.secret
            )
        }

        // Captured from the OTP request step; it decides whether the register or the login
        // endpoint is called.
        val isNewUser = preLoginData.isNewUser
        callback(VerificationState.Loading)

        viewModelScope.launch(Dispatchers.IO) {
            val response = stateNetworkCall {
                // New users sign up through otp/register. Existing users log in through
                // otp/login.
                if (isNewUser)
                    network.registerUser(requestBody.serializeLoginWallet(), request = requestBody)
                else
                    network.loginUser(requestBody.serializeLoginWallet(), request = requestBody)
            }

            // Failures are reported; any other outcome that is not Success ends the coroutine with
            // no callback.
            if (response is Outcome.Failure) {
                launch(Dispatchers.Main) { callback(VerificationState.Failed(response)) }
                return@launch
            }

            if (response !is Outcome.Success) return@launch
            val loginResponse = response.value

            // When the bearer is not to be saved, the token is only handed back. Nothing is stored
            // and the cached OTP entry is kept. A null or blank token is reported as Failed.
            if (!isSaveBearer) {
                val tokenJWT = loginResponse.access_token

                launch(Dispatchers.Main) {
                    if (!tokenJWT.isNullOrBlank())
                        callback(VerificationState.Token(tokenJWT))
                    else
                        callback(VerificationState.Failed(Outcome.Failure.Message("Required data not found")))
                }

                return@launch
            }

            loginResponse.cardNumber?.takeIf { it.isNotBlank() }?.let {
                CardPreferences.saveSingleCardNumber(it)
            }
            application.sharedPref.edit {
                putString(PrefKey.TokenJWT.toString(), loginResponse.access_token)
            }
            // Example: isAlreadyHasCards null with cardNumber "123" still sets hasCards to true.
            application.setHasCards(loginResponse.isAlreadyHasCards == true || !loginResponse.cardNumber.isNullOrBlank())
            // The entry is removed only after a saved login, so the next requestOtp for this
            // request calls the server.
            otpResponseCache.removeForRequest(loginRequest)

            // Fetched only after the token is written to preferences.
            val userProfileResponse = stateNetworkCall { network.getUserProfile() }
            if (userProfileResponse is Outcome.Success) {
                val userProfile = userProfileResponse.value
                // The profile is inserted and then read back. A stored user completes the login,
                // and a missing user clears the login data and reports NoUser.
                db.getRewardDao().let { rewardDao ->
                    rewardDao.insert(userProfile.data!!.toUserProfileModel())
                    rewardDao.getUser()?.let { user ->
                        launch(Dispatchers.Main) { callback(VerificationState.Completed(isNewUser, user)) }
                    } ?: run {
                        clearLoginData()
                        launch(Dispatchers.Main) { callback(VerificationState.NoUser) }
                    }
                }
            } else if (userProfileResponse is Outcome.Failure) {
                // A failed profile fetch clears the login data even though the token was already
                // saved above.
                clearLoginData()
                launch(Dispatchers.Main) { callback(VerificationState.Failed(userProfileResponse)) }
            }
        }
    }
}
