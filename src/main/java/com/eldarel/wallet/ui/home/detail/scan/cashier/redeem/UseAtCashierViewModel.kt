/*
 * Backs a cashier redeem screen: it reads redeem arguments from the Bundle, keeps the current user
 * in an eagerly started state flow, loads redeemable balances into LiveData, and builds a pin
 * request for confirmation. validateRedeem reads userState.value at call time, so it fails until
 * the user flow has emitted a non-null user. Results reach the UI through balances and through the
 * callback.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cashier.RedeemInfo
import app.cashier.UseAtCashier
import app.carddetail.LocationRepo
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.model.User
import app.ui2.serializeRedeemInfo
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.RedeemCashierPinRequest
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import wallet.repo.UserRepo

class UseAtCashierViewModel(
    arguments: Bundle?,
    private val api: MerchantWalletApi,
    private val userRepository: UserRepo,
    private val locationRepository: LocationRepo
) : ScopedViewModel() {

    interface Factory {
        fun create(arguments: Bundle?): UseAtCashierViewModel
    }

    sealed class RedeemEvent {
        object LoadingEvent: RedeemEvent()
        class ErrorEvent(val error: Outcome.Failure): RedeemEvent()
        class ConfirmEvent(val user: User, val request: RedeemCashierPinRequest): RedeemEvent()
    }

    /**
     * Null when arguments is null or the key is absent; every field copied from it into a request
     * is then null.
     */
    val redeemArgs: UseAtCashier? = arguments?.getParcelable("USE-AT-CASHIER-REDEEM")
    /**
     * Eagerly sharing starts collecting at once, so the value can be filled before validateRedeem
     * reads it; it starts as null.
     */
    val userState = userRepository.observeUser().stateIn(scope, SharingStarted.Eagerly, null)

    private val mutableBalances = MutableLiveData<RequestState<List<RedeemInfo.RedeemAmount>>>()

    val balances: LiveData<RequestState<List<RedeemInfo.RedeemAmount>>> = mutableBalances


    /**
     * postValue is used because this runs on Dispatchers.IO; Loading is posted first, then Success
     * or Error, and any other outcome leaves Loading as the last value.
     */
    fun loadBalances(walletToken: String?, terminalId: String?) {
        scope.launch(Dispatchers.IO) {
            mutableBalances.postValue(RequestState.Loading)
            val request = RedeemInfoRequest(terminalId, walletToken, categoryVersion = "Inventory")
            when(val result = stateNetworkCall {
                val serializedRequest = request.serializeRedeemInfo()
                api.getRedeemInfoV2(serializedRequest, body = request)
            }) {
                is Outcome.Success -> {
                    // Only RedeemAmount entries survive; any other data items are dropped.
                    val redeems = RedeemInfo.toDataItems(result.value.data).filterIsInstance<RedeemInfo.RedeemAmount>()
                    mutableBalances.postValue(RequestState.Success(redeems))
                }
                is Outcome.Failure -> {
                    mutableBalances.postValue(RequestState.Error(result))
                }
                else -> {}
            }
        }
    }

    /**
     * The callback gets LoadingEvent on the caller's thread, then exactly one ConfirmEvent or
     * ErrorEvent on Dispatchers.Main.
     */
    fun validateRedeem(code: String?, redeemAmount: RedeemInfo.RedeemAmount?, callback: (RedeemEvent) -> Unit) {
        callback(RedeemEvent.LoadingEvent)

        scope.launch(Dispatchers.IO) {
            userState.value?.let { user ->
                withContext(Dispatchers.Main) {
                    val request = RedeemCashierRequest(
                        qrString = redeemArgs?.terminalIdQRString,
                        distributionId = redeemArgs?.distributionId,
                        pin = redeemArgs?.cardPin,
                        amount = code,
                        terminalId = redeemArgs?.terminalId,
                        paymentType = if (redeemAmount is RedeemInfo.RedeemAmount.WalletAllowance) "wallet" else "balance",
                        walletName = if (redeemAmount is RedeemInfo.RedeemAmount.WalletAllowance) redeemAmount.name else null,
                        additionalMetaData = null
                    )

                    val redeemCode = RedeemCashierPinRequest(request)
                    callback(RedeemEvent.ConfirmEvent(user, redeemCode))
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    callback(RedeemEvent.ErrorEvent(Outcome.Failure.Message("Invalid argument")))
                }
            }
        }
    }

}
