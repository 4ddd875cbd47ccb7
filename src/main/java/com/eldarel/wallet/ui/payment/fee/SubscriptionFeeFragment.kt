/*
 * Shows a subscription checkout screen: the payment method, fee rows and total come from a view
 * model owned by the host activity, and the subscribe button sends the payment request. A
 * successful response's payment URL opens in a web view activity, and its return finishes the host
 * activity with RESULT_OK. A missing URL finishes the host activity the same way. A null selected
 * payment sends the user back up the navigation stack instead.
 */
package com.eldarel.wallet.ui.payment.fee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding2.FragmentSubscriptionFeeBinding
import app.ui.binding2.TwoTextBinding2
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.payment.SubscriptionFeeViewModel
import com.eldarel.wallet.utils.showToast

class SubscriptionFeeFragment : BaseFragment(R.layout.fragment_subscription_fee) {
    // Shared with the host activity
    private val viewModel by viewModels<SubscriptionFeeViewModel>({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSubscriptionFeeBinding.inflate(inflater, container, false)

        binding.root.initToolbar(viewModel.programName)

        viewModel.policy.observe(viewLifecycleOwner, viewModel.policyStateObserver(binding.tvTermsAndPrivacy, this))

        // Display selected payment method
        viewModel.selectedPayment.observe(viewLifecycleOwner) { payment ->
            if (payment != null) {
                binding.tvPaymentName.text = payment.name
                binding.ivPaymentIcon.setImageResource(PaymentMethod.getIconResource(payment.type, payment.channelCode))

                // The listener is replaced on each non-null emission, so the button always submits
                // the latest selected payment.
                binding.btnSubscribe.setOnClickListener {
                    submitSubscription(payment)
                }
            } else {
                findNavController().navigateUp()
            }
        }

        // Display fee breakdown items
        viewModel.feeBreakdown.observe(viewLifecycleOwner) { items ->
            items?.forEach { (title, value) ->
                val feeLayoutBinding = TwoTextBinding2.inflateInto(
                    layoutInflater, binding.llPrices, false
                )
                feeLayoutBinding.titleText.text = title
                feeLayoutBinding.subtitleText.text = value
                // Each (title, value) pair becomes one two-line row added to llPrices in list
                // order; a null list adds nothing.
                binding.llPrices.addView(feeLayoutBinding.root)
            }
        }

        // Display total fee
        viewModel.totalFee.observe(viewLifecycleOwner) { total ->
            binding.tvTotalFee.text = total ?: ""
        }

        return binding.root
    }

    private fun submitSubscription(payment: PaymentSubscription.Payment) {
        viewModel.pay(payment = payment) { state ->
            if (state is RequestState.Loading) {
                // loader is nullable, so no progress UI appears when it is null.
                loader?.show()
            } else {
                loader?.dismiss()

                when (state) {
                    is RequestState.Success -> {
                        var subscriptionUrl = state.data.data.payment?.url
                        val channel = payment.channelCode

                        // Append the payment channel as the URL fragment
                        if (subscriptionUrl != null && !channel.isNullOrBlank()) {
                            // A URL ending in /pay with channel ABC becomes /pay#ABC; a null or
                            // blank channel leaves the URL unchanged.
                            subscriptionUrl = "$subscriptionUrl#$channel"
                        }

                        if (subscriptionUrl != null) {
                            // Request code 1 is the value onActivityResult checks for.
                            startActivityForResult(
                                WebViewActivity.createIntent(
                                    requireActivity(),
                                    subscriptionUrl,
                                    getString(R.string.label_subscription_payment)
                                ),
                                1
                            )
                        } else {
                            // A success with no payment URL skips the web view and ends the flow
                            // straight away.
                            finishWithResult()
                        }
                    }

                    is RequestState.Error -> {
                        showStateForFragment(state.error) {
                            // Uses the error's message when present, otherwise the generic
                            // fallback string.
                            val message = it?.message ?: getString(R.string.something_went_wrong)
                            showToast(message)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun finishWithResult() {
        // If the fragment is detached, activity is null and both calls are skipped.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request code is checked, so any result code, including a cancelled web view,
        // still finishes with RESULT_OK.
        if (requestCode == 1) {
            finishWithResult()
        }
    }

    companion object
}
