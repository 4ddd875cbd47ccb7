/*
 * Wraps the subscription endpoints (cancel, change payment, fees, pay) and one local database
 * read. Each network call serializes the request to JSON inside the stateNetworkCall block and
 * sends both the JSON and the request object. The result is then mapped into ApiOutcome.Success or
 * ApiOutcome.Failure.
 */
package app.carddetail

import app.model.User
import app.ui2.serializeFees
import app.ui2.serializeSubscriptionCancel
import app.ui2.serializeSubscriptionChangePayment
import app.ui2.serializeSubscriptionPending
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.ResponseSubscriptionChangePayment
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.app.AppDatabase
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import okhttp3.ResponseBody

class SubscriptionRepo(
    private val database: AppDatabase,
    private val network: MerchantWalletApi
) : BaseComponent() {

    suspend fun cancel(request: SubscriptionCancelRequest): ApiOutcome<ResponseBody> {
        // Every state other than Success is cast to Outcome.Failure, so any other state would
        // make the cast throw.
        return when (val result = stateNetworkCall {
            val json = request.serializeSubscriptionCancel()
            network.sendCancelSubscription(
                json,
                request = request
            )
        }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    /**
     * Unlike cancel and pay, this method unwraps the response's data field before wrapping it in
     * ApiOutcome.Success.
     */
    suspend fun changePayment(payment: RequestSubscriptionChangePayment): ApiOutcome<ResponseSubscriptionChangePayment> {
        return when (val result = stateNetworkCall {
            val json = payment.serializeSubscriptionChangePayment()
            network.subscriptionChangePayment(json, request = payment)
        }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getFee(
        payment: PaymentSubscription.Payment,
        programId: String
    ): ApiOutcome<List<FeesResponse>> {
        // The request is built from the payment type and program id before the network block, so
        // serialization and sending both see the same object.
        val request = FeesRequest(payment.type, programId)
        return when (val result = stateNetworkCall {
            val json = request.serializeFees()
            network.getSubscriptionFee(json, request = request)
        }) {
            is Outcome.Success -> {
                // Merge fees sharing a label into one entry with summed amounts
                val fees = result.value.groupBy { it.label }.map {
                    // The name of the merged entry comes from the first fee in each group, and the
                    // names of later fees are ignored.
                    val first = it.value.firstOrNull()
                    val amount = it.value.sumOf { item -> item.amount ?: 0.0 }
                    val convertedAmount = it.value.sumOf { item -> item.convertedAmount ?: 0.0 }
                    FeesResponse(first?.name, first?.label, amount, convertedAmount)
                }
                ApiOutcome.Success(fees)
            }
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }


    /**
     * Reads the user from the local reward DAO with no network call. The result is null when
     * nothing is stored.
     */
    suspend fun getCurrentSubscription(): User? {
        return database.getRewardDao().getUser()
    }

    /**
     * Returns the pending-subscription response unchanged on success.
     */
    suspend fun pay(request: RequestSubscriptionPending): ApiOutcome<ResponseSubscriptionPending> {
        return when (val result = stateNetworkCall {
            val json = request.serializeSubscriptionPending()
            network.sendPendingSubscription(json, request = request)
        }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }
}
