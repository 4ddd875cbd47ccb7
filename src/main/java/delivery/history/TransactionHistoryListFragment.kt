/*
 * Shows the transaction history of one card as a paged list, with a nested view model that builds
 * the list. The activity-scoped CardDetailViewModel supplies the card detail repository used to
 * create the list view model. The view model turns each card detail into a paged listing, and the
 * fragment submits those pages to the adapter. An adapter data observer reports the item count
 * back to the view model. The view model combines that count with the network state into render
 * states, which drive the progress bar and the empty header.
 */
package delivery.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.CardDetailRepo
import app.carddetail.TransactionRepo
import app.datasource.TransactionsDataSourceFactory
import app.listing.Listing
import app.merchant.api.Outcome
import app.wallet.model2.TransactionList
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import app.ui.binding2.RecyclerListBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.transactions.detail.TrxDetailActivity
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import by.kirich1409.viewbindingdelegate.viewBinding
class TransactionHistoryListFragment : BaseFragment(R.layout.fragment_transaction_history_list) {

    private val binding by viewBinding(RecyclerListBinding::bind)

    private val detailViewModel: CardDetailViewModel by activityViewModels()

    /**
     * Created through a Hilt creation callback that passes the activity view model's repository,
     * so both screens read the same card detail source.
     */
    private val listViewModel: TransactionListViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<TransactionListViewModel.Factory> {
                it.create(detailViewModel.cardDetailRepo)
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows with an order number open the order detail, and all others open the transaction
        // detail by id; the card number is null if the card detail has not loaded yet.
        val adapter = HistoryAdapter {
            if (it.orderNumber != null) {
                navigate(
                    R.id.showTrxDetail, TrxDetailActivity.createOrderIntent(
                        requireContext(), it.orderNumber, detailViewModel.cardDetail.value?.number
                    ).extras
                )
            } else {
                navigate(
                    R.id.showTrxDetail, TrxDetailActivity.createTransactionIntent(
                        binding.root.context, it.id, false, detailViewModel.cardDetail.value?.number
                    ).extras
                )
            }
        }

        // Only inserts and removals refresh the count, so in-place item changes never reach
        // setItemCount.
        val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateItemCount()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateItemCount()
            }

            private fun updateItemCount() {
                listViewModel.setItemCount(adapter.itemCount)
            }
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)

        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        listViewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // Collection pauses while the view is below STARTED and resumes with the next emitted
        // state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            listViewModel.renderStateFlow.collect { listState ->
                when (listState) {
                    is TransactionListViewModel.ListRenderState.Empty -> {
                        binding.progressBar.visibility = View.GONE
                        // Empty and Content run the same steps, because updateEmptyState reads the
                        // adapter's own item count instead of the render state.
                        updateEmptyState()
                    }
                    is TransactionListViewModel.ListRenderState.Content -> {
                        binding.progressBar.visibility = View.GONE
                        updateEmptyState()
                    }
                    is TransactionListViewModel.ListRenderState.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Shows the header only when the adapter exists and holds zero items; the icon is reset on
     * every call.
     */
    private fun updateEmptyState() {
        val emptyList =
            binding.recyclerView.adapter != null && binding.recyclerView.adapter!!.itemCount == 0
        if (emptyList) {
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        binding.emptyIcon.setImageResource(R.drawable.ic_transactions)
    }

    class TransactionListViewModel(
        cardDetailRepo: CardDetailRepo,
        transactionRepo: TransactionRepo
    ) : ScopedViewModel() {

        private val cardDetailRepository = cardDetailRepo
        private val transactionRepository = transactionRepo

        private val cardDetail: LiveData<CardDetail?> = cardDetailRepo.cardDetail

        // Rebuilds the paged transaction listing whenever the card detail changes
        private val cardListing = cardDetail.switchMap { card ->
            liveData(context = coroutineContext) {
                // When the card or its masked id is null, nothing is emitted, so the paged list
                // and the network state stay without a value for that card.
                if (card != null && card.card != null && card.card.maskedId != null) {
                    val sourceFactory = TransactionsDataSourceFactory(
                        card.card.maskedId, transactionRepository, scope
                    )
                    // The initial load uses one page of 25 instead of the library's larger default
                    // hint; placeholders let the adapter count unloaded positions when the source
                    // reports a total.
                    val config = PagedList.Config.Builder().setPageSize(25)
                        .setEnablePlaceholders(true)
                        .setInitialLoadSizeHint(25).build()
                    val pagedList = LivePagedListBuilder(sourceFactory, config)
                        .setInitialLoadKey(0).build()
                    // The factory's current data source decides both states, so after an
                    // invalidation they follow the new source's load states.
                    val refreshState = sourceFactory.dataSourceLiveData.switchMap { it.afterLoadState }
                    val loadState =
                        sourceFactory.dataSourceLiveData.switchMap { it.initialLoadState }

                    // The refresh action invalidates the current data source, which makes the
                    // LivePagedListBuilder create a fresh one from the factory.
                    emit(Listing(pagedList, refreshState, {
                        sourceFactory.dataSourceLiveData.value?.invalidate()
                    }, loadState))
                }
            }
        }

        private val networkState = cardListing.switchMap {
            it.refreshState
        }

        private val itemCount = MutableLiveData(0)

        private val pagingState: LiveData<PagedList<TransactionList>> = cardListing.switchMap {
            it.pagedList
        }

        /**
         * combine emits only after both sources have emitted once. For example, Idle network gives
         * Loading whatever the count is, a finished load with count 0 gives Empty, and a count of
         * 12 gives Content.
         */
        private val renderState: Flow<ListRenderState> =
            combine(itemCount.asFlow(), networkState.asFlow(), {
                itemSize, networkState ->
                when {
                    networkState is Outcome.Idle -> ListRenderState.Loading
                    itemSize == null || itemSize != 0 -> ListRenderState.Content
                    else -> ListRenderState.Empty
                }
            })

        val pagedList
            get() = pagingState

        val renderStateFlow
            get() = renderState

        fun setItemCount(value: Int) {
            // postValue works from any thread, but when several posts arrive before the main
            // thread runs, only the last value is delivered.
            itemCount.postValue(value)
        }

        sealed class ListRenderState {
            object Empty : ListRenderState()
            object Content : ListRenderState()
            object Loading : ListRenderState()
        }

        interface Factory {
            /**
             * Receives only the card detail repository; the fragment calls it with the activity
             * view model's repository when the view model is created.
             */
            fun create(cardDetailRepo: CardDetailRepo): TransactionListViewModel
        }
    }
}
