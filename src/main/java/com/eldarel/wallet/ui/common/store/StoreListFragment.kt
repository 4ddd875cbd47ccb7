/*
 * Shows a searchable, paged list of one distributor's stores, with a loading shimmer, a result
 * count and an empty message, and opens a tapped store in maps. The fragment forwards search text
 * and swipe-to-refresh to the nested view model. Each time the query changes, the view model
 * builds a new paged listing and exposes the paged stores plus a combined list state. An adapter
 * observer reports the adapter's item count back to the view model, and that count feeds the state
 * flow that drives the shimmer, list, error text and counter. The location permission is requested
 * on first display unless the view model's refresh flag is already set.
 */
package com.eldarel.wallet.ui.common.store

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.DistributionRepo
import app.datasource.StoreDataSourceFactory
import app.listing.Listing
import app.merchant.api.Outcome
import app.wallet.model2.Distributor
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.base.openStoreInMaps
import com.eldarel.wallet.databinding.FragmentStoreListBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import decoration.ItemDividerDecoration
import kotlinx.coroutines.flow.combine
import helpers.onTextChanged
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import by.kirich1409.viewbindingdelegate.viewBinding
class StoreListFragment : StoreHiltFragment(R.layout.fragment_store_list),
    EasyPermissions.RationaleCallbacks {

    companion object {
        /**
         * Builds the fragment arguments; the view model reads the Distributor back from saved
         * state under the same "distributor" key, so the key must match on both sides.
         */
        fun createArgs(data: CardDetail.Program.Distributor) = bundleOf(
            "distributor" to Distributor(data.id, data.brand, data.address)
        )
    }

    private val binding by viewBinding(FragmentStoreListBinding::bind)

    private val viewModel by viewModels<StoreListViewModel>()

    /**
     * The flag lives in the view model, which outlives view recreation, so once it is set the
     * permission prompt in onViewCreated is not shown again.
     */
    private fun requestRefresh() {
        viewModel.isRefreshing = true
    }

    override fun onRationaleAccepted(requestCode: Int) {}

    /**
     * A denied rationale counts as answered, so the prompt is not repeated on the next view
     * creation.
     */
    override fun onRationaleDenied(requestCode: Int) {
        requestRefresh()
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            setupToolbar()
            rvStoreList.layoutManager = LinearLayoutManager(view.context)
            // Retry invalidates the current data source; the spinner is cleared only when states
            // later emits a non-Loading state.
            srlSwipeRefersh.setOnRefreshListener {
                viewModel.retry()
            }

            // setSearchQuery turns blank text into null, so clearing the field reloads the
            // unfiltered list.
            searchEditText.onTextChanged {
                viewModel.setSearchQuery(it?.toString())
            }

            rvStoreList.addItemDecoration(ItemDividerDecoration(context, 1, false))
            val adapter = StoreListAdapter {
                openStoreInMaps(it)
            }
            // Without this observer the view model's item count stays 0, and after loading, states
            // could only report Empty.
            adapter.registerAdapterDataObserver(ItemCountObserver(adapter))

            rvStoreList.adapter = adapter

            // 112 is the request code of the location permission request
            if (viewModel.isRefreshing.not() && EasyPermissions.hasPermissions(
                    requireActivity().application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).not()
            ) {
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        this@StoreListFragment,
                        112,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ).setRationale("${getString(R.string.message_require_permission_location)}\n${getString(R.string.store_locator_needs_location_access)}")
                        .build()
                )
            }

            // Each query produces a new PagedList LiveData, but switchMap in the view model lets
            // this single observer follow all of them.
            viewModel.pagedStores.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }

            // launchWhenStarted suspends collection while the view lifecycle is below STARTED, so
            // view updates run only on a started view.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.states.collect {
                    when (it) {
                        is StoreListViewModel.ListState.Loading -> {
                            shimmerLayout.show()
                            shimmerLayout.startShimmerAnimation()
                            rvStoreList.hide()
                        }
                        else -> {
                            shimmerLayout.hide()
                            shimmerLayout.stopShimmerAnimation()
                            rvStoreList.show()
                            srlSwipeRefersh.isRefreshing = false

                            // For example, Count(37) hides the error and shows "37", while Empty
                            // shows the empty-store message and "0".
                            when (it) {
                                is StoreListViewModel.ListState.Empty -> {
                                    setErrorVisibility(true, getString(R.string.message_empty_store))
                                    tvResultCount.text = "0"
                                }
                                is StoreListViewModel.ListState.Count -> {
                                    setErrorVisibility(false)
                                    tvResultCount.text = it.count.toString()
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The error text and the list are exclusive: showing one hides the other. The text is only
     * replaced when the error is shown.
     */
    private fun setErrorVisibility(show: Boolean, error: String? = null) {
        binding.apply {
            if (show) {
                rvStoreList.hide()
                tvError.show()
                tvError.text = error
            } else {
                rvStoreList.show()
                tvError.hide()
            }
        }
    }

    fun setupToolbar() {
        binding.apply {
            // The cast throws if the host activity is not an AppCompatActivity. The !! below
            // relies on the action bar set on the line before.
            val activity = (activity as AppCompatActivity)
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar!!.apply {
                setDisplayShowTitleEnabled(false)
                setHomeAsUpIndicator(R.drawable.ic_back_black)
                setDisplayHomeAsUpEnabled(true)
            }
            toolbar.setNavigationIcon(R.drawable.ic_back_black)
            toolbar.setNavigationOnClickListener {
                this@StoreListFragment.activity?.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are dispatched with request code 112 rather than the incoming requestCode, so
        // the callbacks below receive 112.
        EasyPermissions.onRequestPermissionsResult(
            112,
            permissions,
            grantResults,
            object : EasyPermissions.PermissionCallbacks {
                // A grant sets the refresh flag and reloads the current listing through retry.
                override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                    requestRefresh()
                    if (requestCode == 112) {
                        viewModel.retry()
                    }
                }

                override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                    requestRefresh()
                }

                override fun onRequestPermissionsResult(code: Int, perms: Array<out String>, results: IntArray) {
                }
            }
        )
    }

    @SuppressWarnings("NestedBlockDepth")
    class StoreListViewModel(
        savedStateHandle: SavedStateHandle,
        private val repository: DistributionRepo
    ) : ScopedViewModel() {
        /**
         * This flag is true once permission handling is over, and onViewCreated then skips the
         * location prompt.
         */
        var isRefreshing: Boolean = false
        /**
         * This throws if the arguments lack "distributor", so the fragment must be created with
         * createArgs.
         */
        val distributor = savedStateHandle.get<Distributor>("distributor")!!
        private val searchQuery = MutableLiveData<String?>(null)

        private val refreshRequest = MutableLiveData<Boolean>()

        private val refreshRequests: LiveData<Boolean> = refreshRequest

        private val itemCount = MutableLiveData(0)

        /**
         * Each query change builds a fresh StoreDataSourceFactory with that keyword and emits one
         * Listing. switchMap then drops the previous query's LiveData.
         */
        private val listings =
            searchQuery.switchMap {
                liveData(coroutineContext) {
                    val dataSourceFactory =
                        StoreDataSourceFactory(
                            distributor = distributor,
                            repo = repository,
                            scope = scope,
                            keyword = it
                        )

                    // Loads pages of 25 items, with an initial load of 25, and prefetches once the
                    // user is within 50 items of the loaded end.
                    val config = Config(
                        pageSize = 25,
                        prefetchDistance = 50,
                        enablePlaceholders = true,
                        initialLoadSizeHint = 25
                    )

                    // Get pagedItems
                    val data = LivePagedListBuilder<Int, StoreV2>(dataSourceFactory, config)
                        .setInitialLoadKey(0)
                        .build()

                    // Invalidating the current data source makes the builder create a new one from
                    // the factory. If no data source exists yet, this does nothing.
                    val refresh: () -> Unit = {
                        dataSourceFactory.dataSourceLiveData.value?.invalidate()
                    }
                    this.emit(
                        Listing(
                            pagedList = data,
                            loadMoreState = dataSourceFactory.dataSourceLiveData.switchMap {
                                it.afterLoadState
                            },
                            refresh = refresh,
                            refreshState = dataSourceFactory.dataSourceLiveData.switchMap {
                                it.initialLoadState
                            }
                        )
                    )
                }
            }

        /**
         * Follows the initial load state of whichever data source is current for the active query.
         */
        private val loadStates = listings.switchMap { it.refreshState }

        fun retry() {
            // This does nothing until a listing has been emitted.
            listings.value?.refresh?.invoke()
        }

        fun setSearchQuery(query: CharSequence?) {
            // postValue allows calls from any thread. For example, "  ab " is kept untrimmed,
            // while "   " becomes null.
            searchQuery.postValue(
                query?.let {
                    if (it.isBlank()) null else it.toString()
                }
            )
        }

        val pagedStores = listings.switchMap { it.pagedList }

        sealed class ListState {
            object Loading : ListState()
            object Empty : ListState()
            class Count(val count: Int) : ListState()
        }

        /**
         * combine emits only after each flow has emitted once; searchQuery and itemCount start
         * with values, so the first load state triggers the first state. An Idle outcome maps to
         * Loading whatever the count is. Otherwise a size of 12 maps to Count(12), and a size of 0
         * maps to Empty, with or without a query.
         */
        val states = combine(searchQuery.asFlow(), itemCount.asFlow(), loadStates.asFlow()) { query, size, outcome ->
            when {
                outcome is Outcome.Idle -> ListState.Loading
                size != 0 -> ListState.Count(size)
                query != null && query.isNotBlank() -> ListState.Empty
                else -> ListState.Empty
            }
        }

        fun setItemCount(count: Int) {
            // With postValue, only the latest value is delivered when several posts happen before
            // the main thread runs.
            itemCount.postValue(count)
        }
    }

    /**
     * It is declared inner so it can reach the fragment's viewModel.
     */
    inner class ItemCountObserver(
        private val adapter: StoreListAdapter
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateItemCount()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateItemCount()
        }

        /**
         * It reports the adapter's total itemCount, not the size of the changed range.
         */
        fun updateItemCount() {
            viewModel.setItemCount(adapter.itemCount)
        }
    }
}
