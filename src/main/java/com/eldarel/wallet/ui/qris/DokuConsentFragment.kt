/*
 * Shows a consent screen for linking an account to QRIS payments. When the view is created, it
 * renders the policy text, fills the name and contact labels from the consent view model's flow,
 * and wires the back and confirm buttons. Confirming shows a blocking loading dialog and calls
 * linkAccount. On success it logs an analytics event, shows a done message, and dismisses the
 * dialog after about a second. Dismissing the dialog on success navigates to the onboarding
 * screen, while an error only dismisses the dialog and passes the error on.
 */
package com.eldarel.wallet.ui.qris

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentDokuConsentBinding
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.onBackPressed
import app.ui2.AnalyticsTracker
import app.ui2.handleErrorState
import app.dialog.LoadingDialog
import app.datasource.flow.collectIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class DokuConsentFragment : HiltDokuConsentFragment(R.layout.fragment_doku_consent) {

    private val binding by viewBinding(FragmentDokuConsentBinding::bind)

    private val detailViewModel: CardDetailViewModel by activityViewModels()
    private val consentViewModel: DokuConsentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the binding delegate once into a local, so the listener and collector below
        // capture the binding for this view.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        binding.imageLeft.setOnClickListener(::onBackClicked)

        consentViewModel.renderQrisPolicy(
            binding.tvTermsAndPrivacy,
            policyText = R.string.terms_and_condition_card_provider,
            useDokuTermsAndConditionLink = true,
            fragment = this
        )

        // Labels arrive as a pair: the name first, the contact second.
        consentViewModel.consentLabels.collectIn(viewLifecycleOwner.lifecycleScope) { (name, contact) ->
            binding.statusText.text = name
            binding.priceText.text = contact
        }

        binding.actionButton.setOnClickListener(::onConfirmClicked)

        // The activity's result is set to OK as soon as the view is created, before the user
        // confirms anything.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        val loadingDialog =
            LoadingDialog(requireContext()).apply {
                setCancelable(false)
                show()
            }

        // When the view is destroyed, the dismiss listener is cleared first, so tearing down a
        // dialog that is still showing does not trigger navigation.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                loadingDialog.setOnDismissListener(null)
                loadingDialog.dismiss()
            }
        })

        consentViewModel.linkAccount { result ->
            if (!isAdded) return@linkAccount
            when (result) {
                is RequestState.Success -> {
                    AnalyticsTracker.instanceLazy.logEvent(
                        "scan_qris_link_account",
                        bundleOf().apply {
                            putAll(
                                AnalyticsTracker.EventBundles.userBundle(
                                    detailViewModel.userFlow.value
                                )
                            )
                            putAll(
                                AnalyticsTracker.EventBundles.cardBundle(
                                    consentViewModel.cardDetail.value
                                )
                            )
                        }
                    )

                    val doneMessage = getString(R.string.qris_account_linked_done)
                    loadingDialog.setMessage(doneMessage)
                    // The dismiss listener is attached only on the success path, so the dismiss in
                    // the error branch never navigates.
                    loadingDialog.setOnDismissListener(::onLoadingDismissed)
                    // Making the dialog cancelable lets the user close it before the delay ends,
                    // and cancelling also dismisses it, so navigation still happens.
                    loadingDialog.setCancelable(true)
                    loadingDialog.setLoading(false)

                    // Keep the success message visible briefly before closing the dialog.
                    lifecycleScope.launch {
                        delay(1000)
                        // If the fragment is not resumed after the 1000 ms delay, the dialog stays
                        // open until the user dismisses it or the view is destroyed.
                        if (isResumed) {
                            loadingDialog.dismiss()
                        }
                    }
                }

                is RequestState.Error -> {
                    loadingDialog.dismiss()
                    handleErrorState(result.error)
                }

                else -> {}
            }

        }
    }

    private fun onLoadingDismissed(dialog: DialogInterface) {
        navigate(R.id.dokuOnboardingFragment)
    }

    companion object {
        /**
         * Wraps the card number in an arguments bundle under the key ARG_CARD_NUMBER.
         */
        fun createArguments(
            cardNumber: String
        ) = bundleOf(
            "ARG_CARD_NUMBER" to cardNumber
        )
    }
}
