/*
 * Lets the user choose a payment method for a subscription program and carries that choice through
 * to payment. The view model is scoped to the activity, and `loadPayment` fills the `payments`
 * LiveData, which feeds the list adapter. A tap runs `selectPayment`, which requests fees and then
 * takes one of three paths: it opens a card dialog, moves to the phone input screen, or calls
 * `submitPaymentToken` directly. The payment result then opens a web view redirect, the success
 * screen or a toast. The web view result is returned through `onActivityResult`, which finishes
 * the activity.
 */
package com.eldarel.wallet.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.cashier.CreditCard
import com.google.gson.Gson
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentSubscriptionPaymentBinding
import com.eldarel.wallet.datasource.network.model.StripeResponse
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.utils.showToast
import ui.creditcard.CreditCardDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.AnalyticsTracker
import app.ui2.showGenericState
import app.ui2.showState
import app.ui2.showStateForContext
import kotlinx.serialization.json.JsonElement
import app.wallet.model2.RequestState
import app.di.module.jsonFormat

class SubscriptionPaymentFragment : BaseFragment(R.layout.fragment_subscription_payment) {
    private val binding by viewBinding(FragmentSubscriptionPaymentBinding::bind)
    /**
     * Scoped to the activity rather than this fragment, so its state outlives this fragment and is
     * shared with other fragments of the same activity. `selectedPayment` is set here before
     * navigating.
     */
    val viewModel: SubscriptionFeeViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * Built once, on first use. `selectPayment` adds keys to this same instance, so later view
     * events from `onStart` also carry the last payment type and source.
     */
    private val argumentsBundle by lazy {
        AnalyticsTracker.EventBundles.subscriptionProgramBundle(viewModel.program)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 1 is the request code used by `openWebView`. Any result code, including a cancel,
        // ends in `finishWithResult`.
        when (requestCode) {
            // Returning from the payment web view
            1 -> {
                finishWithResult()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning from the web view or from the background logs the view
        // again.
        AnalyticsTracker.getInstance()
            .logViewEvent("Subscription Payment", argumentsBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Creates the view binding before the base setup runs
        binding
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        view.initToolbar(R.string.menu_payment)
        setupRecyclerView()
        observePayments()

        // Loads only on first creation. After recreation, the activity-scoped LiveData hands its
        // last value to the new observer.
        if (savedInstanceState == null) {
            viewModel.loadPayment()
        }
    }

    private fun finishWithResult() {
        // Safe calls make both steps do nothing once the fragment is detached.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(requireContext())
        val mDividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        addItemDecoration(mDividerItemDecoration)

        // This adapter must be set before `observePayments` runs, because the observer casts the
        // adapter to this type. `onViewCreated` keeps that order.
        adapter = PaymentSubscriptionAdapter(
            viewModel.programName,
            viewModel.program
        ) { payment ->
            selectPayment(payment)
        }
    }

    private fun observePayments() {
        // Loading shows the loader, and every other state dismisses it. The observer is tied to
        // `viewLifecycleOwner`, so it stops when the view is destroyed.
        viewModel.payments.observe(viewLifecycleOwner) { response ->
            if (response is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()

                when (response) {
                    is RequestState.Success -> {
                        val adapter = binding.recyclerView.adapter as PaymentSubscriptionAdapter
                        adapter.payments = response.data
                    }
                    is RequestState.Error -> {
                        // The error is shown through the application, then the whole activity
                        // closes, because there is nothing to pick from.
                        activity?.application?.showStateForContext(response.error)

                        activity?.finish()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun selectPayment(payment: PaymentSubscription.Payment) {
        AnalyticsTracker.getInstance()
            .logEvent(
                "subscription_select_payment",
                argumentsBundle.apply {
                    putString("subscription_payment_type", payment.type)
                    putString(
                        "source", viewModel.source
                    )
                }
            )

        viewModel.getFee(payment) { response ->
            if (response is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()

                if (response is RequestState.Error) {
                    showGenericState(response.error)
                } else if (response is RequestState.Success) {
                    // The fee response is destructured into the fee lines, the program and an
                    // optional key for the card dialog.
                    val (fees, program, apiKey) = response.data
                    // Missing amounts count as zero. For fees of 10.0, null and 2.5 the sum is
                    // 12.5, and an empty list gives 0.0.
                    val amount = fees.map { it.amount ?: 0.0 }.sum()

                    // The type is matched ignoring case. A credit card type with no key falls
                    // through to the else branch below.
                    if (payment.type.equals("credit_card", true) && apiKey != null) {
                        val card = CreditCard(
                            viewModel.programName,
                            program.priceTag1,
                            program.price,
                            "${program.periodValue} ${program.periodType}",
                            null,
                            payment.vendor
                        )

                        // The first callback turns its token object into JSON with Gson and parses
                        // the text into a `JsonElement`. The second submits only when the token
                        // carries a response, otherwise it does nothing.
                        val creditCardDialog = CreditCardDialog.newInstance(
                            false,
                            apiKey,
                            { t, saveCard, last4digit ->
                                submitPaymentToken(
                                    t.id,
                                    jsonFormat.parseToJsonElement(Gson().toJson(t)),
                                    payment,
                                    saveCard,
                                    amount
                                )
                            },
                            { stripeToken, saveCard ->
                                stripeToken.response?.let {
                                    submitPaymentToken(
                                        stripeToken.id,
                                        jsonFormat.encodeToJsonElement(
                                            StripeResponse.serializer(),
                                            it
                                        ),
                                        payment,
                                        saveCard,
                                        amount
                                    )
                                }
                            },
                            card,
                            viewModel.planId,
                            fees.toMutableList(),
                            viewModel.currency ?: payment.currency.orEmpty()
                        )

                        creditCardDialog.show(childFragmentManager, "cc-payment")
                    } else {
                        // When there are fees, the payment is stored in the shared view model for
                        // the phone input screen. With no fees, the payment is submitted at once
                        // with no token and an amount of 0.0.
                        if (fees.isNotEmpty()) {
                            viewModel.selectedPayment.value = payment
                            navigate(R.id.subscriptionPaymentInputPhoneFragment)
                        } else {
                            submitPaymentToken(payment = payment, amount = amount)
                        }
                    }
                }
            }
        }
    }

    /**
     * The defaults let the non-card path leave out the token, the gateway response and the
     * save-card flag.
     */
    private fun submitPaymentToken(
        token: String? = null,
        pgResponse: JsonElement? = null,
        payment: PaymentSubscription.Payment,
        saveCard: Boolean = false,
        amount: Double
    ) {
        viewModel.pay(token, pgResponse, payment, saveCard) { response ->
            if (response is RequestState.Loading) {
                loader?.show()
            } else {
                loader?.dismiss()

                if (response is RequestState.Success) {
                    val responseData = response.data
                    val iPaymentUrl = responseData.data.payment?.url

                    // A non-blank payment URL means the payment goes on outside the app, whatever
                    // the payment type.
                    if (!iPaymentUrl.isNullOrBlank()) {
                        var redirectLink = responseData.data.payment?.url
                        val channel = payment.channelCode

                        if (payment.vendor.orEmpty().contains("galnoren") &&
                            !channel.isNullOrBlank()
                        ) {
                            // Galnoren vendors get the channel appended as a URL fragment; the
                            // vendor match is case-sensitive.
                            redirectLink += "#$channel"
                        }

                        if (redirectLink != null) {
                            openWebView(redirectLink)
                        } else {
                            finishWithResult()
                        }

                        // Set straight after the web view is launched, so the activity already
                        // holds an OK result however it closes later.
                        activity?.setResult(Activity.RESULT_OK)
                    } else if (payment.type.equals("credit_card", true)) {
                        val dialogData = SubscriptionPaymentSuccessFragment.PaymentData(
                            viewModel.programName,
                            viewModel.merchantName,
                            responseData.data.payment?.updated,
                            responseData.data.subscription?.endAt,
                            responseData.data.payment?.amount ?: amount,
                            payment.name,
                            responseData.data.subscription?.subscriptionNo
                        )

                        navigate(
                            R.id.subscriptionPaymentSuccessFragment,
                            SubscriptionPaymentSuccessFragment.createArguments(dialogData)
                        )
                    } else {
                        // Any other type with no redirect URL only shows the server message, or a
                        // generic one, and stays on this screen.
                        showToast(responseData.message ?: getString(R.string.something_went_wrong))
                    }
                } else if (response is RequestState.Error) {
                    // The lambda gets a value that may be null and builds the toast from its
                    // message, or from the generic string.
                    showState(response.error) {
                        val message = it?.message ?: getString(R.string.something_went_wrong)
                        showToast(message)
                    }
                }
            }
        }
    }

    private fun openWebView(url: String) {
        // Starts the web view for result with request code 1, which `onActivityResult` matches to
        // finish the flow.
        WebViewActivity.createIntent(
            requireActivity(),
            url,
            getString(R.string.card_name_link_aja)
        ).apply {
            startActivityForResult(
                this,
                1
            )
        }
    }

    companion object
}
