/*
 * Shows one mission task and lets the user submit answers for it. TaskDetailViewModel loads the
 * detail, and the fragment renders the title, rewards, image, HTML description and a status banner
 * from it. It also lists the task's form fields through FormAdapter. Edits flow from the adapter
 * into the view model's fieldValues, which FormAdapterHost reads both to bind answers and to
 * validate. Three flows are collected for the view's lifecycle: a request state that toggles
 * loading and leaves on error, the task detail, and the form fields. Submitting runs validation,
 * then a confirmation dialog, then viewModel.submitTask, whose callback drives the loader and the
 * result dialog or toast.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities.task.detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.parseAsHtml
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.eldarel.common.model.network.response.SubmitTaskResponse
import com.eldarel.common.model.network.response.TaskDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.adapter.form.FormAdapterHost.FormValidationResult.ValidationError
import com.eldarel.wallet.common.adapter.form.FormAdapterHost.FormValidationResult.ValidationOk
import com.eldarel.wallet.databinding.FragmentTaskDetailBinding
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesViewModel
import com.eldarel.wallet.ui.home.detail.missionActivities.RewardsRenderer
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadImage
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showMessage
import com.eldarel.wallet.utils.showToast
import dagger.hilt.android.lifecycle.withCreationCallback
import app.catalog.isDateStringPast
import decoration.SpacingItemDecoration
import app.dialog.ConfirmationDialogFragment
import app.datasource.flow.collectIn
import app.form.FormAdapterProvider
import helper.DateUtils
import app.ui2.dpToPx
import app.ui2.htmlToSpanned
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

/**
 * Implementing FormAdapterProvider lets form code reach this fragment's adapter through
 * getFormAdapter.
 */
class TaskDetailFragment : TaskDetailBaseFragment(R.layout.fragment_task_detail), FormAdapterProvider {

    /**
     * The same host instance backs formAdapter, the answer binding in onViewCreated and validation
     * in onSubmitClick, so all three work on one form state.
     */
    private val formAdapterHost: FormAdapterHost =
        FormAdapterHost(
            this,
            FormAdapterHost.FormType.MISSION
        )

    // The view model is created with values taken from the activity-scoped mission view model
    private val viewModel: TaskDetailViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<TaskDetailViewModel.Factory> { factory ->
                with(activityViewModels<MissionActivitiesViewModel>().value) {
                    // This runs only when viewModel is first accessed, so the activity-scoped
                    // MissionActivitiesViewModel must be reachable at that point; its cardId and
                    // merchantCountry are handed to the factory then.
                    factory.create(cardId, merchantCountry)
                }
            }
        }
    )

    private val binding by viewBinding(FragmentTaskDetailBinding::bind)

    companion object {
        // Callers must navigate with this bundle; the keys "arg_mission_id" and "arg_task_id" are
        // the names the arguments are stored under.
        fun createArguments(missionId: String, taskId: String): Bundle {
            return bundleOf(
                "arg_mission_id" to missionId,
                "arg_task_id" to taskId
            )
        }
    }

    /**
     * Every batch of changed fields is pushed into the view model, making viewModel.fieldValues
     * the one store of answers that validation and updateForms read.
     */
    private val formAdapter: FormAdapter =
        FormAdapter(formAdapterHost) { changedFields ->
            viewModel.updateFieldValues(changedFields)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching only on a fresh creation avoids a second load after a configuration change; the
        // view model keeps its state and the collectors below render it again.
        if (savedInstanceState == null) {
            viewModel.loadTaskDetail()
        }
        with(binding) {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            recyclerView.addItemDecoration(
                SpacingItemDecoration(true, 16.dpToPx)
            )
            recyclerView.adapter = formAdapter
            // Loading clears the title and reward views and hides the content. Any other state
            // ends the pull-to-refresh spinner. An error shows the failure and then leaves the
            // screen at once.
            viewModel.taskDetailState.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
                when (state) {
                    is RequestState.Loading -> {
                        tvTitle.text = ""
                        llRewards.removeAllViews()
                        progressBar.show()
                        lytContent.invisible()
                    }

                    else -> {
                        progressBar.hide()
                        lytContent.show()
                        swipeRefresh.isRefreshing = false

                        if (state is RequestState.Error) {
                            showStateForFragment(this@TaskDetailFragment, state.error)
                            this@TaskDetailFragment.onBackPressed()
                        }
                    }
                }
            }

            viewModel.taskDetail.collectIn(viewLifecycleOwner.lifecycleScope) { detail ->
                if (detail == null) return@collectIn
                val task = detail.memberActivityMissionTask
                // A missing endAt counts as not expired. Once expired, the form is hidden and the
                // expiry banner wins over any task status.
                val isExpired = detail.endAt?.isDateStringPast() ?: false
                lytForm.visibility = if (isExpired) View.GONE else View.VISIBLE
                if (isExpired) {
                    slStatus.apply {
                        show()
                        setTheme(0)
                        setIcon(2131231274)
                        setTitle(getString(R.string.status_transaction_expired).uppercase(Locale.ROOT))
                        setDescription(getString(R.string.sublabel_mission_expired))
                    }
                } else {
                    // Approved and pending hide the submit button. Rejected keeps it and shows the
                    // end date and the reason. Any other status, including a null task, hides the
                    // banner.
                    when (task?.status) {
                        "approved" -> slStatus.apply {
                            show()
                            setTheme(3)
                            setIcon(2131231277)
                            setTitle(2132018988)
                            setDescription(2132018330)
                            setSubDescription(null as String?)
                            bSubmit.hide()
                        }

                        "pending" -> slStatus.apply {
                            show()
                            setTheme(2)
                            setIcon(2131231621)
                            setTitle(2132019046)
                            setDescription(2132018329)
                            setSubDescription(null as String?)
                            bSubmit.hide()
                        }

                        "rejected" -> slStatus.apply {
                            show()
                            setTheme(0)
                            setIcon(2131231274)
                            setTitle(2132018471)
                            val expiredDate = DateUtils.formatDate(detail.endAt)
                            // The formatted end date is put into the format string, and the result
                            // is parsed as HTML so the string's markup is rendered.
                            setDescription(
                                String.format(context.getString(2132018327), expiredDate).parseAsHtml()
                            )
                            val reasonLabel = context.getString(2132018791)
                            // The label goes on its own line with the reason under it; a null
                            // reason leaves only the label.
                            setSubDescription(buildSpannedString {
                                appendLine(reasonLabel)
                                append(task?.reason.orEmpty())
                            })
                        }

                        else -> slStatus.hide()
                    }
                }
                tvTitle.text = detail.name
                // A missing amount becomes 0.0 and a missing name an empty string, so no reward
                // entry is dropped. For example, amount null with name "Points" becomes the pair
                // (0.0, "Points").
                val rewards = detail.rewards?.map { reward ->
                    (reward.amount ?: 0.0) to (reward.rewardName ?: "")
                } ?: emptyList()
                if (rewards.isNotEmpty()) {
                    llRewards.show()
                    RewardsRenderer.displayRewards(llRewards, rewards)
                } else {
                    llRewards.hide()
                }
                imageView.loadImage(detail.imageUrl) {
                    imageView.hide()
                }
                val description = detail.description
                if (!description.isNullOrBlank()) {
                    tvDescription.show()
                    tvDescription.text = htmlToSpanned(description)
                    // LinkMovementMethod makes the link spans in the converted HTML respond to
                    // taps.
                    tvDescription.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    tvDescription.hide()
                }
                // The listener is set again on each emission so a click always submits against the
                // latest detail.
                bSubmit.setOnClickListener { onSubmitClick(detail, it) }
            }

            // Answers are given as a lambda, so the host reads viewModel.fieldValues each time it
            // needs them rather than holding a snapshot.
            formAdapterHost.bindAnswers {
                viewModel.fieldValues
            }

            viewModel.formFields
                .collectIn(viewLifecycleOwner.lifecycleScope) { (fields, detail) ->
                    val fieldValues = viewModel.fieldValues
                    // Each emission replaces the adapter's fields and pre-fills them with the
                    // answers already stored in the view model.
                    formAdapter.updateForms(
                        fields,
                        fieldValues,
                        viewModel.merchantCountry
                    )
                    // The required-fields label appears as soon as at least one field has
                    // isRequired set.
                    if (fields.firstOrNull { it.isRequired } != null) {
                        tvRequiredLabel.show()
                    } else {
                        tvRequiredLabel.hide()
                    }
                }
        }
    }

    /**
     * Returns the single adapter instance, the same one the RecyclerView shows.
     */
    override fun getFormAdapter(): FormAdapter {
        return formAdapter
    }

    private fun submitTask(resp: TaskDetailResponse) {
        // Passed to the view model as a callback, so it can be called once per state. Loading
        // shows the loader, and every other state hides it before the result is handled.
        val createCallback: (RequestState<SubmitTaskResponse>) -> Unit = { state ->
            when (state) {
                is RequestState.Loading -> {
                    loader?.show()
                }

                else -> {
                    loader?.hide()
                }
            }
            if (state is RequestState.Success) {
                val data = state.data
                // A response with success false or null counts as a failure and shows a toast with
                // the server message.
                if (data.success == true) {
                    ConfirmationDialogFragment.create {
                        setTitle(getString(R.string.label_thank_you))
                        setContent(
                            getString(R.string.text_activity_submitted) + (if (resp.rewards
                                    .isNullOrEmpty()
                            ) "" else " " + getString(R.string.you_have_earned_reward_point)))
                        setIcon(R.drawable.ic_success)
                        setNegativeText(getString(R.string.closed))
                        // Closing the thank-you dialog leaves this screen.
                        setNegativeCallback { findNavController().navigateUp() }
                    }.show(childFragmentManager, "submitted")
                } else {
                    showToast("${getString(R.string.text_fail)}\n${data.message}")
                }
            } else if (state is RequestState.Error) {
                // A request error is routed to the shared error display, and the screen stays
                // open.
                showStateForFragment(this, state.error)
            }
        }

        viewModel.submitTask(createCallback)
    }

    private fun onSubmitClick(resp: TaskDetailResponse, view: View) {
        // Validation checks the adapter's current fields against the stored answers, not against
        // the views.
        val fields = formAdapter.forms
        val values = viewModel.fieldValues
        when (val validation = formAdapterHost.validateForm(fields, values)) {
            is ValidationError -> {
                // Errors are marked on the matching fields and a message is shown; nothing is
                // submitted.
                formAdapter.showErrors(validation.errorMsg)
                showMessage(validation.message)
            }

            ValidationOk -> {
                val onConfirm = {
                    ConfirmationDialogFragment.create {
                        setTitle(getString(R.string.dialog_title_confirmation))
                        setContent(getString(R.string.confirm_submit_activity))
                        setPositiveText(getString(R.string.submit))
                        // The network submission starts only from the dialog's positive button;
                        // the negative button just dismisses.
                        setPositiveCallbackRaw {
                            submitTask(resp)
                        }
                        setNegativeText(getString(R.string.no))
                    }.show(childFragmentManager, "confirm submit")
                }
                onConfirm()
            }
        }
    }
}
