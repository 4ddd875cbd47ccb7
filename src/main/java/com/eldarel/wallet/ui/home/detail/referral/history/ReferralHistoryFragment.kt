/*
 * Shows a referral's history as a list with pull-to-refresh. A view model loads the entries over
 * the network and publishes Loading, Success or Error into a state flow. It reads the referral
 * from the fragment arguments and fetches once on creation and again on each refresh. The fragment
 * collects that flow for the life of its view and switches between the list, the empty state and
 * the refresh spinner. The adapter adds a footer row after the entries, shows each entry's status
 * as a label on a coloured chip, and opens a detail screen when a row is tapped.
 */
package com.eldarel.wallet.ui.home.detail.referral.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.ReferralHistoryResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentReferralHistoryBinding
import app.ui.binding2.FrameTextBinding
import decoration.DrawableItemDecoration
import app.datasource.flow.collectIn
import app.ui2.AnalyticsTracker
import app.ui2.DisplayHelper
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.RequestState

class ReferralHistoryFragment : ReferralHistoryFragmentBase(R.layout.fragment_referral_history) {

    private val binding by viewBinding(FragmentReferralHistoryBinding::bind)

    /**
     * The view model is built through its assisted factory so that the fragment's arguments bundle
     * reaches its constructor. requireArguments throws if the fragment was created without
     * arguments.
     */
    private val viewModel by viewModels<ReferralHistoryViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<ReferralHistoryViewModel.Factory> { assistedFactory ->
                assistedFactory.create(requireArguments())
            }
        }
    )

    @HiltViewModel(assistedFactory = ReferralHistoryViewModel.Factory::class)
    class ReferralHistoryViewModel @AssistedInject constructor(
        @Assisted arguments: Bundle,
        private val network: MerchantWalletApi
    ) : ScopedViewModel() {

        // The arguments must hold a Referral under "referral_model", or construction throws.
        val referral = arguments.getParcelable<Referral>("referral_model")!!
        // Null means nothing has been emitted yet. The collector treats null like an idle state:
        // no list change and no spinner.
        val historyFlow = MutableStateFlow<RequestState<List<ReferralHistoryResponse>>?>(null)

        init {
            // Loading starts as soon as the view model exists, so the first screen fills without a
            // user refresh.
            fetchReferralHistory()
        }

        fun fetchReferralHistory() {
            scope.launch(Dispatchers.IO) {
                // With no card id, no request is made and nothing is emitted, so the flow keeps
                // its previous value.
                referral.cardId()?.let { cardId ->
                    historyFlow.emit(RequestState.Loading)

                    // The call's result is mapped to its data list. Only Success and Failure
                    // update the flow; any other outcome leaves it unchanged.
                    stateNetworkCall {
                        network.getReferralHistories(cardId = cardId)
                    }
                        .map { it.data }
                        .let { outcome ->
                            when (outcome) {
                                is Outcome.Success -> {
                                    historyFlow.emit(RequestState.Success(outcome.value))
                                }
                                is Outcome.Failure -> {
                                    historyFlow.emit(RequestState.Error(outcome))
                                }
                                else -> {}
                            }
                        }
                }
            }
        }

        @AssistedFactory
        interface Factory {
            fun create(arguments: Bundle): ReferralHistoryViewModel
        }
    }

    private fun onRefresh() {
        viewModel.fetchReferralHistory()
    }

    private fun onBackClicked(view: View) {
        // Goes back through the activity's back handling. Does nothing once the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun onShareClicked(sheet: ReferralShareSheet, view: View) {
        // Stops the same sheet instance from being added twice. showNow commits at once, so
        // isAdded is already true on a quick second tap.
        if (!sheet.isAdded) {
            sheet.showNow(childFragmentManager, "SHARE")
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the detail screen or from the background logs
        // the view again.
        val bundle = AnalyticsTracker.EventBundles.referralBundle(viewModel.referral)
        AnalyticsTracker.instance.logViewEvent("Referral History", bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
        }

        val dividerDrawable = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.divider_list
        )
        binding.rvPayment.addItemDecoration(
            DrawableItemDecoration(dividerDrawable)
        )

        binding.rvPayment.layoutManager = LinearLayoutManager(activity)
        view.initToolbar(R.string.referral_history_title)

        // The login type is handed to the adapter, which uses it to format each entry's contact
        // text.
        val loginType = (requireActivity().application as TadaApp).getLoginType()

        // The detail screen gets the tapped entry plus the reward name from the referral this
        // screen was opened for.
        val adapter = ReferralHistoryAdapter(loginType) { item ->
            navigate(
                R.id.actionDetail, bundleOf(
                    "args-detail" to item,
                    "args-reward-name" to viewModel.referral.rewardName
                )
            )
        }
        binding.rvPayment.adapter = adapter

        val referral = viewModel.referral
        // For the "Normal" perk type the button only leaves the screen. Every other type opens a
        // share sheet, built once per view and reused on each tap.
        if (referral.perkType == "Normal") {
            binding.btnShareMore.setOnClickListener {
                onBackClicked(it)
            }
        } else {
            val shareFragment = ReferralShareSheet.newInstance(referral)
            binding.btnShareMore.setOnClickListener {
                onShareClicked(shareFragment, it)
            }
        }

        // Keep the last rows scrollable past the share button
        view.doOnLayout {
            // Example: a visible button 48px tall with a 16px bottom margin gives 64px, and 8dp is
            // added below. A hidden button gives only the 8dp.
            val paddingBottom = if (binding.btnShareMore.isVisible) {
                binding.btnShareMore.height + ((binding.btnShareMore.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            } else {
                0
            }

            binding.rvPayment.setPadding(
                binding.rvPayment.paddingLeft,
                binding.rvPayment.paddingTop,
                binding.rvPayment.paddingRight,
                paddingBottom + dpToPxInt(8)
            )
        }

        // Collection is bound to the view's lifecycle scope, so it stops when the view is
        // destroyed and restarts with a new view.
        viewModel.historyFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state is RequestState.Success) {
                val list = state.data
                // An empty result shows the empty state. The adapter would report zero rows in
                // that case anyway, with no footer.
                if (list.isNotEmpty()) {
                    adapter.setItems(list)
                    adapter.notifyDataSetChanged()
                    if (adapter.itemCount > 0) {
                        binding.llEmptyState.invisible()
                        binding.rvPayment.show()
                    } else {
                        binding.rvPayment.invisible()
                        binding.llEmptyState.show()
                    }
                } else {
                    binding.llEmptyState.show()
                    binding.rvPayment.invisible()
                }
            } else if (state is RequestState.Error) {
                // Errors leave the current list as it is and hand the failure to the shared state
                // display.
                showStateForFragment(state.error)
            }
            // The spinner follows Loading only. Null, Success and Error all stop it, including a
            // refresh the user started by swiping.
            binding.swipeRefresh.isRefreshing = state is RequestState.Loading

            if (state is RequestState.Loading) {
                // Hides the empty state while a request is running, so it does not show alongside
                // the spinner.
                binding.llEmptyState.invisible()
            }
        }

        // Logged once per view creation, separate from the view event logged in onStart.
        AnalyticsTracker.instance.logEvent("view_my_referral")
    }

    class ReferralHistoryAdapter(
        val loginBy: String,
        val onItemClick: (ReferralHistoryResponse) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        companion object {
            /**
             * Entry rows use view type 1. The footer is the only row of type 2.
             */
            const val TYPE_FOOTER = 2
        }

        private var items = listOf<ReferralHistoryResponse>()

        /**
         * Sends no change notification; the caller must notify the adapter, as the collector does
         * with notifyDataSetChanged.
         */
        fun setItems(newItems: List<ReferralHistoryResponse>) {
            items = newItems
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is always the footer. With 3 items, itemCount is 4, so position 3
            // is the footer and positions 0 to 2 are entries.
            return if (position == itemCount - 1) {
                TYPE_FOOTER
            } else {
                1
            }
        }

        // One extra row for the footer, none at all when the list is empty
        override fun getItemCount(): Int {
            return if (items.isNotEmpty()) items.size + 1 else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                // Only positions inside the list are bound, so a position past the entries never
                // indexes items.
                if (position < items.size) {
                    holder.bind(items[position])
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == TYPE_FOOTER) {
                FooterViewHolder(parent)
            } else {
                ItemViewHolder(parent)
            }
        }

        inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_frame_text, parent, false
            )
        ) {
            private val binding = FrameTextBinding.bind(itemView)
            /**
             * Captured once per holder so that a recycled row moving from a known status to an
             * unknown one gets its original background back.
             */
            private val defaultSubtitleBackground = binding.subtitleText.background

            fun bind(item: ReferralHistoryResponse) = with(itemView) {
                val context = itemView.context
                val statusRes = intArrayOf(
                    R.string.made_a_purchase_status,
                    R.string.registered_status,
                    R.string.pending_status,
                    R.string.failed_status
                )
                // Status matching ignores case. Any other status is shown as its raw text on the
                // default background.
                val status = when {
                    item.status.equals("Made a Purchase", true) -> {
                        binding.subtitleText.setBackgroundResource(R.drawable.chip_green_100)
                        context.getString(statusRes[0])
                    }
                    item.status.equals("Registered", true) -> {
                        binding.subtitleText.setBackgroundResource(R.drawable.chip_blue_100)
                        context.getString(statusRes[1])
                    }
                    item.status.equals("Pending", true) -> {
                        binding.subtitleText.setBackgroundResource(R.drawable.chip_orange_100)
                        context.getString(statusRes[2])
                    }
                    item.status.equals("Failed", true) -> {
                        binding.subtitleText.setBackgroundResource(R.drawable.chip_red_100)
                        context.getString(statusRes[3])
                    }
                    else -> {
                        binding.subtitleText.background = defaultSubtitleBackground
                        item.status
                    }
                }

                // The contact line depends on the login type passed into the adapter.
                binding.footerText.text = DisplayHelper.getReferralContact(item, loginBy)
                binding.subtitleText.text = status
                // Both the whole row and the title open the detail. The title gets its own
                // listener because it would otherwise receive the tap itself.
                setOnClickListener {
                    onItemClick(item)
                }
                binding.titleText.setOnClickListener {
                    onItemClick(item)
                }
            }
        }

        /**
         * The footer shows only its static layout and is never bound to data.
         */
        inner class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_frame_text_footer, parent, false
            )
        )
    }
}
