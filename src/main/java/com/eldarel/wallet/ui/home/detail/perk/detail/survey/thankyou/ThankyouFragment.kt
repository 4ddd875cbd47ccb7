/*
 * Shows the thank-you screen after a survey answer. It reads a PostPerkResponse from the fragment
 * arguments under "surveyAnswer" and shows the answer's creation time through DateTimeUtils. If
 * that time is absent, the submitted section is hidden instead.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.thankyou

import android.os.Bundle
import android.view.View
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentThankYouBinding
import com.eldarel.wallet.utils.hide
import app.ui2.DateTimeUtils
import by.kirich1409.viewbindingdelegate.viewBinding
class ThankyouFragment : BaseFragment(
    R.layout.fragment_thank_you
) {
    companion object {
        private const val KEY_ANSWER = "surveyAnswer"
    }

    private val binding by viewBinding(FragmentThankYouBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.title_thankyou)

        // requireArguments throws when the fragment has no arguments bundle. A missing
        // "surveyAnswer" entry yields null and takes the hide branch below.
        val surveyAnswer = requireArguments().getParcelable<PostPerkResponse>(KEY_ANSWER)
        val createdAt = surveyAnswer?.surveyAnswer?.createdAt
        // Null, empty or whitespace-only values such as "  " hide the section, so formatDateOrDash
        // only ever receives non-blank text.
        if (createdAt == null || createdAt.isBlank()) {
            lytSubmitted.hide()
        } else {
            titleText.text = DateTimeUtils.formatDateOrDash(createdAt)
        }
    }

}
