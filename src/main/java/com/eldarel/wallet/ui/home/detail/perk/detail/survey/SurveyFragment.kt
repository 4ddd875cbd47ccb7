package com.eldarel.wallet.ui.home.detail.perk.detail.survey

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.showErrorMessage
import app.ui.binding2.ListScreenBinding3
import decoration.SpacingItemDecoration
import app.datasource.flow.collectIn
import app.form.FormAdapterProvider
import app.sorting.FormField
import app.ui2.AnalyticsTracker
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Job
/**
 * Shows a perk's survey as a list of form fields, then validates the user's answers and submits
 * them. Answers live in the activity-scoped PerkDetailViewModel: FormAdapter writes each change
 * back through setAnswers, and adapterHost reads them through bindAnswers. On submit, adapterHost
 * validates the answers, which are then flattened into SubmitPerkRequest.SurveyAnswers and passed
 * to submitPrivilege. Its state callback drives the loader, logs analytics and navigates to image
 * verification or to the success screen.
 */
class SurveyFragment : BaseFragment(R.layout.fragment_survey), FormAdapterProvider {
    private val adapterHost = FormAdapterHost(
        this,
        FormAdapterHost.FormType.PERK_SURVEY,
    )
    private val binding: ListScreenBinding3 by viewBinding(ListScreenBinding3::bind)

    private val viewModel: PerkDetailViewModel by activityViewModels()
    private var viewEvents: Job? = null
    /**
     * Every answer change goes straight into the shared view model, so answers outlive this
     * adapter and a recreated view can restore them.
     */
    private val formAdapter: FormAdapter = FormAdapter(adapterHost) {
        viewModel.setAnswers(it)
    }

    override fun getFormAdapter(): FormAdapter = formAdapter
    /**
     * Built on first use, which is after a successful submit, from the privilege detail state at
     * that moment; if that state is not Success, the bundle is built from null.
     */
    private val analyticsArgs: Bundle by lazy {
        AnalyticsTracker.EventBundles.perkBundle(
            (viewModel.privilegeDetailState.value as? RequestState.Success)?.data
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so the detail loads once per fragment
        // instance, not on every view recreation.
        viewModel.loadPerkDetail()
    }

    override fun onStart() {
        super.onStart()

        // Logs both view events each time the flow emits while started; the job is kept so onStop
        // can end this collector.
        viewEvents = viewModel.privilegeDetailFlow
            .collectIn(lifecycleScope) {
                val extra = AnalyticsTracker.EventBundles.perkBundle(it)
                AnalyticsTracker.instance.logViewEvent("Survey", extra)
                AnalyticsTracker.instance.logEvent("view_privileges_submission", extra)
            }
    }

    // The collector of this start ends with it, so starts do not pile collectors up.
    override fun onStop() {
        viewEvents?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            adapter = formAdapter
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(true, 16.dpToPxInt))
        }

        // Null values are skipped, and the spinner hides only once a non-empty list arrives.
        // Passing the current answers lets the form show earlier input again.
        viewModel.formsLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            formAdapter.updateForms(it, viewModel.getAnswers())

            if (it.isNotEmpty()) {
                binding.progressBar.hide()
            }
        }

        viewModel.privilegeDetailFlow
            .collectIn(viewLifecycleOwner.lifecycleScope) {
                // A missing detail or subject gives an empty toolbar title.
                view.initToolbar(it?.surveySubject ?: "", isBackVisible = true)
            }

        binding.button.setOnClickListener {
            onSubmitClicked(it)
        }

        // Takes a provider rather than a snapshot, so each read by adapterHost sees the latest
        // answers.
        adapterHost.bindAnswers {
            viewModel.getAnswers()
        }
    }

    private fun onSubmitClicked(view: View) {
        // Until forms have loaded, a tap on the button does nothing.
        val formFields = viewModel.formsLiveData.value ?: return
        val answers = viewModel.getAnswers()

        // Only ValidationOk reaches submitForm; an error marks the failing fields in the list and
        // also shows a message.
        when (val result = adapterHost.validateForm(formFields, answers)) {
            is FormAdapterHost.FormValidationResult.ValidationError -> {
                formAdapter.showErrors(result.errorMsg)
                showErrorMessage(result.message)
            }

            FormAdapterHost.FormValidationResult.ValidationOk -> {
                hideKeyboard()
                submitForm()
            }
        }
    }

    private fun submitForm() {
        // A null or blank answer becomes an empty list. Checkbox and MultipleImage answers are
        // split on ';', so "a;b" gives ["a", "b"]; any other type gives a single-item list.
        val surveyAnswers = viewModel.getAnswers().map { (formField, answer) ->
            val answerValue = answer?.value
            val answers =
                if (answerValue.isNullOrBlank()) emptyList()
                else {
                    when (formField.type) {
                        FormField.FieldType.Checkbox,
                        FormField.FieldType.MultipleImage -> {
                            answerValue.split(';')
                        }

                        else -> listOf(answerValue)
                    }
                }

            SubmitPerkRequest.SurveyAnswers(
                questionId = formField.id,
                answerText = answers,
                questionText = formField.question
            )
        }

        // The callback receives each request state: Loading shows the loader and any other state
        // dismisses it.
        viewModel.submitPrivilege(surveyAnswers) {
            when (it) {
                is RequestState.Loading -> loader?.show()
                else -> loader?.dismiss()
            }

            if (it is RequestState.Success) {
                val postPerkResponse = it.data
                val bundle = Bundle().apply {
                    // The survey bundle is added after the perk bundle, so on a shared key the
                    // survey value wins.
                    putAll(analyticsArgs)
                    putAll(AnalyticsTracker.EventBundles.surveyBundle(surveyAnswers))
                }
                AnalyticsTracker.instance.logEvent("submit_privileges_submission", bundle)

                val currentPrivilege = (viewModel.privilegeDetailState.value as? RequestState.Success)?.data
                // Image verification is reached only for a hidden-display perk that needs
                // verification; every other case, including a missing detail, goes to the success
                // screen.
                if (currentPrivilege != null &&
                    currentPrivilege.displayType is PrivilegeDetail.DisplayType.HiddenDisplay &&
                    currentPrivilege.isNeedVerification
                ) {
                    navigate(
                        R.id.action_survey_to_imageVerification,
                        bundleOf(
                            "surveyAnswer" to postPerkResponse,
                            "arg_is-form-template" to currentPrivilege.hasSurveyTemplate
                        )
                    )
                } else {
                    navigate(
                        R.id.action_survey_to_success,
                        bundleOf(
                            "ARG_POST_PERK_RESPONSE" to postPerkResponse
                        )
                    )
                }

            } else if (it is RequestState.Error) {
                // An Error state is handed to showStateForFragment; other non-success states only
                // affect the loader.
                showStateForFragment(it.error)
            }
        }
    }
}
