/*
 * Checks a scanned card number, a POS QR voucher or a referral code through the repositories and
 * reports each outcome to a callback supplied by the caller. Each public method emits Loading on
 * the caller's thread, runs the repository call on the IO dispatcher inside the view model's
 * scope, then switches to Main to deliver a Success or Error state. The card lookup turns the
 * response into an AddCardState by testing, in order, suspension, expiry and ownership against the
 * stored user. Calls share no state.
 */
package com.eldarel.wallet.ui.home.add_card

import app.carddetail.CardRepo
import app.carddetail.QRRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.wallet.model2.ScanToEarnResult
import app.wallet.model2.VoucherCode
import app.wallet.model2.toScanToEarnResult
import com.eldarel.wallet.base.ScopedViewModel
import wallet.repo.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCardViewModel(
    private val userRepo: UserRepo,
    private val repo: CardRepo,
    private val qrRepo: QRRepo
) : ScopedViewModel() {

    fun getCardDetail(
        number: String,
        callback: (RequestState<AddCardState>) -> Unit
    ) {
        // Loading is sent before the coroutine starts, so the caller always sees it before any
        // result.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            when (val result = repo.getCardDetail(number)) {
                is ApiOutcome.Success -> {
                    // This is read on the IO thread before switching to Main. It may be null,
                    // which makes user?.id null in the ownership checks below.
                    val user = userRepo.getStoredUser()
                    val response = result.result
                    val cardNumber = response.no

                    // This child coroutine of the IO job means the callback, and so any UI work
                    // inside it, runs on the main thread.
                    launch(Dispatchers.Main) {
                        when {
                            // Branch order decides the reported reason. A suspended card is
                            // reported as SUSPENDED even if it is also expired or owned by someone
                            // else. The match ignores case, so "Suspended" also counts.
                            response.status.equals("suspended", true) -> {
                                callback(
                                    RequestState.Success(
                                        AddCardState.Error(
                                            AddCardState.CardError.SUSPENDED
                                        )
                                    )
                                )
                            }

                            response.isExpired -> {
                                callback(
                                    RequestState.Success(
                                        AddCardState.Error(
                                            AddCardState.CardError.EXPIRED
                                        )
                                    )
                                )
                            }

                            // A card with no customer id is unclaimed and can be added by anyone,
                            // but only if it has a non-blank number.
                            response.customer?.customerId == null && !cardNumber.isNullOrBlank() -> {
                                callback(
                                    RequestState.Success(
                                        AddCardState.Valid(
                                            cardNumber
                                        )
                                    )
                                )
                            }

                            // The card belongs to another user
                            !response.customer?.customerId.equals(user?.id, true) -> {
                                // Kotlin's nullable String.equals with ignoreCase treats two nulls
                                // as equal. So with no stored user id, this branch is taken only
                                // when the card has a customer id.
                                callback(
                                    RequestState.Success(
                                        AddCardState.Error(
                                            AddCardState.CardError.ASSOCIATED_TO_OTHER
                                        )
                                    )
                                )
                            }

                            // The ids match, ignoring case. The card is still rejected below if
                            // its number is null or blank.
                            response.customer?.customerId.equals(user?.id, true) && !cardNumber.isNullOrBlank() -> {
                                callback(
                                    RequestState.Success(
                                        AddCardState.Valid(
                                            cardNumber
                                        )
                                    )
                                )
                            }
                            else -> {
                                // One case that ends here is a card owned by this user whose
                                // number is null or blank.
                                callback(
                                    RequestState.Success(
                                        AddCardState.Error(
                                            AddCardState.CardError.UNKNOWN
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                else -> {
                    // Failures are also delivered on Main.
                    launch(Dispatchers.Main) {
                        // The cast assumes ApiOutcome has only Success and Failure; any other
                        // subtype would throw here.
                        callback(RequestState.Error((result as ApiOutcome.Failure).error))
                    }
                }
            }

        }

    }

    /**
     * Sends the voucher's code string to the QR repository and maps the data in a successful
     * payload through toScanToEarnResult. Loading, then one result on Main.
     */
    fun scanPosQR(
        content: VoucherCode,
        callback: (RequestState<ScanToEarnResult>) -> Unit
    ) {
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val result = qrRepo.scanPosQR(content.getCode())

            launch(Dispatchers.Main) {
                // This when covers only Success and Failure. As a statement it needs no else
                // branch, so any other outcome sends nothing after Loading.
                when (result) {
                    is ApiOutcome.Success -> callback(
                        RequestState.Success(
                            result.result.data.toScanToEarnResult()
                        )
                    )
                    is ApiOutcome.Failure -> callback(
                        RequestState.Error(
                            result.error
                        )
                    )
                }
            }
        }

    }

    /**
     * Passes the code through unchanged. On success, the string returned by the repository is
     * delivered as it is.
     */
    fun scanReferral(
        code: String,
        callback: (RequestState<String>) -> Unit
    ) {
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val result = repo.scanReferral(code)

            launch(Dispatchers.Main) {
                when (result) {
                    is ApiOutcome.Success -> callback(
                        RequestState.Success(
                            result.result
                        )
                    )
                    is ApiOutcome.Failure -> callback(
                        RequestState.Error(
                            result.error
                        )
                    )
                }
            }
        }

    }

    /**
     * Rule failures are wrapped in RequestState.Success, so callers can tell a rejected card apart
     * from a failed request.
     */
    sealed class AddCardState {
        class Valid(val number: String) : AddCardState()
        class Error(val error: CardError) : AddCardState()

        /**
         * Each value matches one rejecting branch of getCardDetail. UNKNOWN covers every case that
         * no earlier branch accepts or rejects.
         */
        enum class CardError {
            SUSPENDED,
            EXPIRED,
            ASSOCIATED_TO_OTHER,
            UNKNOWN
        }
    }

}
