/*
 * Shows the details of one mission. onViewCreated reads the card and mission ids from the
 * arguments and hands the mission id to loadMission. loadMission asks the activity-scoped view
 * model for the mission's detail and reacts to each RequestState it delivers. It first switches
 * between the spinner and the content, then fills in the image, the challenge progress, the
 * challenge list, the rewards and the description. Pull-to-refresh runs the same loadMission
 * again. Arguments must come from buildArgs, whose keys onViewCreated reads back.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.mission.MissionAdapter
import com.eldarel.common.model.network.response.MissionActivityDetailResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.LabelProgressBar
import com.eldarel.wallet.databinding.FragmentMissionDetailBinding
import com.eldarel.wallet.ui.home.detail.missionActivities.task.detail.TaskDetailFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.catalog.isDateStringPast
import app.ui2.parseHtmlWithBullets
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.floor

class MissionDetailFragment : BaseFragment(R.layout.fragment_mission_detail) {

    // Shared with the host activity
    private val viewModel: MissionActivitiesViewModel by viewModels(ownerProducer = { requireActivity() })

    companion object {
        private const val ARG_CARD_ID = "card_id"
        private const val ARG_MISSION_ID = "mission_id"

        // Builds the arguments this fragment expects; onViewCreated reads both keys back and
        // leaves the screen if either one is absent.
        fun buildArgs(cardId: String, missionId: String) = bundleOf(
            ARG_CARD_ID to cardId,
            ARG_MISSION_ID to missionId
        )
    }

    private val binding by viewBinding(FragmentMissionDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cardId = requireArguments().getString(ARG_CARD_ID)
        val missionId = requireArguments().getString(ARG_MISSION_ID)
        // A missing or blank id pops the screen before any listener is set or any load starts;
        // cardId is only checked here and is never used afterwards.
        if (cardId.isNullOrBlank() || missionId.isNullOrBlank()) {
            activity?.onBackPressed()
            return
        }

        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        // Refresh reloads the mission id captured here, and loadMission clears the refresh spinner
        // once a state other than Loading arrives.
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(missionId) }
        loadMission(missionId)
    }

    private fun loadMission(id: String) {
        val b = binding
        // The callback handles every state in two passes: the first when sets visibility, and the
        // second fills content or reports the error.
        viewModel.getMissionDetail(id) { state ->
            when (state) {
                is RequestState.Loading -> {
                    b.lytContent.invisible()
                    b.pbLoading.show()
                }

                else -> {
                    b.pbLoading.hide()
                    b.lytContent.show()
                    b.refreshLayout.isRefreshing = false
                }
            }
            when (state) {
                is RequestState.Success -> {
                    val data = state.data

                    val imageUrl = data.imageUrl
                    // Without a URL, the built-in drawable plus the mission name keeps the mission
                    // recognisable; with a URL, ic_mission serves only as the load-error image and
                    // the overlay is hidden.
                    if (imageUrl.isNullOrBlank()) {
                        b.ivImage.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                b.root.context.resources,
                                R.drawable.ic_mission,
                                null
                            )
                        )
                        b.tvDescOverlay.text = data.name
                        b.tvDescOverlay.show()
                    } else {
                        b.ivImage.loadUrl(imageUrl, errorDrawableRes = R.drawable.ic_mission)
                        b.tvDescOverlay.hide()
                    }

                    // A null endAt counts as not expired; the image turns grey if the mission is
                    // expired or its status is "failed".
                    val isExpired = data.endAt?.isDateStringPast() == true
                    val isFailed = data.status == "failed"
                    b.ivImage.setGrayscale(isExpired || isFailed)

                    val challenges = data.challenges.orEmpty()
                    val total: Int = challenges.size
                    val done: Int = challenges.count { it.status == "approved" }
                    // Example: 2 of 3 challenges approved gives 66.67, floored to 66. An empty
                    // list yields 0 instead of dividing by zero.
                    val progress = if (total == 0) 0f else floor(done.toFloat() / total * 100f)
                    b.labelProgressBar.showLabel = false
                    b.labelProgressBar.progress = progress
                    b.labelProgressBar.barColor = (
                        LabelProgressBar.colorForProgress(
                            b.root.context,
                            progress.toDouble()
                        )
                    )
                    // The string receives done first and total second, e.g. 2 and 3.
                    b.dateView.text = String.format(
                        b.root.context.getString(R.string.label_challenge_completion),
                        done,
                        total
                    )
                    showChallenges(id, data.challenges.orEmpty())

                    // Rewards lacking either an amount or a name are dropped, and a null list
                    // becomes empty, so the section hides when nothing usable remains.
                    val rewards = data.rewards
                        ?.mapNotNull { reward ->
                            val amount = reward.amount
                            val name = reward.rewardName
                            if (amount == null || name == null) return@mapNotNull null
                            amount to name
                        }
                        .orEmpty()
                    if (rewards.isNotEmpty()) {
                        b.lytRewards.show()
                        RewardsRenderer.displayRewards(b.llRewards, rewards)
                    } else {
                        b.lytRewards.hide()
                    }

                    if (data.description.isNullOrBlank()) {
                        b.lytDescription.hide()
                    } else {
                        b.lytDescription.show()
                        // The description is treated as HTML and shown in titleView through
                        // parseHtmlWithBullets.
                        b.titleView.text = data.description?.let { parseHtmlWithBullets(it) }
                    }
                }

                is RequestState.Error -> {
                    // The first when has already shown the content for this state, so it is hidden
                    // again after the error is reported.
                    showStateForFragment(state.error)
                    b.lytContent.hide()
                }

                else -> {}
            }
        }
    }

    private fun showChallenges(missionId: String, challenges: List<MissionActivityDetailResponse.Challenge>) {
        val b = binding
        // Each load builds a new adapter. Tapping a challenge whose id is null does nothing;
        // otherwise it opens the task detail with the mission and challenge ids.
        val adapter = MissionAdapter { item ->
            val challengeId = item.id ?: return@MissionAdapter
            val args = TaskDetailFragment.createArguments(missionId, challengeId)
            navigate(R.id.taskDetailFragment, args)
        }
        adapter.setChallenges(challenges)
        b.recyclerView.adapter = adapter
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun onRefreshRequested(missionId: String) {
        loadMission(missionId)
    }
}
