/*
 * Shows the missions of one period. The period comes from the fragment arguments, and the list is
 * fed by mission(period) on a view model owned by the parent fragment, so sibling pages share that
 * view model. Each emitted RequestState drives the loading bar, the list or empty state, or the
 * error display. Tapping a card navigates to the mission detail, passing the view model's cardId.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentTargetAchievementPageBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.showStateForFragment
import mission.MissionPeriod
import app.wallet.model2.RequestState

internal class TargetAchievementPageFragment : TargetAchievementItemHiltFragment(R.layout.fragment_target_achievement_page) {
    private val binding by viewBinding(FragmentTargetAchievementPageBinding::bind)

    // Shared with the parent fragment that hosts the period pages
    private val viewModel: TargetAchievementViewModel by viewModels(
        ownerProducer = { parentFragment as Fragment }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            // Arguments must come from newInstance or createArgs. Without the period entry, the
            // non-null assertion throws.
            val period = requireArguments().getParcelable<MissionPeriod>(ARG_PERIOD)!!

            // Status badges stay hidden on these pages.
            val adapter = TargetAchievementAdapter(
                showStatus = false,
                onClick = {
                    navigate(
                        R.id.action_pageTargetAchievement_to_pageDetail,
                        TargetAchievementDetailFragment.newInstance(
                            mission = it,
                            cardId = viewModel.cardId
                        )
                    )
                }
            )

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // The callback runs for each state it receives. Loading shows the progress bar and
            // asks for a relayout, and every other state hides it.
            viewModel.mission(period) {
                if (it is RequestState.Loading) {
                    progressBar.show()
                    root.requestLayout()
                } else {
                    progressBar.hide()
                }

                if (it is RequestState.Success) {
                    // Items are handed over before the visibility switch, so an empty result both
                    // clears the list and shows the empty-state layout.
                    adapter.setItems(it.data)

                    if (it.data.isEmpty()) {
                        recyclerView.hide()
                        lytEmptyState.show()
                    } else {
                        lytEmptyState.hide()
                        recyclerView.show()
                    }
                } else if (it is RequestState.Error) {
                    // Errors leave the current list and its visibility as they were, and only pass
                    // the error to showStateForFragment.
                    showStateForFragment(it.error)
                }
            }
        }
    }

    companion object {
        /**
         * This key is shared by createArgs and onViewCreated, so changing one side breaks the
         * lookup.
         */
        private const val ARG_PERIOD = "arg-period"

        fun newInstance(period: MissionPeriod) = TargetAchievementPageFragment().apply {
            arguments = createArgs(period)
        }

        /**
         * Builds the same bundle that newInstance attaches, for callers that supply the arguments
         * themselves.
         */
        fun createArgs(period: MissionPeriod): Bundle {
            return bundleOf(ARG_PERIOD to period)
        }
    }
}
