/*
 * Shows a membership application form inside a nested fragment and routes what happens when it is
 * submitted. The view model comes from the grandparent fragment and supplies screen state, form
 * state and answers. The form adapter writes each edited answer back through updateAnswers, and
 * the host reads answers through a lambda, so both work from the view model's current answers.
 * When the screen loads, the submit button is labelled and wired. After validation it either
 * submits the form directly under a progress dialog or, when a subscription id exists, builds a
 * customer request off the main thread and starts a payment activity for a result.
 */
package com.eldarel.wallet.ui.membership.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.merchant.api.Outcome
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.ui.activities.SubscriptionPaymentActivity
import com.eldarel.wallet.ui.common.ProgressDialogFragment
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showActivityMessage
import com.eldarel.wallet.utils.showMessage
import com.eldarel.wallet.utils.showToast
import databinding.FragmentFormOpenMembershipBinding
import decoration.SpacingItemDecoration
import app.form.FormAdapterProvider
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.handleError
import app.ui2.handleState
import app.ui2.showFragmentDialog
import app.ui2.toSubscriptionProgram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Currency
import java.util.Locale

/**
 * Implements FormAdapterProvider by handing out its single formAdapter, so other code can reach
 * the adapter through this fragment.
 */
class DetailFormFragment : BaseFragment(R.layout.fragment_form_open_membership), FormAdapterProvider{

    companion object {
        /**
         * Request code for the payment activity; onActivityResult closes the activity only when
         * this code comes back together with RESULT_OK.
         */
        const val REQUEST_SUBSCRIPTION = 1
    }

    // Shared with the grandparent fragment that hosts this form.
    val viewModel: PrireTraDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Built with this fragment and the open-membership form type; it validates the form and, once
     * bindAnswers runs in onViewCreated, reads answers through the lambda it is given.
     */
    private val formAdapterHost: FormAdapterHost = FormAdapterHost(
        this,
        FormAdapterHost.FormType.OPEN_MEMBERSHIP
    )

    /**
     * Every answer change the adapter reports is pushed into the view model, which holds the
     * answers that validation and submission later read.
     */
    private val formAdapter: FormAdapter = FormAdapter(formAdapterHost) {
        viewModel.updateAnswers(it)
    }

    private val binding by viewBinding(FragmentFormOpenMembershipBinding::bind)

    private fun showPreparingDialog() {
        val message = getString(R.string.in_checking_slash_prepare)

        // Reuses a dialog already registered under the message text as its tag, so repeated
        // submits don't stack loaders; the same text is the tag passed to show.
        val loader =
                (childFragmentManager.findFragmentByTag(message) ?:
                ProgressDialogFragment.newInstance(message)) as ProgressDialogFragment
        // Non-cancelable, so the user can't dismiss it while the request is in flight.
        loader.setCancelable(false)

        // The callback receives each RequestState: Loading shows the loader, and any other state
        // dismisses it before branching on the result.
        viewModel.submitForm { state ->
            when(state) {
                is RequestState.Loading -> {
                    loader.show(childFragmentManager, message)
                }
                else -> {
                    loader.dismiss()
                    when (state) {
                        is RequestState.Success -> {
                            // SubmitSuccess carries a card number and wallet id, which are packed
                            // as CardDetailActivity arguments into the result Intent before the
                            // activity finishes.
                            when (val exchange = state.data) {
                                is PrireTraDetailViewModel.Exchange.SubmitSuccess -> {
                                    activity?.let {
                                        val data = Intent()
                                        val args = CardDetailActivity.createArguments(
                                                exchange.cardNo,
                                                exchange.walletId
                                        )

                                        data.putExtras(args)
                                        it.setResult(Activity.RESULT_OK, data)
                                    }

                                    activity?.finish()
                                }
                                is PrireTraDetailViewModel.Exchange.SubmitFailure -> {

                                    // The program name is formatted into the pending-message
                                    // resource; the dialog's button callback finishes the
                                    // activity.
                                    val msg = String.format(getString(R.string.tada_apply_membership_pending), exchange.programName)
                                    val title = getString(R.string.in_done)
                                    val btnText = getString(R.string.btn_go_to_in_progress)
                                    showFragmentDialog(msg,
                                            title,
                                            R.drawable.ic_member_celebration,
                                            buttonText = btnText
                                    ) {
                                        activity?.finish()
                                    }
                                }
                            }
                        }
                        is RequestState.Error -> {
                            // Errors go to the shared handler, and the activity is left open.
                            handleError(state.error)
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * Inside handleState's error callback, shows the error's message, or a generic text when it
     * has none, as an activity-level message and then navigates back.
     */
    private fun showError(state: Outcome<*>) {
        handleState(state) { error ->
            activity?.let { fragmentActivity ->
                fragmentActivity.showActivityMessage(error?.message ?: getString(R.string.something_went_wrong))
            }
            onBackPressed()
        }
    }

    override fun getFormAdapter(): FormAdapter = formAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        loader?.dismiss()
        // Only RESULT_OK from the payment activity closes the form; any other result leaves it
        // open with its answers still in the view model.
        if (requestCode == REQUEST_SUBSCRIPTION && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard every time the fragment resumes, for example when returning from
        // the payment activity.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Obtains the AWS transfer network-loss handler for this context; the return value is not
        // kept, so only the call's side effect matters.
        TransferNetworkLossHandler.getInstance(requireContext())

        binding.itemList.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = formAdapter
            // Adds 16 dp of spacing between rows, converted to pixels for the current screen
            // density.
            recyclerView.addItemDecoration(SpacingItemDecoration(
                    true,
                    16.dpToPxInt()
            ))
        }

        // The lambda reads viewModel.answers on each call, so the host always sees the property's
        // current value rather than a snapshot taken here.
        formAdapterHost.bindAnswers(
            answersLambda = { viewModel.answers }
        )

        // Screen state drives the whole UI; any state other than the three handled ones hides the
        // submit button.
        viewModel.screenState.observe(viewLifecycleOwner) { display ->
            when (display) {
                is PrireTraDetailViewModel.DisplayInfo.ScreenStateCompleted -> {
                    // Same result handling as SubmitSuccess: the card arguments go back with
                    // RESULT_OK, and then the activity closes.
                    activity?.let {
                        val data = Intent()
                        val args = CardDetailActivity.createArguments(
                                display.cardNo,
                                display.walletId
                        )

                        data.putExtras(args)
                        it.setResult(Activity.RESULT_OK, data)
                    }

                    activity?.finish()
                }
                is PrireTraDetailViewModel.DisplayInfo.ScreenStateError -> {
                    showError(display.error)
                }
                is PrireTraDetailViewModel.DisplayInfo.ScreenStateLoaded -> {
                    val membershipInfo = display.responseDetail
                    val form = display.responseForm
                    val formInfo = form.data
                    // True only when a subscription exists with a non-null id; it chooses both the
                    // button label and whether submit goes through payment.
                    val hasSubscription = membershipInfo.subscription
                            ?.id != null
                    val merchantName = membershipInfo.merchantName

                    // Built once and shared by the view event and the apply event. "subscription"
                    // is 1 whenever a subscription object exists, even if its id is
                    // null, so it can differ from hasSubscription.
                    val bundle by lazy {
                        Bundle().apply {
                            putString("program_name", membershipInfo.programName)
                            putString("merchant", membershipInfo.merchantName)
                            putInt(
                                    "subscription",
                                    if (membershipInfo.subscription == null) 0
                                    else 1
                            )
                        }
                    }

                    AnalyticsTracker.getInstance().logViewEvent("Membership Form", bundle)

                    // Passing the current answers lets a re-delivered Loaded state keep what the
                    // user already entered; the form's country code goes to the adapter as well.
                    val formValues = viewModel.answers
                    formAdapter.updateForms(display.listForm, formValues, formInfo.countryCode)

                    // Label priority is locked country, then upgrade, then apply; for example, a
                    // locked form with a subscription still shows the locked text.
                    val btnText: String = when {
                        formInfo.isLocked == true -> getString(R.string.tada_country_locked)
                        hasSubscription -> getString(R.string.tada_upgrade_membership)
                        else -> getString(R.string.tada_apply_membership)
                    }

                    binding.btSubmit.text = btnText
                    binding.btSubmit.show()

                    // Re-registered on every Loaded state, so the listener captures the latest
                    // membershipInfo and formInfo.
                    binding.btSubmit.setOnClickListener {
                        // Validation uses the form held in formState, not the one in the Loaded
                        // display; if formState isn't Success or carries no form, the click does
                        // nothing.
                        val state = viewModel.formState.value
                        if (state is RequestState.Success) {
                            val data = state.data
                            if (data?.form != null) {
                                val validation = formAdapterHost.validateForm(data.form, viewModel.answers)
                                when (validation) {
                                    FormAdapterHost.FormValidationResult.ValidationOk -> {
                                        AnalyticsTracker.getInstance().logEvent("open_membership_apply", bundle)

                                        // With a subscription, the click goes through payment;
                                        // otherwise showPreparingDialog submits the form directly.
                                        if (hasSubscription) {
                                            // If the subscription can't be converted to a
                                            // subscription program, the click returns without any
                                            // feedback.
                                            val subscription = membershipInfo.subscription
                                                    ?.toSubscriptionProgram()
                                                    ?: return@setOnClickListener

                                            // The customer request is generated on IO; UI work
                                            // hops back to Main through child launches in the same
                                            // lifecycleScope.
                                            lifecycleScope.launch(Dispatchers.IO) {
                                                val subscriptionDetail: CustomerFormRequest = viewModel.generateCustomer(true)

                                                val programId = formInfo.programId
                                                if (programId != null) {
                                                    // Currency symbol of the form's country, if it has one.
                                                    val cSymbol = formInfo.countryCode
                                                            .takeUnless { it.isNullOrBlank() }
                                                            ?.let { countryCode ->
                                                                val locale = Locale("", countryCode)
                                                                // Example: country code "US" gives Locale("", "US")
                                                                // and the currency USD, whose symbol in that locale
                                                                // is "$".
                                                                val currency = Currency.getInstance(locale)
                                                                return@let currency.getSymbol(locale)
                                                            }

                                                    // The payment activity receives the subscription,
                                                    // the program id and name, two fixed source labels,
                                                    // the customer request, the country code, the
                                                    // merchant name and the currency symbol.
                                                    val intent = SubscriptionPaymentActivity.createIntent(
                                                            requireActivity(),
                                                            subscription,
                                                            programId,
                                                            formInfo.programName,
                                                            "subscriptionNew",
                                                            "open_membership",
                                                            subscriptionDetail,
                                                            null,
                                                            formInfo.countryCode,
                                                            merchantName,
                                                            cSymbol
                                                    )

                                                    launch(Dispatchers.Main) {
                                                        // Started for a result with REQUEST_SUBSCRIPTION, so
                                                        // onActivityResult can close the form after a
                                                        // successful payment.
                                                        startActivityForResult(intent, REQUEST_SUBSCRIPTION)
                                                    }
                                                } else {
                                                    // Without a program id no payment intent is built,
                                                    // so only a generic error toast appears.
                                                    launch(Dispatchers.Main) {
                                                        showToast(R.string.something_went_wrong)
                                                    }
                                                }
                                            }

                                        } else {
                                            showPreparingDialog()
                                        }
                                    }
                                    is FormAdapterHost.FormValidationResult.ValidationError -> {
                                        // Field-level errors are marked in the list, and the
                                        // summary message is shown separately.
                                        formAdapter.showErrors(validation.errorMsg)
                                        showMessage(validation.message)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // The button stays hidden until a Loaded state arrives, so it can't be clicked
                    // before a form is shown.
                    binding.btSubmit.hide()
                }
            }
        }

        // The view model supplies the observer that renders policy state into the
        // terms-and-privacy text view.
        viewModel.policy.observe(viewLifecycleOwner, viewModel.policyStateObserver(binding.tvTermsAndPrivacy, this))
    }
}
