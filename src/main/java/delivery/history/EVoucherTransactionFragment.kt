/*
 * Shows a paged list of e-voucher transactions for the card held by the activity-scoped card
 * detail view model, and opens a transaction detail screen when a row is tapped. The nested view
 * model turns each card detail value into a Listing built from a paging data source factory,
 * exposing the paged list and the initial load state. The fragment reports the adapter's item
 * count back to the view model. The view model combines that count with the load state into a
 * Loading, Ready or Empty state, which drives the progress bar and the empty header.
 */
package delivery.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import app.ui.binding2.RecyclerListBinding
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import app.datasource.EVoucherTransactionDataSourceFactory
import kotlinx.coroutines.flow.combine
import app.listing.Listing
import app.carddetail.CardDetailRepo
import app.carddetail.EVoucherRepo
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class EVoucherTransactionFragment : BaseFragment(R.layout.fragment_transaction_history_list) {

    private val cardDetailViewModel: CardDetailViewModel by activityViewModels()

    /**
     * The factory receives the repo of the activity-scoped card detail view model, so both read
     * the same card detail source. That activity view model must therefore be available when this
     * one is first created.
     */
    private val viewModel: EVoucherViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<EVoucherViewModel.Factory> {
                it.create(cardDetailViewModel.cardDetailRepo)
            }
        }
    )

    class EVoucherViewModel(
        private val cardDetailRepo: CardDetailRepo,
        private val eVoucherRepo: EVoucherRepo,
    ) : ScopedViewModel() {

        val cardDetail = cardDetailRepo.cardDetail

        private val itemCount = MutableLiveData<Int>(0)

        // Each new card detail value yields a fresh Listing. If the card or its masked id is null,
        // nothing is emitted, so pagingData stays unset. State also emits nothing, because combine
        // waits for a value from refreshState.
        private val listing = cardDetail.switchMap { cardDetail ->
            liveData(coroutineContext) {
                cardDetail?.card?.maskedId?.let { cardId ->
                    val dataSourceFactory =
                        EVoucherTransactionDataSourceFactory(cardId, eVoucherRepo, scope)

                    // Pages and the initial load are both 25 items, prefetching starts 25
                    // positions ahead, placeholders are enabled, and loading begins at key 0.
                    val pagedList = PagedList
                        .Config
                        .Builder()
                        .setPageSize(NETWORK_PAGE_SIZE)
                        .setInitialLoadSizeHint(NETWORK_PAGE_SIZE)
                        .setEnablePlaceholders(true)
                        .setPrefetchDistance(NETWORK_PAGE_SIZE)
                        .build()
                        .let { config ->
                        LivePagedListBuilder(dataSourceFactory, config)
                            .setInitialLoadKey(0)
                            .build()
                    }

                    // Invalidating the current data source makes LivePagedListBuilder request a
                    // new one from the factory, so loading restarts from the initial key.
                    val refresh: () -> Unit = { dataSourceFactory.sourceLiveData.value?.invalidate() }

                    // Both states use switchMap over sourceLiveData, so after an invalidate they
                    // follow the newest data source instead of the discarded one.
                    val networkState = dataSourceFactory.sourceLiveData.switchMap { it.afterLoadState }
                    val refreshState = dataSourceFactory.sourceLiveData.switchMap { it.initialLoadState }

                    emit(Listing(pagedList, networkState, refresh, refreshState))
                }
            }
        }

        private val refreshState = listing.switchMap { it.refreshState }
        val pagingData = listing.switchMap { it.pagedList }

        // An Idle refresh state takes precedence over the count, so count 0 with Idle gives
        // Loading. With any other outcome, a count of 3 gives Ready and a count of 0 gives Empty.
        // The count starts at 0.
        val state = itemCount.asFlow().combine(refreshState.asFlow()) { itemCount, refreshState ->
            when {
                refreshState is Outcome.Idle -> UiState.Loading
                itemCount == null || itemCount != 0 -> UiState.Ready
                else -> UiState.Empty
            }
        }

        fun setItemCount(size: Int) {
            // postValue may merge several quick calls into one update, so only the latest count is
            // guaranteed to arrive.
            itemCount.postValue(size)
        }

        sealed class UiState {
            object Empty : UiState()
            object Ready : UiState()
            object Loading : UiState()
        }

        interface Factory {
            fun create(
                cardDetailRepo: CardDetailRepo,
            ): EVoucherViewModel
        }

        companion object {
            private const val NETWORK_PAGE_SIZE = 25
        }
    }

    private val binding by viewBinding(RecyclerListBinding::bind)

    private fun renderEmptyState() = with(binding) {
        // The header is shown only when the adapter holds zero items. A null adapter makes the
        // comparison false, which hides the header.
        headerLayout.isVisible = recyclerView.adapter?.itemCount == 0
        emptyIcon.setImageResource(R.drawable.ic_results_empty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val adapter = HistoryAdapter2(
                onItemClick = {
                    navigate(
                        R.id.action_history_to_trx_detail,
                        TrxDetailActivity.createEvoucherIntent(
                            requireContext(),
                            it.id,
                            viewModel.cardDetail.value?.card?.no
                        ).extras
                    )
                }
            )

            // Reports the adapter's item count to the view model whenever items are added or removed
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Both inserts and removals resend the adapter's whole count rather than the size
                // of the change. Changes and moves are not observed.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    updateItemCount()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    updateItemCount()
                }

                fun updateItemCount() {
                    viewModel.setItemCount(adapter.itemCount)
                }
            })

            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

            // Observes
            viewModel.pagingData.observe(viewLifecycleOwner) { adapter.submitList(it) }

            // launchWhenStarted pauses collection while the view lifecycle is below STARTED and
            // resumes it afterwards.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect {
                    when (it) {
                        // Empty and Ready are handled the same way here. The header's visibility
                        // comes from the adapter's count in renderEmptyState, not from which state
                        // arrived.
                        EVoucherViewModel.UiState.Loading -> progressBar.isVisible = true
                        else -> {
                            progressBar.isVisible = false
                            renderEmptyState()
                        }
                    }
                }
            }
        }
    }
}
