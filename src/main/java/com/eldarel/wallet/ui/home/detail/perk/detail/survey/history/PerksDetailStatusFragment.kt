/*
 * Shows the review result of one submitted survey answer: a status footer coloured by approval
 * state, with the list of answers beneath it. The screen builds its adapter with callbacks for
 * zooming images and opening videos, then collects the view model's request state and redraws the
 * footer and the list on every success. Loading shows the shared loader, and errors go to the
 * common fragment error display.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.util.Pair
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldarel.common.model.network.response.SurveyAnswerDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.ActivityPerksDetailStatusBinding
import com.eldarel.wallet.ui.common.ImageZoomActivity
import com.eldarel.wallet.utils.openUrl
import com.eldarel.wallet.utils.visible
import app.datasource.flow.collectIn
import app.ui2.UrlHelper
import app.ui2.getColorValue
import app.ui2.showErrorForFragment
import app.catalog.ItemType
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
class PerksDetailStatusFragment : HistoryFragmentBase(R.layout.activity_perks_detail_status) {
    companion object {
        /**
         * The keys are plain literals, so whatever reads these arguments must use exactly the same
         * spellings, including the differently styled form-template key.
         */
        fun createArguments(cardId: String, perkId: String, answerId: String, isFormTemplate: Boolean) = bundleOf(
            "ARG_CARD_ID" to cardId,
            "ARG_PERK_ID" to perkId,
            "ARG_ANSWER_ID" to answerId,
            "arg_is-form-template" to isFormTemplate
        )
    }

    private val binding by viewBinding(ActivityPerksDetailStatusBinding::bind)
    private val viewModel by viewModels<DetailStatusViewModel>()

    /**
     * This is registered as a property initializer because activity result launchers must be
     * registered before the fragment starts, and the zoom result is ignored.
     */
    private val resultLauncher = registerForActivityResult(ImageZoomActivity.Contract()) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.survey_detail_title)

        val adapter = SurveyAnswerDetailAdapter(
            object : SurveyAnswerDetailAdapter.AnswerDetailCallback {
                override fun onImageClick(view: View, imageUrls: List<String>, position: Int) {
                    // The tapped view and its transition name form the shared element, so the zoom
                    // screen animates from the image that was clicked.
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        Pair(view, view.transitionName),
                    )

                    resultLauncher.launch(
                        ImageZoomActivity.Contract.Argument(imageUrls.mapNotNull { Uri.parse(it) }, position),
                        activityOptions
                    )
                }

                // Only video items react: the question value must yield a YouTube id and the
                // answer list must be non-empty, or else the tap does nothing.
                override fun onAnswerClick(model: SurveyAnswerDetailResponse.SurveyAnswer) {
                    if (model.type == null) return

                    if (model.type == ItemType.Video.value) {
                        val videoId = UrlHelper.extractYoutubeId(model.questionValue.orEmpty())

                        if (model.answers.isNotEmpty() && videoId != null) {
                            openYoutubeVideo(videoId)
                        }
                    }
                }
            }
        )

        list.adapter = adapter

        // This runs in the view lifecycle's scope, and any state other than Loading hides the
        // loader, so both success and error end it.
        viewModel.surveyAnswerDetail().collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state is RequestState.Loading) loader?.show() else loader?.dismiss()

            if (state is RequestState.Success) {
                val response = state.data

                // The status picks one of three styles: "Approved" matches without regard to case
                // and turns green, a status containing lowercase "rejected" turns red, and
                // everything else, including null or "REJECTED", falls to the grey pending style.
                if (response.status.equals("approved", true)) {
                    tvStatus.setTextColor(getColorValue(requireContext(), R.color.green))
                    tvReason.setTextColor(getColorValue(requireContext(), R.color.green))
                    ivStatus.setImageResource(R.drawable.ic_status_successful)
                    footer.setBackgroundColor(getColorValue(requireContext(), R.color.green_light))

                    // Only the approved branch shows the server description as the status line,
                    // while rejection shows it as the reason instead.
                    tvStatus.text = response.description
                } else if (response.status?.contains("rejected") == true) {

                    tvStatus.setTextColor(getColorValue(requireContext(), R.color.red))
                    tvReason.setTextColor(getColorValue(requireContext(), R.color.red))
                    ivStatus.setImageResource(R.drawable.ic_status_unsuccesful)
                    footer.setBackgroundColor(getColorValue(requireContext(), R.color.red_light))

                    tvStatus.text = getString(R.string.survey_detail_status_reject_title)
                    if (response.description.isNullOrBlank().not()) {
                        // Drop the centering so the status sits above the rejection reason
                        ivStatus.updateLayoutParams<LinearLayout.LayoutParams> {
                            gravity = Gravity.NO_GRAVITY
                        }

                        tvStatus.updateLayoutParams<LinearLayout.LayoutParams> {
                            gravity = Gravity.NO_GRAVITY
                        }

                        // This builds a bold label ending in a colon, followed by the description
                        // on its own line below it.
                        tvReason.text = SpannableStringBuilder()
                            .bold {
                                append(getString(R.string.perk_history_detail_reason))
                                append(":")
                            }
                            .append("\n${response.description}")
                        tvReason.visible()
                    }
                } else {
                    tvStatus.setTextColor(getColorValue(requireContext(), R.color.gray_title_text))
                    tvReason.setTextColor(getColorValue(requireContext(), R.color.gray_title_text))
                    ivStatus.setImageResource(R.drawable.ic_status_pending)
                    footer.setBackgroundColor(getColorValue(requireContext(), R.color.gray_background))

                    tvStatus.text = getString(R.string.survey_form_submit_alert_title)
                }
                // The answers are submitted after the footer is styled, whatever the status is.
                adapter.submitAnswers(response.surveyAnswers)
            } else if (state is RequestState.Error) {
                // The call is qualified with the fragment because inside with(binding) a bare this
                // would be the binding.
                this@PerksDetailStatusFragment.showErrorForFragment(state.error)
            }
        }
    }

    private fun openYoutubeVideo(videoId: String) {
        // This builds a standard watch URL from the extracted id and passes the survey detail
        // title along with it.
        openUrl("http://www.youtube.com/watch?v=${videoId}", getString(R.string.survey_detail_title))
    }
}
