/*
 * Shows a filterable, paged list of past target-achievement missions for the card held by the
 * activity's card-detail view model. The nested view model builds a chain of state flows. The year
 * list loads at creation, and the current year loads the cycle list. The current cycle loads the
 * period list, and card detail, period and status together produce a new paged mission listing.
 * The fragment collects these flows to label the four filter buttons and show errors. Each button
 * opens a picker sheet that writes the choice back into the matching selected flow, which restarts
 * the stages after it.
 */
package delivery.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.OptionPickerSheet
import app.bottomsheet.OptionPickerSheet.OptionItem
import app.bottomsheet.OptionPickerSheet.PickerOptions
import app.carddetail.CardDetailRepo
import app.carddetail.TargetAchievementRepo
import app.datasource.flow.collectIn
import app.merchant.api.Outcome
import app.ui2.capitalizeWords
import app.ui2.showError
import app.ui2.showState
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.databinding.FragmentTargetAchievementHistoryListBinding
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementAdapter
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementDetailFragment
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import com.eldarel.wallet.utils.showToast
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mission.MissionPeriod
import by.kirich1409.viewbindingdelegate.viewBinding
class TargetAchievementHistoryListFragment :
    ViewBindingBaseFragment(R.layout.fragment_target_achievement_history_list) {

    /**
     * Scoped to the host activity, so it outlives this fragment; its cardDetailRepo is what the
     * history view model receives through the assisted factory.
     */
    private val viewModel by activityViewModels<CardDetailViewModel>()

    /**
     * The creation callback reads viewModel.cardDetailRepo, so the activity view model is created
     * before this one, and the history view model's init needs that repo's card detail to be
     * loaded already.
     */
    private val historyViewModel by viewModels<TargetAchievementHistoryViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<TargetAchievementHistoryViewModel.Factory> { factory ->
                factory.create(viewModel.cardDetailRepo)
            }
        }
    )

    private val binding by viewBinding(FragmentTargetAchievementHistoryListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The card number is read when an item is tapped, not when the adapter is built; a
            // null or blank number shows a generic error toast and skips navigation.
            val adapter = TargetAchievementAdapter(true) {
                val cardId = viewModel.cardDetail.value?.card?.no
                if (cardId.isNullOrBlank()) {
                    showToast(R.string.generic_error)
                    return@TargetAchievementAdapter
                }
                navigate(
                    R.id.targetAchievementHistoryListFragment,
                    TargetAchievementDetailFragment.newInstance(it, cardId)
                )
            }
            recyclerView.adapter = adapter

            buttonFour.setOnClickListener {
                onYearClick(it)
            }
            buttonOne.setOnClickListener {
                onCycleClick(it)
            }
            buttonTwo.setOnClickListener {
                onPeriodClick(it)
            }
            buttonThree.setOnClickListener {
                onStatusClick(it)
            }

            // Only failures react here, and they hide the list through showErrorState; the year
            // button text comes from currentYear instead of this request's data.
            historyViewModel.yearRequest.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it is RequestState.Error) {
                    showErrorState(it.error)
                }
            }

            historyViewModel.currentYear.collectIn(viewLifecycleOwner.lifecycleScope) { year ->
                buttonFour.text = year?.toString()
            }

            // The selected cycle is observed again each time a new cycle list arrives
            var jobHolder: Job? = null
            // Each successful cycle list cancels the previous currentCycle collector before
            // launching a new one, so at most one collector writes the cycle button text.
            historyViewModel.cycleListFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
                if (state is RequestState.Success) {
                    jobHolder?.cancel()
                    jobHolder = viewLifecycleOwner.lifecycleScope.launch {
                        historyViewModel.currentCycle.collect { cycle ->
                            buttonOne.text = cycle?.let { getString(it.stringRes) }
                        }
                    }
                } else if (state is RequestState.Error) {
                    // Cycle and period failures go through showError, unlike year failures, which
                    // use showErrorState.
                    showError(state.error)
                }
            }
            historyViewModel.periodListFlow.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
                if (state is RequestState.Error) {
                    showError(state.error)
                }
            }
            historyViewModel.currentPeriod.collectIn(viewLifecycleOwner.lifecycleScope) { period ->
                buttonTwo.text = period?.label
            }
            historyViewModel.statusFlow.collectIn(viewLifecycleOwner.lifecycleScope) { status ->
                buttonThree.text = status?.capitalizeWords()
            }
            var clearPagedObservers: (() -> Unit)? = null
            var clearListObservers: (() -> Unit)? = null
            // missionList is a cold flow, so each new view restarts it and gets a fresh LiveData;
            // the observers of the previous LiveData and its paged list are removed first so an
            // older listing can no longer submit pages into the adapter.
            historyViewModel.missionList.collectIn(viewLifecycleOwner.lifecycleScope) { missionList ->
                clearListObservers?.invoke()
                clearPagedObservers?.invoke()
                // Every listing replaces the paged list that feeds the adapter, dropping the
                // observer of the one before it.
                missionList.observe(viewLifecycleOwner) { listing ->
                    clearPagedObservers?.invoke()
                    listing.pagedList.observe(viewLifecycleOwner) {
                        adapter.submitList(it)
                    }
                    clearPagedObservers = { listing.pagedList.removeObservers(viewLifecycleOwner) }
                }
                clearListObservers = { missionList.removeObservers(viewLifecycleOwner) }
            }
        }
    }

    /**
     * Used only when the year request fails.
     */
    private fun showErrorState(error: Outcome<*>) {
        with(binding) {
            showState(error) {
                recyclerView.isVisible = false
            }
        }
    }

    /**
     * Does nothing until the year request has succeeded; if the current year is not in the list,
     * indexOf gives -1 as the selected position.
     */
    private fun onYearClick(view: View) {
        val state = historyViewModel.yearRequest.value
        val list = (if (state is RequestState.Success) state.data else null) ?: return
        val selectedIndex = list.indexOf(historyViewModel.currentYear.value)
        OptionPickerSheet.newInstance(
            PickerOptions(
                title = getString(R.string.label_pick_year),
                selectedPos = selectedIndex,
                enableReset = false
            ),
            list.map {
                OptionItem(label = it.toString())
            }
        ) { index ->
            historyViewModel.selectedYear.value = index?.let { list[it] }
        }.show(childFragmentManager, "years")
    }

    /**
     * Reset is enabled, so the picker may return a null index; that stores null in selectedCycle,
     * currentCycle follows it to null, and periodListFlow skips null cycles, so no period request
     * is made.
     */
    private fun onCycleClick(view: View) {
        val state = historyViewModel.cycleListFlow.value
        val list = (if (state is RequestState.Success) state.data else null) ?: return
        val selectedIndex = list.indexOf(historyViewModel.currentCycle.value)
        OptionPickerSheet.newInstance(
            PickerOptions(
                title = getString(R.string.label_pick_target_type),
                selectedPos = selectedIndex,
                enableReset = true
            ),
            list.map {
                OptionItem(label = getString(it.stringRes))
            }
        ) { index ->
            historyViewModel.selectedCycle.value = null
            historyViewModel.selectedCycle.value = index?.let { list[it] }
        }.show(childFragmentManager, "cycles")
    }

    /**
     * A null index from reset stores null in selectedPeriod, and missionListPaging then receives a
     * null period.
     */
    private fun onPeriodClick(view: View) {
        val state = historyViewModel.periodListFlow.value
        val list = (if (state is RequestState.Success) state.data else null) ?: return
        val selectedIndex = list.indexOf(historyViewModel.currentPeriod.value)
        OptionPickerSheet.newInstance(
            PickerOptions(
                title = getString(R.string.label_pick_period),
                selectedPos = selectedIndex,
                enableReset = true
            ),
            list.map {
                OptionItem(label = it.label)
            }
        ) { index ->
            historyViewModel.selectedPeriod.value = null
            historyViewModel.selectedPeriod.value = index?.let { list[it] }
        }.show(childFragmentManager, "periods")
    }

    /**
     * The status list is fixed, so this picker is available without any request; writing
     * statusFlow makes missionList build a new listing, except when the value equals the current
     * one, since MutableStateFlow drops equal values.
     */
    private fun onStatusClick(view: View) {
        val list = historyViewModel.statusList
        val selectedIndex = list.indexOf(historyViewModel.statusFlow.value)
        OptionPickerSheet.newInstance(
            PickerOptions(
                title = getString(R.string.label_pick_status),
                selectedPos = selectedIndex,
                enableReset = true
            ),
            list.map {
                OptionItem(label = it.capitalizeWords())
            }
        ) { index ->
            historyViewModel.statusFlow.value = index?.let { list[it] }
        }.show(childFragmentManager, "status")
    }

    @HiltViewModel(assistedFactory = TargetAchievementHistoryViewModel.Factory::class)
    class TargetAchievementHistoryViewModel @AssistedInject constructor(
        @Assisted private val cardDetailRepo: CardDetailRepo,
        private val repo: TargetAchievementRepo
    ) : ScopedViewModel() {

        init {
            // Init blocks and property initializers run in declaration order, so the masked id is
            // set before the eagerly started flows below send their first request; the !! throws
            // during creation if card detail or its masked id is still null.
            repo.setCardMaskedId(cardDetailRepo.cardDetail.value?.card?.maskedId!!)
        }

        /**
         * Started eagerly, so the value is null until Loading is emitted; Loading is followed by
         * exactly one Success or Error, and any outcome that is not Success is cast to Failure.
         */
        val yearRequest = flow<RequestState<List<Int>>> {
            emit(RequestState.Loading)
            val result = repo.yearsRequest()
            if (result is ApiOutcome.Success) {
                emit(RequestState.Success(result.result))
            } else {
                emit(RequestState.Error((result as ApiOutcome.Failure).error))
            }
        }.stateIn(scope, SharingStarted.Eagerly, null)
        val selectedYear = MutableStateFlow<Int?>(null)
        /**
         * The first year of a successful list and any user pick are merged, and the latest
         * emission wins. For example, if the list [a, b] arrives, the current year is a; picking b
         * makes it b. An empty list contributes nothing.
         */
        val currentYear = merge(
            yearRequest.mapNotNull { state ->
                if (state is RequestState.Success) state.data.firstOrNull() else null
            },
            selectedYear
        ).stateIn(scope, SharingStarted.Eagerly, null)
        /**
         * Each non-null year triggers one cycle request inside the collector, so a year that
         * changes mid-request is handled only after that request returns, and years in between are
         * conflated away by the state flow.
         */
        val cycleListFlow = flow<RequestState<List<Cycle>>> {
            currentYear.filterNotNull().collect { year ->
                emit(RequestState.Loading)
                val result = repo.cycleRequest(year)
                if (result is ApiOutcome.Success) {
                    emit(RequestState.Success(result.result))
                } else {
                    emit(RequestState.Error((result as ApiOutcome.Failure).error))
                }
            }
        }.stateIn(scope, SharingStarted.Eagerly, null)
        val selectedCycle = MutableStateFlow<Cycle?>(null)
        /**
         * A newly loaded cycle list resets the current cycle to its first entry, overriding an
         * earlier pick.
         */
        val currentCycle = merge(
            cycleListFlow.mapNotNull { state ->
                if (state is RequestState.Success) state.data.firstOrNull() else null
            },
            selectedCycle
        ).stateIn(scope, SharingStarted.Eagerly, null)
        val periodListFlow = flow<RequestState<List<MissionPeriod>>> {
            currentCycle.filterNotNull().collect { cycle ->
                emit(RequestState.Loading)
                // The year is a snapshot taken when the cycle arrives; a null year becomes a
                // failure message instead of a request.
                val year = currentYear.value
                val result = if (year == null) {
                    ApiOutcome.Failure(Outcome.Failure.Message("null year"))
                } else {
                    repo.periodRequest(year, cycle)
                }
                if (result is ApiOutcome.Success) {
                    emit(RequestState.Success(result.result))
                } else {
                    emit(RequestState.Error((result as ApiOutcome.Failure).error))
                }
            }
        }.stateIn(scope, SharingStarted.Eagerly, null)
        val selectedPeriod = MutableStateFlow<MissionPeriod?>(null)
        /**
         * Every cycle emission maps to null, so a cycle change clears the period, and only a later
         * pick sets it again.
         */
        val currentPeriod = merge(
            currentCycle.map<Cycle?, MissionPeriod?> { null },
            selectedPeriod
        ).stateIn(scope, SharingStarted.Eagerly, null)
        val statusList = listOf("completed", "failed")
        val statusFlow = MutableStateFlow<String?>(null)
        /**
         * Re-runs when card detail changes (repeated equal values are dropped) or when period or
         * status change. Null card detail emits nothing. Each run emits a new paging object built
         * with the merchant's currency format, which is null when there is no merchant.
         */
        val missionList = combineTransform(
            cardDetailRepo.cardDetailFlow.distinctUntilChanged(),
            currentPeriod,
            statusFlow
        ) { cardDetail, period, status ->
            if (cardDetail == null) {
                return@combineTransform
            }
            val currency = cardDetail.merchant?.getCurrencyFormat()
            emit(repo.missionListPaging(coroutineContext, currency, period, true, status))
        }

        /**
         * Hilt builds the view model through this interface; the card repo is its only runtime
         * argument, and TargetAchievementRepo is injected.
         */
        @AssistedFactory
        fun interface Factory {
            fun create(cardDetailRepo: CardDetailRepo): TargetAchievementHistoryViewModel
        }
    }
}
