/*
 * Runs a card registration screen. A RecyclerView form adapter shows questions whose answers live
 * in an activity-scoped RegistrationCardViewModel, and each non-null card detail emission redraws
 * the titles, buttons, status box and images. Edits go back through setAnswers, and each
 * formAnswersFlow emission refreshes the adapter. A finished KTP field starts an OCR request whose
 * result is stored in the view model. Submit validates through FormAdapterHost, then processCard
 * reports states to onStateChanged, which logs analytics and finishes the activity with RESULT_OK
 * on success. Logout clears data through the view model and restarts at SplashActivity.
 */
package com.eldarel.wallet.ui.home.registration

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import cardstore.CardPreferences
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.databinding.FragmentRegistrationCardBinding
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.splash.SplashActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadImage
import com.eldarel.wallet.utils.showSnackbar
import com.eldarel.wallet.utils.visibleView
import app.form.FormAdapterProvider
import decoration.SpacingItemDecoration
import app.ui2.DeepLinkFactory
import app.datasource.flow.collectIn
import app.sorting.FormField
import app.ui2.AnalyticsTracker
import app.ui2.PushMessageHandler
import app.ui2.dpToPxInt
import app.ui2.fromHtmlLegacy
import app.ui2.setRecyclerEnabled
import app.ui2.showConfirmDeleteDialog
import app.ui2.showStateError
import kotlinx.coroutines.flow.MutableStateFlow
import app.card.mapper.toCardDetail
import app.wallet.model2.RequestState

class RegistrationFormFragment : RegistrationFormFragmentBase(R.layout.fragment_registration_card), FormAdapterProvider {

    /**
     * activityViewModels scopes this to the host activity, so card details and answers outlive
     * this fragment's view and are the same instance for any fragment of that activity that asks
     * for it.
     */
    private val viewModel: RegistrationCardViewModel by activityViewModels()
    private val binding by viewBinding(FragmentRegistrationCardBinding::bind)

    /**
     * The CUSTOMER host supplies the result flow, the validation and the back-press confirmation
     * used below.
     */
    private val formAdapterHost = FormAdapterHost(this, FormAdapterHost.FormType.CUSTOMER)

    /**
     * Every answer change is pushed into the view model, so submit and the back-press lambda read
     * the view model's copy rather than the adapter's.
     */
    private val formAdapter: FormAdapter = FormAdapter(formAdapterHost) {
        viewModel.setAnswers(it)
    }

    override fun getFormAdapter(): FormAdapter = formAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            viewModel.policyLinkLiveData.observe(
                viewLifecycleOwner,
                viewModel.policyStateObserver(tvTermsAndPrivacy, this@RegistrationFormFragment)
            )

            bBack.setOnClickListener(::onBackClicked)
            rvCustomerForm.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = formAdapter
                addItemDecoration(
                    SpacingItemDecoration(
                        true,
                        dpToPxInt(16),
                    )
                )
            }

            // Null details are skipped. renderDetail reruns on every non-null emission and
            // re-registers its click listeners each time.
            viewModel.getCardDetailFlow().collectIn(viewLifecycleOwner.lifecycleScope) { cardDetails ->
                if (cardDetails == null) return@collectIn

                renderDetail(cardDetails)
            }

            // The first lambda runs when back is confirmed. A visible bLogout (pre-registration,
            // non-virtual card) closes the whole task instead of going back one step. The second
            // lambda hands the host the current answers.
            formAdapterHost.setupBackPressedConfirmation(
                {
                    when (bLogout.isVisible) {
                        true -> activity?.finishAffinity()
                        false -> activity?.onBackPressed()
                    }
                },
                { viewModel.getAnswers() },
            )

            // Card details must already be present. An answers emission that arrives first is
            // dropped, and a later card detail emission does not replay it.
            viewModel.formAnswersFlow.collectIn(viewLifecycleOwner.lifecycleScope) { questions ->
                val cardDetails = viewModel.getCardDetailFlow().value ?: return@collectIn

                val list = questions.keys.toList()
                val mapValues = viewModel.getAnswers()
                // Country code comes from the merchant and may be null.
                formAdapter.updateForms(list, mapValues, cardDetails.merchant?.countryCode)

                // An editable card keeps the form enabled unless it is an active paired device
                when {
                    cardDetails.isEditable -> if (!cardDetails.isPairedDevice || cardDetails.devicePairingInfo?.isActive != true) return@collectIn
                    else -> Unit
                }

                // Reached for non-editable cards and for editable cards with an active paired
                // device. The form is disabled after 500 ms unless the fragment is no longer
                // resumed by then.
                rvCustomerForm.postDelayed({
                    if (!isResumed) return@postDelayed

                    rvCustomerForm.setRecyclerEnabled(false)
                }, 500)
            }

            // Only successful results for a KTP-type field are acted on; everything else is
            // ignored.
            formAdapterHost.getResultFlow().collectIn(viewLifecycleOwner.lifecycleScope) { formResult ->
                when (formResult) {
                    is FormAdapterHost.FormResult.FormSuccess -> {
                        if (formResult.form.type != FormField.FieldType.KTP) return@collectIn

                        // The field's answer value is sent as the identity card image, and the
                        // callback receives each request state.
                        viewModel.ocrIdentityCardImage(formResult.answer.value) { state ->
                            when (state) {
                                is RequestState.Loading -> {
                                    // The loader is shown only while loading and dismissed for
                                    // every other state, before the second when handles the
                                    // outcome.
                                    loader?.show()
                                }

                                else -> {
                                    loader?.dismiss()
                                }
                            }

                            when (state) {
                                is RequestState.Success -> {
                                    // On success both the image value and the OCR data are written
                                    // into view model flows; getOcrResponse is cast to
                                    // MutableStateFlow so it can be written here.
                                    viewModel.getIdentityCardImage().value = formResult.answer.value
                                    (viewModel.getOcrResponse() as MutableStateFlow<OcrIdentityCardResponse?>).value = state.data
                                }

                                is RequestState.Error -> {
                                    showStateError(state.error)
                                }

                                else -> Unit
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private fun FragmentRegistrationCardBinding.renderDetail(cardDetails: ResponseCardDetail) {
        // Get title
        val isNameIsSet = !cardDetails.customer?.customerName.isNullOrBlank()
        // The form counts as visible only with a customerId and a non-blank customerName.
        val isFormVisible = cardDetails.customer?.customerId != null && isNameIsSet
        // Example: customerId set, customerName "A", name null gives true, which picks the
        // has-name title and the activate-here button label.
        val isOnlyThreeFormFields = isFormVisible && cardDetails
            .customer
            ?.name == null
        // Priority: a virtual card wins, then the three-field case, otherwise the card's display
        // name.
        val formTitle = when {
            viewModel.isVirtualCard() -> getString(R.string.form_title_virtual_card)

            isOnlyThreeFormFields -> getString(R.string.form_title_for_user_has_name)
            else -> cardDetails.getDisplayName()
        }
        titleForm.text = formTitle

        callMerchant.setOnClickListener(::onCallClicked)

        chatMerchant.setOnClickListener(::onChatClicked)

        val popupConfig = cardDetails.devicePairingInfo
        // The pairing popup applies only to a paired device whose pairing info exists and is
        // active.
        val isPopupVisible = cardDetails.isPairedDevice &&
            popupConfig != null &&
            popupConfig.isActive

        // In the popup case back is hidden and submit is disabled whatever isEditable says. The
        // status box appears only when the pairing target is non-blank.
        if (isPopupVisible) {
            bBack.hide()
            formSubmit.isEnabled = false

            val popupMessage = cardDetails.devicePairingInfo?.metadata?.target
            if (!popupMessage.isNullOrBlank()) {
                // A target that resolves to a deep link is labelled with the wallet title,
                // otherwise the customer title. The label is lowercased and inserted with the
                // target into goto_wallet.
                val hyperlink = if (DeepLinkFactory.buildDeepLink(requireContext(), popupMessage) != null) {
                    R.string.title_wallet
                } else {
                    R.string.title_customer
                }
                val goto = getString(hyperlink).lowercase()
                messageBox.text = getString(R.string.goto_wallet, goto, popupMessage)
                lStatus.visibleView()
            }
        } else {
            // Without the popup, submit follows isEditable, and logout and status are hidden
            // unless the blocks below show them again.
            bLogout.hide()
            lStatus.hide()
            bBack.visibleView()
            formSubmit.isEnabled = cardDetails.isEditable
        }

        // Status message when the form can't be edited
        if (!cardDetails.isEditable) {
            // Order matters: revision beats eligible, which beats not-yet-eligible. Because this
            // runs after the popup branch, its message replaces the popup text.
            val message = when {
                cardDetails.isRevision -> {
                    R.string.form_validation_message_revision
                }

                cardDetails.isEligible -> {
                    R.string.form_validation_message_eligible
                }

                cardDetails.isNotYetEligible -> {
                    R.string.form_validation_message_not_yet_eligible
                }

                else -> {
                    R.string.form_validation_message_default
                }
            }
            messageBox.setText(message)
            lStatus.visibleView()
        }

        // Runs last among the visibility steps, so in pre-registration it overrides the earlier
        // bLogout and bBack settings. That also switches back-press to finishAffinity.
        val isRegistrationUp = CardPreferences.isPreRegistration()
        if (isRegistrationUp && !viewModel.isVirtualCard()) {
            bLogout.setOnClickListener(::onLogoutClicked)
            bLogout.visibleView()
            bBack.hide()
        }

        // The landing image shows only for non-virtual cards with a non-blank URL.
        val landingPageImage = cardDetails.cardProgram.landingPageImage
        if (viewModel.isVirtualCard().not() && !landingPageImage.isNullOrBlank()) {
            ivLandingPage.loadImage(landingPageImage)
            ivLandingPage.visibleView()
        } else {
            ivLandingPage.hide()
        }

        if (viewModel.isVirtualCard()) {
            clImage.hide()
            shimmerPolicy.hide()
        } else {
            clImage.visibleView()
            // Falls back to the default image URL. When both are null or blank, the image card is
            // hidden.
            val cardImageUrl = cardDetails.images.cardImageUrl ?: cardDetails.images.defaultCardImageUrl
            if (!cardImageUrl.isNullOrBlank()) {
                ivCardImage.loadImage(cardImageUrl)
                cvImage.visibleView()
            } else {
                cvImage.hide()
            }

            shimmerPolicy.visibleView()
        }

        // Label priority: virtual card, three-field case, then an existing name means update,
        // otherwise register.
        formSubmit.text = when {
            viewModel.isVirtualCard() -> getString(R.string.create_virtual_card_button)

            isOnlyThreeFormFields -> getString(R.string.activate_here_card_button)

            // Check customer full name
            isNameIsSet -> getString(R.string.form_submit_update_text)
            else -> getString(R.string.form_submit_text)
        }

        // Disclaimer
        registrationDisclaimer.isGone = cardDetails.showDisclaimer == false
        // Only an explicit false hides the disclaimer; null leaves it shown. The text is HTML from
        // the card detail.
        registrationDisclaimer.text = cardDetails.disclaimer?.fromHtmlLegacy()

        // Register button clicked
        formSubmit.setOnClickListener { view ->
            onSumbitClicked(view, cardDetails)
        }

        // Track screen
        AnalyticsTracker.instance.logEvent(
            "view_registration_form",
            AnalyticsTracker.EventBundles.cardResponseBundle(cardDetails)
        )
    }

    /**
     * Questions come from the current answers-flow keys and values from the view model. A
     * validation error marks fields and shows a snackbar; otherwise processCard streams states to
     * onStateChanged.
     */
    private fun onSumbitClicked(v: View, cardDetails: ResponseCardDetail) {
        val questions = viewModel.formAnswersFlow.value.keys.toList()
        val mapValues = viewModel.getAnswers()

        val validationResult = formAdapterHost.validateForm(questions, mapValues)
        when (validationResult) {
            is FormAdapterHost.FormValidationResult.ValidationError -> {
                formAdapter.showErrors(validationResult.errorMsg)
                showSnackbar(validationResult.message)
            }

            FormAdapterHost.FormValidationResult.ValidationOk -> {
                viewModel.processCard(mapValues) { state ->
                    onStateChanged(state, cardDetails)
                }
            }
        }
    }

    /**
     * Idle is treated as in progress and shows the loader. On success the push handler is called
     * only when a form is present. The event name follows isUpdate, and the bundle merges the user
     * bundle from the latest card detail with the form bundle before the activity finishes.
     */
    private fun onStateChanged(
        state: RegistrationCardViewModel.SubmitResult,
        cardDetails: ResponseCardDetail,
    ) {
        when (state) {
            is RegistrationCardViewModel.SubmitResult.Error -> {
                loader?.dismiss()
                showStateError(state.error)
            }

            is RegistrationCardViewModel.SubmitResult.Idle -> {
                loader?.show()
            }

            is RegistrationCardViewModel.SubmitResult.Success -> {
                loader?.dismiss()

                state.form?.let { request ->
                    PushMessageHandler.onCardDetailUpdated(requireContext(), request, cardDetails)
                }

                val eventName = when (state.isUpdate) {
                    true -> "update_customer"
                    false -> "register_customer"
                }

                val tadaBundle = Bundle().apply {
                    putAll(
                        AnalyticsTracker.EventBundles.userBundleOrNull(viewModel.getCardDetailFlow().value?.toCardDetail())
                    )
                    putAll(
                        AnalyticsTracker.EventBundles.customerFormBundle(state.form)
                    )
                }
                AnalyticsTracker.instance.logEvent(eventName, tadaBundle)

                activity?.finishHost()
            }
        }
    }

    /**
     * Returns quietly if the fragment is detached; logout runs only after the confirm dialog.
     */
    private fun onLogoutClicked(view: View) {
        val context = this@RegistrationFormFragment.context ?: return

        context.showConfirmDeleteDialog {
            logout(it)
        }
    }

    /**
     * After a data clear, the logout event is logged only when the user is known, then all
     * activities are finished and the splash screen is started. Otherwise the result message, or a
     * fixed fallback, is shown.
     */
    private fun logout(dialog: DialogInterface) {
        viewModel.logOut { result ->
            if (result.isDataClear) {
                result.loggedOutUser?.let { user ->
                    AnalyticsTracker.instance.logEvent("logout", AnalyticsTracker.EventBundles.accountBundle(user))
                }
                // Finish all activity
                activity?.finishAffinity()
                // Goto splasscreen
                startActivity(Intent(context, SplashActivity::class.java))
            } else {
                showSnackbar(result.message ?: "error when clear data")
            }
        }
    }

    /**
     * Goes through the activity's back handling, the same path as a system back press.
     */
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Dials a fixed number through ContactActions.
     */
    private fun onCallClicked(view: View) {
        ContactActions.dialNumber(requireActivity(), "1500123")
    }

    /**
     * Passes the current user value and a null third argument with a fixed label.
     */
    private fun onChatClicked(view: View) {
        ContactActions.openMerchantContact(
            requireActivity(),
            viewModel.userFlow.value,
            null,
            "Chat with us"
        )
    }

    /**
     * RESULT_OK lets the launching caller know registration or update succeeded.
     */
    private fun Activity.finishHost() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
