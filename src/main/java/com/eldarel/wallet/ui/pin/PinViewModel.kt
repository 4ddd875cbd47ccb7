/*
 * Runs the PIN screen. It creates or changes a PIN, verifies an entered PIN, and requests and
 * verifies OTPs through the OTP use case. When a stored JWT exists, verifying the PIN authorizes a
 * pending request or the screen's action; without one, the PIN is used to log in. Each public
 * operation reports through a callback: a Loading or Idle state is sent at once, network work runs
 * on the IO dispatcher, and results are posted back on Main. The public fields pin, pinCreated and
 * pinToken choose which create path pinCreateOrChange takes.
 */
package com.eldarel.wallet.ui.pin

import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import app.card.mapper.toUserProfileModel
import app.carddetail.LocationRepo
import app.carddetail.PinRepo
import app.login.state.LoginState
import app.login.state.OtpRequestState
import app.login.state.VerificationState
import app.login.usecase.DefaultLoginUseCase
import app.login.usecase.OtpLoginUseCase
import app.membership.ApiResult
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.model.User
import app.settings.PrefKey
import app.ui2.getDeviceId
import app.ui2.serializeBuyback
import app.ui2.serializeCreateOrder
import app.ui2.serializePinCheck
import app.ui2.serializePinLogin
import app.ui2.serializeQrisPayment
import app.ui2.serializeRedeemCashier
import app.wallet.model2.ApiOutcome
import auth.biometric.BiometricSettings
import cardstore.CardPreferences
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.PinCheckRequest
import com.eldarel.common.model.network.request.PinInput
import com.eldarel.common.model.network.request.PinLoginRequest
import com.eldarel.common.model.network.request.QrisPaymentRequest
import com.eldarel.common.model.network.request.RedeemCashierPinRequest
import com.eldarel.common.model.network.request.RequestTransferProcess
import com.eldarel.common.model.network.response.CheckLockResponse
import com.eldarel.common.model.network.response.PinCheckResponse
import com.eldarel.common.model.network.response.PinCreateResponse
import com.eldarel.common.model.network.response.PinLoginResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.ui.authentication.model.LoginRequest
import com.eldarel.wallet.ui.authentication.model.PreLoginArg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinViewModel(
    savedStateHandle: SavedStateHandle,
    private val application: TadaApp,
    private val network: MerchantWalletApi,
    private val db: AppDatabase,
    private val repo: PinRepo,
    private val locationRepo: LocationRepo,
    private val otpLoginUseCase: OtpLoginUseCase,
    private val pinLoginUseCase: DefaultLoginUseCase,
) : ScopedViewModel() {

    /**
     * The screen mode comes from saved state; because of `!!`, the view model cannot be built
     * without it.
     */
    val action = savedStateHandle.get<PinActivity.PinAction>("arg-action")!!

    /**
     * email and phoneNumber identify the user for OTP requests, PIN login and the locally stored
     * PIN; either may be null.
     */
    val email = savedStateHandle.get<String>("arg-email")
    val phoneNumber = savedStateHandle.get<PhoneNumber>("arg-phoneNumber")
    /**
     * When present and a JWT is stored, verifyPin attaches the entered PIN to this request and
     * submits it.
     */
    val externalRequest = savedStateHandle.get<PinInput>("arg-external_request")

    /**
     * Read by pinCreateOrChange: while false a plain create is sent; once true, a non-blank
     * pinToken is required to delete and recreate the PIN.
     */
    var pinCreated = false
    var pinToken: String? = null

    /**
     * Delegates to the OTP use case's retry delay.
     */
    val lockRemainingTime: Long get() = otpLoginUseCase.retryDelay

    /**
     * When non-blank under SetupPinAction, pinCreateOrChange treats this as the old PIN and calls
     * changePin.
     */
    var pin = ""
    var newPin = ""

    /**
     * Stores the PIN per phone number and email and reports whether biometric unlock is enabled.
     */
    private val deviceLockManager = BiometricSettings(application)

    val isLocked: Boolean
        get() = deviceLockManager.isBiometricEnabled()

    val isOtpLoginBlocked: Boolean get() = otpLoginUseCase.isLoginBlocked()

    fun startOtpLogin() {
        // Resets the use case's login data before a new OTP login starts.
        otpLoginUseCase.clearLoginData(true)
    }

    fun sendOtp(senderType: String, callback: (OtpRequestState) -> Unit) {
        // Returns without a callback when neither identifier exists.
        if (email == null && phoneNumber == null) return
        // Email is used only when senderType is "email" and an email exists; otherwise the phone
        // is used with senderType passed on. For example, senderType "email" with no email but a
        // phone gives a phone request carrying "email".
        val requestOtp = if (email != null && senderType == "email")
            LoginRequest.ByEmail(email)
        else if (phoneNumber != null)
            LoginRequest.ByPhone(phoneNumber.countryCode, phoneNumber.format, senderType)
        else return

        // The device id goes with the request, and the callback receives the use case's OTP
        // states.
        otpLoginUseCase.requestOtp(scope, requestOtp, getDeviceId(application), callback)
    }

    sealed class PinCreateState {
        /**
         * The response is kept private, so callers can only tell that creation succeeded.
         */
        class Success(private val response: PinCreateResponse) : PinCreateState()
        class Error(val networkState: Outcome.Failure) : PinCreateState()
        object Loading : PinCreateState()
    }

    fun pinCreateOrChange(pin: String, callback: (PinCreateState) -> Unit) {
        // Loading is delivered synchronously, before any network work starts.
        callback(PinCreateState.Loading)
        scope.launch(Dispatchers.IO) {
            // Branches are tried in order. With SetupPinAction and pin "1234", the result is
            // changePin("1234", new PIN). Otherwise, when pinCreated is false, a plain create is
            // sent. Otherwise pinToken decides.
            val result = when {
                action == PinActivity.PinAction.SetupPinAction && this@PinViewModel.pin.isNotBlank() ->
                    repo.changePin(this@PinViewModel.pin, pin)
                !pinCreated -> repo.createPin(pin)
                else -> {
                    if (pinToken.isNullOrBlank()) {
                        // A blank or missing token fails locally, with no network call.
                        ApiOutcome.Failure(Outcome.Failure.Message("Required data not found"))
                    } else {
                        // The delete result is ignored; only the result of createPin with the
                        // token decides success.
                        repo.deletePin(pinToken!!)
                        repo.createPin(pin, pinToken!!)
                    }
                }
            }
            when (result) {
                is ApiOutcome.Success -> {
                    // The cached OTP response is dropped only after a successful create or change.
                    otpLoginUseCase.removeCachedOtpResponse()
                    // The callback runs in a child coroutine on Main, so UI code can handle it
                    // directly.
                    launch(Dispatchers.Main) {
                        callback(PinCreateState.Success(result.result))
                    }
                }
                is ApiOutcome.Failure -> launch(Dispatchers.Main) {
                    callback(PinCreateState.Error(result.error))
                }
            }
        }
    }

    fun savePin(pinInput: String) {
        // Stores the PIN in the biometric settings, keyed by phone number and email.
        deviceLockManager.savePin(phoneNumber, email, pinInput)
    }

    fun verifyOtp(otpToken: String, callback: (VerificationState) -> Unit) {
        otpLoginUseCase.verifyOtp(scope, otpToken, false, callback)
    }

    /**
     * verifyPin reports through this hierarchy: Idle at start, a PinVerifyResult subtype for each
     * handled path, and Failure when login succeeds but no user can be read back.
     */
    sealed class PinVerifyState {
        sealed class PinVerifyResult : PinVerifyState() {
            object PinVerifyEmpty : PinVerifyResult()
            class OtpVerifyResult(
                val networkState: Outcome<ApiResult>,
            ) : PinVerifyResult()

            class PinCheckResult(
                val networkState: Outcome<PinCheckResponse>
            ) : PinVerifyResult()

            object PinVerifySuccess : PinVerifyResult()
            sealed class PinLoginResult(
                private val networkState: Outcome<PinLoginResponse>
            ) : PinVerifyResult() {
                class Error(val errorState: Outcome.Failure) : PinLoginResult(errorState)
                class Success(
                    private val user: User,
                    networkState: Outcome<PinLoginResponse>,
                ) : PinLoginResult(networkState)
            }
        }

        class Failure(val exception: Exception?) : PinVerifyState()
        object Idle : PinVerifyState()
    }

    fun verifyPin(input: String, callback: (PinVerifyState) -> Unit) {
        // Idle is sent before the login check and the coroutine.
        callback(PinVerifyState.Idle)

        // Login status is read from the stored JWT once, before the coroutine starts.
        val token = application.sharedPref.getString(PrefKey.TokenJWT.toString(), null)
        val loggedIn = !token.isNullOrBlank()
        scope.launch(Dispatchers.IO) {
            // A logged-in user confirms a pending request or a PIN action; otherwise the PIN is used to log in.
            if (loggedIn) {
                if (externalRequest != null) {
                    // The PIN is written into the shared request object itself, so each new
                    // attempt overwrites it.
                    externalRequest.pin = input
                    // Each request type goes to its own endpoint along with a serialized form.
                    // Most outcomes are unwrapped to their data with map, while the buyback
                    // outcome is used as returned. An unknown type throws inside the coroutine and
                    // no callback is made.
                    val response: Outcome<ApiResult> = when (externalRequest) {
                        is CreateOrderRequest -> stateNetworkCall {
                            network.createOrder2(externalRequest.serializeCreateOrder(), body = externalRequest)
                        }.map { it.data }
                        is BuybackRequest -> stateNetworkCall {
                            network.createBuyback(externalRequest.serializeBuyback(), body = externalRequest)
                        }
                        is QrisPaymentRequest -> stateNetworkCall {
                            network.qrisPayment(externalRequest.serializeQrisPayment(), request = externalRequest)
                        }.map { it.data }
                        is RequestTransferProcess -> {
                            stateNetworkCall {
                                network.requestTransferPoint(body = externalRequest)
                            }.map { it.data }
                        }
                        is RedeemCashierPinRequest -> {
                            // The inner cashier request is copied with the entered PIN, and that
                            // copy is what gets serialized and sent.
                            val request = externalRequest.getRedeemCashierRequest().copy(pin = externalRequest.pin)
                            stateNetworkCall {
                                network.payCashier(request.serializeRedeemCashier(), request = request)
                            }.map { it.data }
                        }
                        else -> throw IllegalStateException("externalRequest undefined type")
                    }
                    launch(Dispatchers.Main) {
                        // Every request type is reported as OtpVerifyResult.
                        callback(PinVerifyState.PinVerifyResult.OtpVerifyResult(response))
                    }
                    // Returning here skips the action handling below, so a pending request takes
                    // priority over the screen action.
                    return@launch
                }

                when (action) {
                    // SetupPinAction reports success without sending the entered PIN anywhere.
                    PinActivity.PinAction.SetupPinAction -> launch(Dispatchers.Main) {
                        callback(PinVerifyState.PinVerifyResult.PinVerifySuccess)
                    }

                    PinActivity.PinAction.ResetPinAction -> {
                        // ResetPinAction checks the entered PIN with the server and passes the raw
                        // outcome on.
                        val request = PinCheckRequest(pin = input)
                        val response = stateNetworkCall {
                            network.pinCheck(
                                request.serializePinCheck(),
                                pinCheckRequest = request
                            )
                        }

                        launch(Dispatchers.Main) {
                            callback(PinVerifyState.PinVerifyResult.PinCheckResult(response))
                        }
                    }

                    else -> launch(Dispatchers.Main) {
                        // Other actions get PinVerifyEmpty.
                        callback(PinVerifyState.PinVerifyResult.PinVerifyEmpty)
                    }
                }
                return@launch
            }

            // Not logged in: the PIN logs the user in by email or phone, and the request sends
            // whichever identifiers are present.
            val request = PinLoginRequest(
                email = email,
                phoneNumber = phoneNumber?.format,
                countryCode = phoneNumber?.countryCode,
                pin = input
            )
            val response = stateNetworkCall { network.pinLogin(request.serializePinLogin(), pinLoginRequest = request) }
            if (response is Outcome.Success) {
                // A non-blank card number from the login response is remembered as the single
                // card.
                val singleCard = response.value.cardNumber
                if (!singleCard.isNullOrBlank()) {
                    CardPreferences.saveSingleCardNumber(singleCard)
                }
                val prefs = application.sharedPref.edit()
                // The access token is stored before the profile fetch, and apply writes it
                // asynchronously.
                prefs.putString(PrefKey.TokenJWT.toString(), response.value.accessToken)
                prefs.apply()

                val hasCards = response.value.isAlreadyHasCards
                // The user counts as having cards when the flag is true or a single card number
                // came back. A null flag with no card gives false.
                application.setHasCards(
                    (hasCards == true) || !singleCard.isNullOrBlank()
                )

                // If either outcome is neither Success nor Failure, no callback is made.
                val userResponse = stateNetworkCall { network.getUserProfile() }
                if (userResponse is Outcome.Success) {
                    // The profile is inserted and then read back from the database, and the stored
                    // row is what goes to the callback. `!!` requires the response data to be
                    // present.
                    db.getRewardDao().insert(userResponse.value.data!!.toUserProfileModel())
                    val user = db.getRewardDao().getUser()
                    if (user != null) {
                        launch(Dispatchers.Main) {
                            callback(
                                PinVerifyState.PinVerifyResult.PinLoginResult.Success(
                                    user,
                                    response
                                )
                            )
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            // A missing stored user is reported as Failure wrapping a
                            // NullPointerException.
                            callback(PinVerifyState.Failure(NullPointerException("user is null")))
                        }
                    }
                } else if (userResponse is Outcome.Failure) {
                    // A failed profile fetch clears the token just stored, so this login does not
                    // leave the app marked as logged in.
                    clearToken()
                    launch(Dispatchers.Main) {
                        callback(PinVerifyState.PinVerifyResult.PinLoginResult.Error(userResponse))
                    }
                }
            } else if (response is Outcome.Failure) {
                launch(Dispatchers.Main) {
                    callback(PinVerifyState.PinVerifyResult.PinLoginResult.Error(response))
                }
            }
        }
    }

    private fun clearToken() {
        val prefs = application.sharedPref
        // Writes null under the JWT key and also clears the remembered single card number.
        prefs.edit {
            putString(PrefKey.TokenJWT.toString(), null)
            CardPreferences.clearSingleCardNumber()
        }
    }

    fun checkIsLocked(callback: (Outcome<CheckLockResponse>) -> Unit) {
        // Idle is reported first. The result is then delivered on Main through withContext, which
        // waits for the callback to finish.
        callback(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            val response = stateNetworkCall { network.checkUserLocked() }
            withContext(Dispatchers.Main) {
                callback(response)
            }
        }
    }

    /**
     * The first element of the use case's pending login pair, or null when none is pending.
     */
    val preLoginResult: LoginRequest?
        get() = otpLoginUseCase.pendingLogin?.first

    fun loginWithPin(callback: (LoginState) -> Unit) {
        // Delegates to the PIN login use case, which reports login states to the callback.
        pinLoginUseCase.getLoggedInUser(scope, callback)
    }

    fun getStoredPin(): String? {
        // Reads back the PIN stored by savePin for the same phone number and email.
        return deviceLockManager.getStoredPin(phoneNumber, email)
    }

    fun getPreLoginArg(): PreLoginArg? {
        return otpLoginUseCase.preLoginArg
    }
}
