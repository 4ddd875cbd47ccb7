/*
 * Shows the survey submission history for the perk held by the activity-scoped
 * PerkDetailViewModel. The fragment asks the view model to load answers, feeds the submission
 * history stream to the list adapter, and watches a separate outcome stream to toggle the loader
 * and switch between the list and the empty state. Tapping a row opens the answer detail screen
 * for the current perk and logs an analytics event.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentSurveySubmissionHistoryBinding
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.showStateForFragment
import app.merchant.api.Outcome
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class SurveySubmissionHistoryFragment : BaseFragment(R.layout.fragment_survey_submission_history) {
    private val binding by viewBinding(FragmentSurveySubmissionHistoryBinding::bind)
    /**
     * Scoped to the activity, so the perk detail state loaded by other screens is read here.
     */
    private val viewModel: PerkDetailViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        root.initToolbar(getString(R.string.survey_submission_history))

        val adapter = SubmissionHistoryAdapter {
            // Reads the perk state at tap time; taps made before the perk has loaded successfully
            // do nothing.
            val viewState = viewModel.privilegeDetailState.value
            if (viewState is RequestState.Success) {
                val perk = viewState.data
                // A null perk, card id or row id silently drops the tap.
                if (perk != null && perk.cardId != null && it.id != null) {
                    navigate(
                        R.id.show_perks_detail_survey_dist,
                        PerksDetailStatusFragment.createArguments(
                            perk.cardId,
                            perk.id,
                            it.id!!,
                            perk.hasSurveyTemplate
                        )
                    )

                    // Log an analytics event
                    val bundle = AnalyticsTracker.EventBundles.perkBundle(perk)
                    AnalyticsTracker.getInstance().logEvent("History Perks Answer", bundle)
                }
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        viewModel.loadSurveyAnswers()

        viewModel.submissionHistory.collectIn(viewLifecycleOwner.lifecycleScope) {
            adapter.submitData(it)
        }

        viewModel.surveyAnswersOutcome.collectIn(viewLifecycleOwner.lifecycleScope) { res ->
            if (res == null) return@collectIn

            // Idle shows the loader; every other outcome, Failure included, hides it.
            if (res is Outcome.Idle) loader?.show() else loader?.dismiss()

            when (res) {
                is Outcome.Success -> {
                    // Shows the empty state only when the adapter holds no rows and the response
                    // carried no data; for example, 0 rows with an empty list hides the list,
                    // while any row already present keeps it visible.
                    if (adapter.itemCount == 0 && res.value?.data.isNullOrEmpty()) {
                        binding.recyclerView.hide()
                        binding.lytEmptyState.root.show()
                    } else {
                        binding.lytEmptyState.root.hide()
                        binding.recyclerView.show()
                    }
                }
                is Outcome.Failure -> showStateForFragment(res)
                else -> {}
            }
        }
    }
}
