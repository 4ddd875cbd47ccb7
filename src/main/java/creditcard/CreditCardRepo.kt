/*
 * Produces card tokens for payment through one of two backends. createTokenStripe sends the card
 * fields to the Stripe token service and wraps the call in ApiResult. createTokenGalnoren returns
 * a LiveData that first emits Outcome.Idle. It then turns the callback-based card client into one
 * suspended result. That result is emitted as Success, holding a token and an authentication id,
 * or as Failure.Message with user-facing text. Each call builds a new client from the stored
 * context and the given key.
 */
package creditcard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.listing.ApiResult
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.galnoren.Models.Authentication
import com.galnoren.Models.Card
import com.galnoren.Models.Token
import com.galnoren.Models.GalnorenError
import app.ui2.Analytics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.wallet.model2.TokenAuthentication
import app.merchant.api.Outcome
import app.merchant.api.StripeTokenService
import payment.XenditAuthListener
import payment.XenditCardClient
import payment.XenditTokenListener

/**
 * Creates card tokens either through the Stripe token service or through the callback-based Galnoren
 * card client.
 */
class CreditCardRepo(
    private val context: Context,
    private val network: StripeTokenService
) {

    /**
     * Sends the key as a Bearer credential together with the raw card fields; expiry month and
     * year are passed as the strings given, without parsing.
     */
    fun createTokenStripe(
        apiKey: String,
        cardNumber: String,
        expMonth: String,
        expYear: String,
        cvc: String
    ): ApiResult<StripeResponse> {
        return ApiResult {
            network.createToken(
                "Bearer $apiKey", cardNumber, expMonth, expYear, cvc
            )
        }
    }

    /**
     * Both branches end with a token plus an authentication id. With is3ds, one client call is
     * made and the id comes from token.authenticationId. Without it, a multiple-use token is
     * created first and then authenticated for amount in a second call. The liveData block starts
     * when the LiveData gains an active observer, so nothing is sent before that.
     */
    fun createTokenGalnoren(
        apiKey: String,
        amount: Int,
        card: Card,
        is3ds: Boolean
    ): LiveData<Outcome<TokenAuthentication>> = liveData {
        // Observers see Idle while the client calls are in flight, which separates waiting from
        // the final value emitted at the end.
        emit(Outcome.Idle)

        // Turns the Galnoren listeners into one suspended result. Every listener branch resumes the
        // continuation; a branch that did not would leave the LiveData on Loading.
        val result = suspendCancellableCoroutine<Outcome<TokenAuthentication>> { cont ->

            val galnorenClient = XenditCardClient(
                context, apiKey
            )

            // Used only by the is3ds branch; the other branches repeat the same logging and
            // message inline, with their own fallback text for the analytics event.
            val onTokenError: (GalnorenError) -> Unit = { error ->
                Analytics.logEvent("fail_credit_card_galnoren", error.errorMessage)
                cont.resume(
                    Outcome.Failure.Message(
                        error.errorMessage ?: "Unable to continue payment, please try again later"
                    )
                )
            }

            if (is3ds) { // Authentication
                // On success this resumes straight away with token.authenticationId, so this
                // branch needs a single client call.
                galnorenClient.createToken(
                    card,
                    amount,
                    true,
                    object : XenditTokenListener() {
                        override fun onError(error: GalnorenError) {
                            onTokenError(error)
                        }

                        override fun onSuccess(token: Token) {
                            cont.resume(
                                Outcome.Success(
                                    TokenAuthentication(
                                        token, token.authenticationId
                                    )
                                )
                            )
                        }
                    })
            } else { // Multiple Use Token
                // Two chained calls: the token from this call feeds createAuthentication, and on
                // success only that second callback resumes the continuation.
                galnorenClient.createMultipleUseToken(
                    card,
                    object : XenditTokenListener() {
                        override fun onError(error: GalnorenError) {
                            Analytics.logEvent(
                                "fail_credit_card_galnoren",
                                error.errorMessage ?: "error: createMultipleUseToken"
                            )
                            cont.resume(
                                Outcome.Failure.Message(
                                    error.errorMessage ?: "Unable to continue payment, please try again later"
                                )
                            )
                        }

                        override fun onSuccess(token: Token) {
                            // Only token.id and the amount given to createTokenGalnoren are sent;
                            // the full token object stays in the closure and goes into the final
                            // result.
                            galnorenClient.createAuthentication(
                                token.id, amount, object : XenditAuthListener() {
                                    override fun onError(error: GalnorenError?) {
                                        Analytics.logEvent(
                                            "fail_credit_card_galnoren",
                                            error?.errorMessage
                                                ?: "error: createMultipleUseToken - createAuthentication"
                                        )
                                        cont.resume(
                                            Outcome.Failure.Message(
                                                error?.errorMessage
                                                    ?: "Unable to continue payment, please try again later"
                                            )
                                        )
                                    }

                                    override fun onSuccess(auth: Authentication?) {
                                        // A null auth, a null id or a blank id such as "  " all
                                        // end as Failure.Message. Only a non-blank id reaches the
                                        // else branch, which is why auth!! there cannot throw.
                                        if (auth?.id.isNullOrBlank()) {
                                            cont.resume(
                                                Outcome.Failure.Message(
                                                    "Unable to continue payment, please try again later"
                                                )
                                            )
                                        } else {
                                            cont.resume(
                                                Outcome.Success(
                                                    TokenAuthentication(token, auth!!.id)
                                                )
                                            )
                                        }
                                    }
                                })
                        }
                    })
            }
        }

        // Reached only after one listener resumes; until then the LiveData keeps Idle.
        emit(result)
    }
}
