/*
 * Shows the detail screen for one mission of a card. The fragment takes the mission and card id
 * from its arguments. The nested view model watches that card and fetches the mission detail from
 * the network once a card is known. It exposes three flows that the fragment collects on the view
 * lifecycle: the merchant name sets the toolbar titles, the image URL switches between a
 * collapsing image header and a flat toolbar, and the detail outcome drives the shimmer, progress,
 * period, rewards, statistics and description. Arguments must come from newInstance, because the
 * view model reads the same two keys with non-null assertions.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import appbar.AppBarStateListener
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.common.widget.LabelProgressBar
import com.eldarel.wallet.databinding.FragmentTargetAchievementDetailBinding
import app.ui.binding2.SingleTextBinding
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datasource.flow.collectIn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mission.MissionItem
import app.carddetail.CardRepo
import app.ui2.parseHtmlWithBullets
import app.ui2.showGenericStateForFragment
import app.ui2.wrapBold
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.floor

@AndroidEntryPoint
class TargetAchievementDetailFragment : TargetAchievementDetailHiltFragment(R.layout.fragment_target_achievement_detail) {
    companion object {
        /**
         * Builds the fragment arguments; the two keys must match the ones DetailViewModel reads
         * from its SavedStateHandle, which the Hilt view model receives filled with these
         * arguments.
         */
        fun newInstance(mission: MissionListResponse.Data, cardId: String) =
            bundleOf(
                "arg-mission" to mission,
                "arg-card-id" to cardId
            )
    }

    private val viewModel: DetailViewModel by viewModels()
    private val binding: FragmentTargetAchievementDetailBinding by viewBinding(FragmentTargetAchievementDetailBinding::bind)
    /**
     * Keeps the app bar listener added last so it can be removed before a new one is added;
     * without this, every non-null image emission would stack another listener on the app bar.
     */
    private var offsetListener: AppBarStateListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? AppCompatActivity
        // Makes the toolbar the activity's action bar with an up arrow, and routes its navigation
        // click to the activity's back handling.
        activity?.setSupportActionBar(binding.toolbar)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            this@TargetAchievementDetailFragment.activity?.onBackPressed()
        }

        // The name is null while the card has not loaded yet, since cardFlow starts at null, or
        // when the card has no merchant brand; the titles then keep their previous text.
        viewModel.merchantNameFlow.collectIn(viewLifecycleOwner.lifecycleScope) { name ->
            if (name == null) return@collectIn
            binding.toolbarTitle.text = name
            binding.collapsingToolbar.title = name
        }

        // imageUrlFlow is derived from detail, so every outcome other than success, including Idle
        // and failures, arrives here as null and gives the flat toolbar.
        viewModel.imageUrlFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
            // No image: collapse the app bar, hide the header image and the collapsing title, and
            // show the plain title with a black back icon.
            if (it == null) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_back_black)
                binding.imageView.hide()
                binding.appBar.setExpanded(false)
                binding.collapsingToolbar.isTitleEnabled = false
                binding.toolbarTitle.show()
            } else {
                binding.imageView.show()
                binding.imageView.loadUrl(it)
                binding.toolbarTitle.hide()
                binding.collapsingToolbar.isTitleEnabled = true
                binding.collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
                binding.collapsingToolbar.setCollapsedTitleTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.black
                    )
                )
                binding.collapsingToolbar.setExpandedTitleColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
                // Detaches the listener from an earlier emission before attaching the new one.
                offsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
                binding.appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
                    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {
                        // The white icon sits over the expanded image and the black one over the
                        // collapsed bar; intermediate states keep whichever icon is current.
                        when (state) {
                            AppBarStateListener.State.EXPANDED ->
                                binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
                            AppBarStateListener.State.COLLAPSED ->
                                binding.toolbar.setNavigationIcon(R.drawable.ic_back_black)
                            else -> {}
                        }
                    }
                }.also { offsetListener = it })
            }
        }

        // Idle shows the shimmer placeholder in place of the content, and any other outcome shows
        // the content and stops the shimmer.
        viewModel.detail.collectIn(viewLifecycleOwner.lifecycleScope) { result ->
            if (result is Outcome.Idle) {
                binding.nestedScrollView.hide()
                binding.shimmerLayout.show()
                binding.shimmerLayout.startShimmerAnimation()
            } else {
                binding.nestedScrollView.show()
                binding.shimmerLayout.hide()
                binding.shimmerLayout.stopShimmerAnimation()
            }

            // Only a success fills the views; other outcomes go to showGenericStateForFragment.
            if (result is Outcome.Success) {
                val missionItem = result.value
                val data = missionItem.item
                binding.textExtraFour.text = data.name
                // Truncates rather than rounds the percentage, so 67.8 shows as 67.
                binding.progressBar.progress =
                    floor(data.progressPercentage).toFloat()
                binding.progressBar.barColor = LabelProgressBar.colorForProgress(
                    binding.root.context,
                    data.progressPercentage
                )
                // The cycle name is compared ignoring case, so "yearly" and "YEARLY" also match.
                val isYearly = data.cycle.equals("Yearly", true)
                // A yearly mission shows the period, or the year if there is no period, or an
                // empty string; any other cycle shows the period and year joined by a space.
                val period =
                    if (isYearly) {
                        data.period ?: data.year ?: ""
                    } else {
                        "${data.period} ${data.year}"
                    }
                // The period is wrapped in bold, inserted into the format string, and the result
                // is parsed as HTML so the bold renders.
                binding.textExtraTwo.text = HtmlCompat.fromHtml(
                    getString(R.string.label_mission_period).format(period.wrapBold()),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null
                )
                binding.textDate.text = missionItem.date
                binding.textExtraThree.text = missionItem.extraText

                val rewards = data.rewards
                // The rewards section is hidden when the list is null or empty.
                if (rewards.isNullOrEmpty()) {
                    binding.lytReward.hide()
                } else {
                    binding.lytReward.show()
                    binding.recyclerView.adapter = RewardAdapter(data)
                }

                val achievementDetail = data.achievementDetails
                // Statistics are shown when at least one of the monthly or quarterly blocks is
                // present.
                if (achievementDetail?.monthly != null ||
                    achievementDetail?.quarterly != null
                ) {
                    binding.lytStatistic.show()
                    // Clears views from an earlier emission so that a repeated success does not
                    // add duplicate blocks.
                    binding.lytStatistic.removeAllViews()
                    val context = binding.root.context
                    achievementDetail.monthly?.also {
                        val achievementView = TargetAchievementView(context)
                        // Picks the monthly title by cycle: yearly formats the period alone,
                        // quarterly formats period and year, and any other cycle gets an empty
                        // title.
                        val title = if (isYearly) {
                            getString(R.string.achievement_monthly).format(data.period)
                        } else if (data.cycle.equals("Quarterly", true)) {
                            getString(R.string.achievement_monthly2).format(
                                data.period,
                                data.year
                            )
                        } else {
                            ""
                        }
                        achievementView.tvTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                        achievementView.bindData(it, Cycle.Monthly)
                        binding.lytStatistic.addView(achievementView)
                    }
                    // Added after the monthly block, so the quarterly view always appears below it
                    // when both exist.
                    achievementDetail.quarterly?.also {
                        val achievementView = TargetAchievementView(context)
                        achievementView.tvTitle.text = HtmlCompat.fromHtml(
                            getString(R.string.achievement_quarterly).format(data.period),
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                            null,
                            null
                        )
                        achievementView.bindData(it, Cycle.Quarterly)
                        binding.lytStatistic.addView(achievementView)
                    }
                } else {
                    binding.lytStatistic.hide()
                }

                val description = data.description
                // A null or blank description hides the whole description section.
                if (description.isNullOrBlank()) {
                    binding.lytDescription.hide()
                } else {
                    binding.lytDescription.show()
                    binding.textStatus.text = description.parseHtmlWithBullets()
                }
            } else {
                this@TargetAchievementDetailFragment.showGenericStateForFragment(result)
            }
        }
    }

    /**
     * Inner class so that it can use the fragment's layoutInflater; it shows each reward string in
     * its own single text row.
     */
    inner class RewardAdapter(
        private val response: MissionDetailResponse
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return response.rewards?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null list or a null entry is shown as empty text.
            val value = response.rewards?.get(position).orEmpty()
            val binding = SingleTextBinding.bind(holder.itemView)
            binding.textView.text = value
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The inflated root is passed straight to RewardViewHolder, which requires a TextView,
            // so the row layout's root must be a TextView.
            val itemBinding = SingleTextBinding.inflate(layoutInflater, parent, false)
            return RewardViewHolder(itemBinding.root)
        }
    }

    class RewardViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    @HiltViewModel
    class DetailViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val network: MerchantWalletApi,
        cardRepo: CardRepo
    ) : ScopedViewModel() {

        /**
         * Throws when the fragment was created without the mission argument.
         */
        val mission = savedStateHandle.get<MissionListResponse.Data>("arg-mission")!!

        /**
         * Starts collecting the card as soon as the view model is created and keeps the latest
         * value; it holds null until the repository emits a card.
         */
        private val cardFlow = cardRepo.observeCardFlow(savedStateHandle.get<String>("arg-card-id")!!)
            .stateIn(scope, SharingStarted.Eagerly, null)

        /**
         * Emits null first, before the card has loaded.
         */
        val merchantNameFlow: Flow<String?> = cardFlow.map {
            it?.merchant?.brand
        }

        /**
         * filterNotNull skips the initial null, so no request is made until a card arrives; each
         * later card emission triggers a new request.
         */
        val detail: Flow<Outcome<MissionItem<MissionDetailResponse>>> =
            cardFlow.filterNotNull()
                .map { card ->
                    val cardId = card.id
                    // A card without a usable id yields a failure message and makes no network
                    // call.
                    if (cardId.isNullOrBlank()) {
                        Outcome.Failure.Message("Invalid request")
                    } else stateNetworkCall {
                        network.getMissionDetail(
                            cardId = cardId,
                            missionId = mission.id
                        )
                    }.map {
                        // Pairs the card merchant's currency format with the response data, which
                        // the fragment reads as date and extra text.
                        MissionItem(card.merchant?.getCurrencyFormat(), it.data)
                    }
                }

        /**
         * Null for every outcome other than success, or when the detail has no image URL.
         */
        val imageUrlFlow = detail.map {
            (it as? Outcome.Success)?.value?.item?.imageUrl
        }
    }
}
