/*
 * Backs a subscription payment screen: it reads the payment arguments from saved state, loads the
 * payment channels offered for the plan, fetches fees for a chosen channel and submits the pending
 * subscription. loadPayment posts a sorted channel list and stores the provider's public key.
 * getFee stores the fees and hands them back with the program and that key. feeBreakdown and
 * totalFee recompute only when selectedPayment changes, using whatever fees are stored at that
 * moment, so getFee must finish before a payment is selected for them to show values. pay and
 * getFee report Loading at once on the caller's thread and their result later on the main thread.
 */
package com.eldarel.wallet.ui.payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.carddetail.ExternalKeyRepo
import app.carddetail.SettingsRepo
import app.carddetail.SubscriptionRepo
import app.ui.policy.PolicyRenderer
import app.ui2.CurrencyFormatter
import app.ui2.toRequestCustomerForm
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.FeesResponse
import com.eldarel.common.model.network.response.ResponseSubscriptionPending
import com.eldarel.common.model.remote_config.PaymentSubscription.Payment
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.ui.activities.SubscriptionPaymentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement

class SubscriptionFeeViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val application: TadaApp,
    private val repo: SubscriptionRepo,
    private val externalRepo: ExternalKeyRepo,
    private val settingRepo: SettingsRepo,
) : ScopedViewModel(), PolicyRenderer {

    /**
     * The argument must be present under "arg-payment"; if it is missing, construction throws a
     * NullPointerException.
     */
    private val paymentArgs = savedStateHandle.get<SubscriptionPaymentArgs>("arg-payment")!!

    val program = paymentArgs.subscription
    val planId = paymentArgs.programId
    private val transactionType = paymentArgs.transactionType
    val source = paymentArgs.source
    val customerForm = paymentArgs.customer.toRequestCustomerForm()
    val programName = paymentArgs.programName ?: ""
    val merchantName = paymentArgs.merchantName
    val cardNo = paymentArgs.cardNo
    val currency = paymentArgs.currency

    /**
     * Written on the main thread by getFee. It is read only when selectedPayment emits, so setting
     * it alone does not refresh feeBreakdown or totalFee.
     */
    var fees: List<FeesResponse>? = null
    /**
     * Posted from the IO thread by loadPayment, so its value may still be null when getFee reads
     * it.
     */
    private val apiKey = MutableLiveData<String>()

    private val paymentsState = MutableLiveData<RequestState<List<Payment>>>()
    val payments: LiveData<RequestState<List<Payment>>> = paymentsState

    val selectedPayment = MutableLiveData<Payment?>(null)

    /**
     * The builder runs when the LiveData first becomes active and emits the privacy policy for
     * planId once.
     */
    val policy = liveData {
        emit(settingRepo.fetchPrivacyPolicy(planId))
    }

    /**
     * Stays null until a payment is selected and fees are stored. The currency falls back to "IDR"
     * and a missing price or fee amount to 0.0.
     */
    val feeBreakdown: LiveData<List<Pair<String, String>>?> = selectedPayment.map { payment ->
        payment ?: return@map null
        val fees = fees ?: return@map null

        // The first row shows the program price under the programName label, followed by one row
        // per fee.
        listOf(programName to CurrencyFormatter.format(payment.currency ?: "IDR", program.price ?: 0.0)) + fees.map {
            // The match is case-sensitive, so a label such as "Convenience Fee" keeps its raw
            // text.
            val label = if (it.label.orEmpty().contains("convenience")) {
                application.getString(R.string.convenience_fee)
            } else {
                it.label.orEmpty()
            }

            label to CurrencyFormatter.format(payment.currency ?: "IDR", it.amount ?: 0.0)
        }
    }

    /**
     * For example, a price of 100.0 with fee amounts 5.0 and null gives 100.0 + 5.0 + 0.0 = 105.0,
     * formatted in the payment's currency.
     */
    val totalFee = selectedPayment.map { payment ->
        payment ?: return@map null
        val fees = fees ?: return@map null
        val price = program.price ?: 0.0
        var feeSum = 0.0
        fees.forEach { feeSum += it.amount ?: 0.0 }
        CurrencyFormatter.format(payment.currency ?: "IDR", price + feeSum)
    }

    /**
     * Builds the channel list from the provider response, with a different shape per provider
     * name. The result is ordered by position.
     */
    private fun buildPaymentList(
        context: Context,
        response: CheckKeyResponse,
    ): List<Payment> {
        val list = mutableListOf<Payment>()

        // For stripe the result is only one credit-card option. Its currency comes from the first
        // credit_card entry, and every other channel is ignored.
        if (response.name == "stripe") {
            return listOf(
                Payment(
                    "credit_card",
                    name = context.getString(R.string.display_credit_card),
                    isEnabled = true,
                    vendor = response.name,
                    channelCategory = "",
                    position = 1,
                    channelCode = response.name,
                    currency = response.listPayment?.find { it.paymentType == "credit_card" }?.currency,
                )
            )
        }

        // Entries whose isEnabled is null or false are dropped, and cards are added separately
        // below.
        val filtered = response.listPayment?.filter { it.paymentType != "credit_card" && it.isEnabled == true } ?: listOf()

        val ewalletPaymentList = filtered.mapIndexed { _, it ->
            Payment(
                it.paymentType,
                name = it.name ?: "",
                isEnabled = it.isEnabled ?: false,
                vendor = it.channel,
                channelCategory = it.channelCategory ?: "",
                position = (it.channelCategory ?: "").priorityOf(),
                channelCode = it.channelCode,
                currency = it.currency,
            )
        }

        list.addAll(ewalletPaymentList)

        // For galnoren an extra bank transfer option is placed after the other channels
        if (response.name == "galnoren") {
            val payment = Payment(
                "bank_transfer",
                name = context.getString(R.string.other_bank),
                isEnabled = true,
                vendor = response.name,
                channelCategory = "",
                position = (ewalletPaymentList.maxOfOrNull { it.position } ?: 0) + 1,
                channelCode = "other-bank",
                currency = ewalletPaymentList.lastOrNull()?.currency,
            )

            list.add(payment)
        }

        // billplz keeps every enabled card entry. Other providers keep only the first enabled one,
        // and only when response.name is non-null.
        val newItem = if (response.name == "billplz") {
            val ccList = response.listPayment?.filter { it.paymentType == "credit_card" && it.isEnabled == true }

            ccList?.map {
                Payment(
                    it.paymentType,
                    name = it.name ?: "",
                    isEnabled = it.isEnabled ?: false,
                    vendor = it.channel,
                    channelCategory = it.channelCategory ?: "",
                    position = (it.channelCategory ?: "").priorityOf(),
                    channelCode = it.channelCode,
                    currency = it.currency,
                )
            }
        } else {
            val payment = response.listPayment?.firstOrNull { it.paymentType == "credit_card" && it.isEnabled == true }
            payment?.let {
                if (response.name != null) {
                    listOf(
                        Payment(
                            it.paymentType,
                            name = it.name ?: "",
                            isEnabled = it.isEnabled ?: false,
                            vendor = it.channel,
                            channelCategory = it.channelCategory ?: "",
                            position = (it.channelCategory ?: "").priorityOf(),
                            channelCode = it.channelCode,
                            currency = it.currency,
                        )
                    )
                } else {
                    null
                }
            }
        }

        newItem?.let { list.addAll(it) }
        // sortedBy is stable, so equal positions keep insertion order: non-card channels, then the
        // extra bank transfer, then cards.
        return list.sortedBy { it.position }
    }

    // Sort order of a payment channel group; lower values come first
    private fun String.priorityOf(): Int = when (this) {
        "ewallet", "e-wallet" -> 1
        "bank_transfer", "virtual_account" -> 2
        "credit_card" -> 3
        "retail_outlet" -> 4
        else -> 10
    }

    /**
     * Posts Loading and then Success or Error. apiKey is posted before the list, so observers of
     * payments can find the key queued ahead of Success.
     */
    fun loadPayment() {
        scope.launch(Dispatchers.IO) {
            paymentsState.postValue(RequestState.Loading)
            when (val response = externalRepo.getExternalPayment(planId)) {
                is ApiOutcome.Success -> {
                    apiKey.postValue(response.result.publicKey)
                    val list = buildPaymentList(application, response.result)
                    paymentsState.postValue(RequestState.Success(list))
                }

                is ApiOutcome.Failure -> {
                    paymentsState.postValue(RequestState.Error(response.error))
                }
            }
        }
    }

    /**
     * Loading is passed to the callback synchronously before the request starts. The Success or
     * Error result is passed later on the main thread.
     */
    fun pay(
        pgToken: String? = null,
        pgResponse: JsonElement? = null,
        payment: Payment,
        oneTimeOnly: Boolean = false,
        callback: (RequestState<ResponseSubscriptionPending>) -> Unit
    ) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            // The request is built from the stored arguments plus the chosen channel's vendor,
            // type and channel code. The arguments are positional, so their order must match the
            // request's constructor.
            val requestPayment = RequestSubscriptionPending(
                customerForm,
                pgToken,
                pgResponse,
                payment.vendor,
                planId,
                payment.type,
                transactionType,
                source,
                cardNo,
                oneTimeOnly,
                payment.channelCode,
            )
            when (val response = repo.pay(requestPayment)) {
                is ApiOutcome.Success -> {
                    launch(Dispatchers.Main) {
                        callback(RequestState.Success(response.result))
                    }
                }

                is ApiOutcome.Failure -> {
                    launch(Dispatchers.Main) {
                        callback(RequestState.Error(response.error))
                    }
                }
            }
        }
    }

    /**
     * Loading is delivered synchronously. On success, fees is assigned and the key is read on the
     * main thread, so the mapped LiveData see consistent fees.
     */
    fun getFee(payment: Payment, callback: (RequestState<FeeState>) -> Unit) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            when (val response = repo.getFee(payment, planId)) {
                is ApiOutcome.Success -> {
                    launch(Dispatchers.Main) {
                        val result = response.result
                        // Null if the key posted by loadPayment has not reached the main thread
                        // yet, or if loadPayment failed or never ran.
                        val key = apiKey.value

                        fees = result

                        callback(RequestState.Success(FeeState(result, program, key)))
                    }
                }
                is ApiOutcome.Failure -> {
                    launch(Dispatchers.Main) {
                        callback(RequestState.Error(response.error))
                    }
                }
            }
        }
    }

    /**
     * The value getFee returns on success: the fee rows, the program being paid for and the
     * provider key as known at that moment.
     */
    data class FeeState(
        val fees: List<FeesResponse>,
        val program: SubscriptionProgram,
        val apiKey: String?,
    )
}
