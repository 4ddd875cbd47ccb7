/*
 * Shows a pre-registration form as a list, validates the answers when the register button is
 * pressed, submits them, and hands the server response back to the host activity as its result.
 * FormAdapter reports every answer change to the view model. FormAdapterHost validates against the
 * view model's current answer map and emits per-field results. A KTP field result triggers an
 * identity-card OCR call whose output is stored in view model state. The view model's form list
 * and merchant info flows drive what is rendered, including the toolbar title.
 */
package com.eldarel.wallet.ui.pre_registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.common.model.network.response.OcrIdentityCardResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.databinding.FragmentPreRegistrationFormBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showFragmentMessage
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import decoration.SpacingItemDecoration
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.setBoldText
import app.ui2.setOnClickDebounced
import app.ui2.showErrorForFragment
import app.datasource.flow.collectIn
import app.sorting.FormField
import app.form.FormAdapterProvider
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
@AndroidEntryPoint
class PreRegistrationFormFragment : InjectablePreRegistrationFormFragmentBase(R.layout.fragment_pre_registration_form), FormAdapterProvider {

    private val binding by viewBinding(FragmentPreRegistrationFormBinding::bind)

    // The assisted factory gets the card and phone extras of the host activity plus the identity arguments.
    private val viewModel: PreRegistrationFormViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PreRegistrationFormViewModel.Factory> { factory ->
                factory.create(
                    activity?.intent?.getStringExtra("ARG_CARD_ID"),
                    activity?.intent?.getStringExtra("ARG_CRAFTMAN_PHONE_NUMBER"),
                    arguments?.getString("IDENTITY_IMAGE"),
                    arguments?.getParcelable<OcrIdentityCardResponse>("IDENTITY_DATA"),
                )
            }
        }
    )

    /**
     * The form host is shared by the adapter, submit-time validation and the result flow, so all
     * three see the same form state and answers.
     */
    private val formAdapterHost: FormAdapterHost =
        FormAdapterHost(this, FormAdapterHost.FormType.PRE_REGISTRATION)

    /**
     * Every answer change is pushed into the view model, so viewModel.formAnswerMap is the copy
     * that validation and registration read.
     */
    private val formAdapter: FormAdapter = FormAdapter(formAdapterHost) { answerMap ->
        viewModel.setAnswers(answerMap)
    }

    /**
     * Exposes this same adapter instance through FormAdapterProvider rather than building a new
     * one.
     */
    override fun getFormAdapter(): FormAdapter = formAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Sets a placeholder title; the merchantInfoState collector below replaces it once
            // merchant info arrives.
            root.initToolbar(R.string.btn_register, false, Gravity.START)

            recyclerView.adapter = formAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Adds 16 dp of spacing between rows, converted to pixels for the current screen
            // density.
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    true,
                    dpToPxInt(16),
                )
            )

            bRegister.setOnClickDebounced {
                // The fields to validate are the keys of the latest form list, the same list the
                // adapter was last given in updateForms.
                val formList = viewModel.formListData.value.formAnswerMap.keys.toList()
                val result = formAdapterHost.validateForm(
                    formList,
                    viewModel.formAnswerMap,
                )

                when (result) {
                    is FormAdapterHost.FormValidationResult.ValidationError -> {
                        // On a validation error the offending fields are marked and a message is
                        // shown, and no registration request is sent.
                        formAdapter.showErrors(result.errorMsg)
                        showFragmentMessage(this@PreRegistrationFormFragment, result.message)
                    }
                    FormAdapterHost.FormValidationResult.ValidationOk -> {
                        // The callback is invoked once per request state. The loader stays visible
                        // only while the state is Loading and is dismissed for every other state.
                        viewModel.register { state ->
                            if (state is RequestState.Loading) {
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }

                            if (state is RequestState.Success) {
                                // The analytics event name separates registration for another
                                // person's phone from a self-submitted registration.
                                val eventName = if (viewModel.isCraftsmanPhone) {
                                    "pre_register_others"
                                } else {
                                    "pre_register_submit"
                                }
                                val bundle = bundleOf()
                                bundle.putAll(AnalyticsTracker.EventBundles.userBundle(viewModel.userLiveData.value))

                                // Card details are added to the event only for the craftsman-phone
                                // path. Every event carries the user bundle.
                                if (viewModel.isCraftsmanPhone) {
                                    bundle.putAll(AnalyticsTracker.EventBundles.cardBundle(viewModel.cardDetailFlow.value))
                                }

                                AnalyticsTracker.getInstance().logEvent(eventName, bundle)

                                // The response is returned as RESULT_OK so the launching screen
                                // can read it under RESULT_PRE_REGISTRATION_RESPONSE. If the
                                // fragment is no longer attached, activity is null, so neither the
                                // result nor finish happens.
                                activity?.let {
                                    val resultIntent = Intent().apply {
                                        putExtra(
                                            "RESULT_PRE_REGISTRATION_RESPONSE",
                                            state.data.data
                                        )
                                    }

                                    it.setResult(Activity.RESULT_OK, resultIntent)
                                }

                                activity?.finish()
                            } else if (state is RequestState.Error) {
                                showErrorForFragment(
                                    this@PreRegistrationFormFragment,
                                    state.error,
                                )
                            }
                        }
                    }
                }
            }
        }

        // A lambda is passed instead of the map itself, so the host reads whatever answer map the
        // view model holds at each call.
        formAdapterHost.bindAnswers(answersLambda = { viewModel.formAnswerMap })

        with(viewModel) {
            renderPolicy(
                binding.tvTermsAndPrivacy,
                fragment = this@PreRegistrationFormFragment,
            )
            // Collected in the view lifecycle scope, so rendering stops when the view is
            // destroyed. Each emission rebuilds the adapter items from the new field list and
            // default country code.
            formListData.collectIn(viewLifecycleOwner.lifecycleScope) { formListData ->
                val formList = formListData.formAnswerMap.keys.toList()
                formAdapter.updateForms(
                    formList,
                    viewModel.formAnswerMap,
                    formListData.defaultCountryCode
                )

                with(binding.tvRequiredLabel) {
                    // The required-field label appears only when at least one field is required.
                    // It is passed to setBoldText with the range 0 to 1, which is the first
                    // character of the label text.
                    if (formList.any { it.isRequired }) {
                        val text = getString(R.string.label_the_field_is_required)
                        setBoldText(
                            this,
                            0,
                            1,
                            text,
                        )
                        show()
                    } else {
                        hide()
                    }
                }
            }

            // Only successful results for a KTP field start OCR, and the field's answer value is
            // sent as the image. All other results are ignored here.
            formAdapterHost.getResultFlow().collectIn(viewLifecycleOwner.lifecycleScope) { formResult ->
                if (formResult is FormAdapterHost.FormResult.FormSuccess) {
                    if (formResult.form.type == FormField.FieldType.KTP) {
                        viewModel.ocrIdentityCardImage(
                            formResult.answer.value,
                        ) { ocrState ->
                            if (ocrState is RequestState.Loading) {
                                loader?.show()
                            } else {
                                loader?.dismiss()
                            }

                            if (ocrState is RequestState.Success) {
                                // On OCR success the image and its parsed data are stored in the
                                // view model. This is the same pair that createArguments can
                                // supply at creation time.
                                identityImageState.value = formResult.answer.value
                                ocrIdentityCardResponseState.value = ocrState.data
                            } else if (ocrState is RequestState.Error) {
                                showErrorForFragment(
                                    this@PreRegistrationFormFragment,
                                    ocrState.error,
                                )
                            }
                        }
                    }
                }
            }

            merchantInfoState.collectIn(viewLifecycleOwner.lifecycleScope) { merchantInfoResponse ->
                with(binding) {
                    // Falls back to the register label when merchant info or its template form is
                    // null.
                    val title = merchantInfoResponse?.preRegistrationTemplateForm?.name
                        ?: getString(R.string.btn_register)

                    root.initToolbar(title, false, Gravity.START)
                }
            }
        }
    }

    companion object {

        /**
         * Builds the arguments that the viewModels extras producer reads back. The IDENTITY_DATA
         * and IDENTITY_IMAGE keys must match those lookups, or the factory receives null.
         */
        fun createArguments(
            ocrIdentityCardResponse: OcrIdentityCardResponse,
            identityCardImage: String,
        ): Bundle = bundleOf(
            "IDENTITY_DATA" to ocrIdentityCardResponse,
            "IDENTITY_IMAGE" to identityCardImage,
        )
    }
}
