/*
 * Shows a searchable, paged list of stores for the current card's program and opens the buy
 * catalog for a chosen store. ShopListViewModel builds a new paged listing whenever the card
 * detail or the search query changes. Each listing's data source factory publishes its latest
 * ShopsDataSource, so the initial-load and append-load states can be observed. The fragment binds
 * the paged list to ShopAdapter and uses the refresh state for the swipe spinner and the empty
 * state. When an unsearched first page holds exactly one store, the fragment opens that store's
 * catalog directly.
 */
package com.eldarel.wallet.ui.home.detail.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogType
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.CardItemBinding
import databinding.FragmentShopStoreBinding
import app.ui2.afterTextChanged
import app.ui2.setChildrenEnabled
import app.ui2.showStateForFragment
import kotlinx.coroutines.runBlocking
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.carddetail.CardDetailRepo
import app.carddetail.LocationRepo
import app.di.module.CardDetailRoute
import java.util.Calendar

class ShopStoreFragment : ShopStoreFragmentBase(R.layout.fragment_shop_store) {

    private val cardDetailViewModel by activityViewModels<CardDetailViewModel>()

    /**
     * Built through the Hilt creation callback with the repo of the activity-scoped
     * CardDetailViewModel, so this list works on the same card the detail screen holds.
     */
    private val shopListViewModel by viewModels<ShopListViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<ShopListViewModel.ShopListViewModelFactory> {
                it.create(cardDetailViewModel.cardDetailRepo)
            }
        }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 60001 closes this screen. Other results leave the
        // store list in place.
        if (requestCode == 60001 && resultCode == Activity.RESULT_OK) {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentShopStoreBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Every text change writes searchQuery, and the view model reacts by building a whole new
        // data source factory and paged list for the new text.
        binding.etSearch.afterTextChanged {
            shopListViewModel.searchQuery.value = it?.toString()
        }

        // May be null. It is passed as defaultVoucher on both the tap path and the single-store
        // auto-open path.
        val voucherNumber = arguments?.getString("voucher_number", null)

        // Maps the tapped response to a CatalogStore. A null name becomes an empty string, and an
        // active value of null or false becomes false.
        val shopAdapter =
            ShopAdapter {
                CardDetailRoute.CatalogRoute.startCatalog(
                    this,
                    card = shopListViewModel.cardDetailRepo.cardNumber,
                    catalogType = CatalogType.BUY,
                    store = CatalogStore(
                        it.id,
                        it.sId,
                        it.name.orEmpty(),
                        it.active == true,
                        it.areaId,
                        it.latitude,
                        it.longitude
                    ),
                    defaultVoucher = voucherNumber
                )
            }
        binding.recyclerView.adapter = shopAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)


        binding.swipeRefresh.setOnRefreshListener {
            shopListViewModel.refresh()
        }

        shopListViewModel.pagedList.observe(viewLifecycleOwner) {
            shopAdapter.submitList(it)
        }

        shopListViewModel.refreshState.observe(viewLifecycleOwner) {
            // The data source posts Idle before its first-page request, so the spinner runs during
            // the load and stops when Success or Failure arrives.
            binding.swipeRefresh.isRefreshing =
                it is Outcome.Idle
            if (it is Outcome.Success) {
                // Counts the first page after filterCompleteStores, the same step the data source
                // applies before handing rows to the adapter, so the count matches the rows the
                // list shows.
                val stores = it.value.data.filterCompleteStores()
                if (stores.size == 1) {
                    // Auto-opening happens only without search text. A search that yields one
                    // store keeps the list visible so the user can still change the query.
                    if (shopListViewModel.searchQuery.value.isNullOrBlank()) {
                        CardDetailRoute.CatalogRoute.startCatalog(
                            this,
                            card = shopListViewModel.cardDetailRepo.cardNumber,
                            catalogType = CatalogType.BUY,
                            store = CatalogStore(
                                stores.last().id,
                                stores.last().sId,
                                stores.last().name.orEmpty(),
                                stores.last().active == true,
                                stores.last().areaId,
                                stores.last().latitude,
                                stores.last().longitude
                            ),
                            defaultVoucher = voucherNumber
                        )
                    } else {
                        binding.appBarLayout3.show()
                    }
                } else {
                    binding.appBarLayout3.show()
                }

                // Based only on the filtered first page. An empty first page shows the empty-state
                // group even though no later page is requested.
                if (stores.isEmpty()) {
                    binding.groupEmptyState.show()
                } else {
                    binding.groupEmptyState.hide()
                }
            } else if (it is Outcome.Failure) {
                showStateForFragment(it)
            }
        }

        // Only failures need handling here, because appended rows reach the adapter through
        // pagedList.
        shopListViewModel.loadMoreState.observe(viewLifecycleOwner) {
            if (it is Outcome.Failure) {
                showStateForFragment(it)
            }
        }

        // Starts the spinner before the first refreshState value arrives, which happens only after
        // the location lookup and data source creation.
        binding.swipeRefresh.isRefreshing = true
        return binding.root
    }

    class ShopListViewModel(
        val cardDetailRepo: CardDetailRepo,
        private val network: MerchantWalletApi,
        private val locationRepo: LocationRepo,
    ) : ScopedViewModel() {
        /**
         * Starts as null, so the first listing is requested with an empty location string.
         */
        val searchQuery = MutableLiveData<String?>(null)

        /**
         * The nested switchMap drops the previous listing whenever the card detail or the query
         * changes. If the card detail or its programId is null, the block returns without
         * emitting, so no listing is produced for that combination.
         */
        private val listing =
            cardDetailRepo.cardDetail.switchMap { cardDetail ->
                searchQuery.switchMap { query ->
                    liveData {
                        if (cardDetail == null) return@liveData
                        val programId = cardDetail.programId ?: return@liveData

                        // Any location result other than Success gives null coordinates, and the
                        // data source sends these as empty lat and long strings.
                        val location =
                            (locationRepo.getLocation() as? LocationRepo.LocationResult.Success)?.location

                        val sourceFactory = ShopsDataSource.ShopsDataSourceFactory(
                            network,
                            programId,
                            query,
                            location?.latitude,
                            location?.longitude
                        )

                        // Pages of 15 rows. The first load asks for 15, and the next page is
                        // requested once the user scrolls within 15 rows of the end.
                        val config = PagedList.Config.Builder()
                            .setPageSize(15)
                            .setInitialLoadSizeHint(15)
                            .setPrefetchDistance(15)
                            .build()
                        val pagedList = LivePagedListBuilder(sourceFactory, config).build()

                        // Switching over sourceLiveData makes both state streams follow whichever
                        // data source is current after an invalidation.
                        val loadMoreState =
                            sourceFactory.sourceLiveData.switchMap { it.afterState }
                        val refreshState =
                            sourceFactory.sourceLiveData.switchMap { it.initialState }

                        emit(
                            Listing(
                                pagedList,
                                loadMoreState,
                                { sourceFactory.sourceLiveData.value?.invalidate() },
                                refreshState
                            )
                        )
                    }
                }
            }

        /**
         * Flattens the current listing so the fragment can observe one stable LiveData across card
         * and query changes.
         */
        val pagedList = listing.switchMap {
            it.pagedList
        }

        val loadMoreState = listing.switchMap {
            it.loadMoreState
        }

        val refreshState = listing.switchMap {
            it.refreshState
        }

        fun refresh() {
            // Does nothing until a listing has been emitted, for example while the card detail has
            // no programId.
            listing.value?.refresh?.invoke()
        }

        /**
         * Keys pages by page number. The first load fetches page 1 and hands back 2 as the next
         * key, and each append fetches its key and hands back key + 1. For example, page 2 leads
         * to 3.
         */
        class ShopsDataSource(
            private val network: MerchantWalletApi,
            private val programId: String,
            val query: String?,
            val latitude: Double?,
            val longitude: Double?,
        ) : PageKeyedDataSource<Int, StoreByShopResponse>() {
            val initialState = MutableLiveData<Outcome<ResponseV2<List<StoreByShopResponse>>>>()
            val afterState = MutableLiveData<Outcome<ResponseV2<List<StoreByShopResponse>>>>()

            /**
             * runBlocking holds the thread the paging library calls this on until the network call
             * finishes, so the callback is invoked before the method returns.
             */
            override fun loadInitial(
                params: LoadInitialParams<Int>,
                callback: LoadInitialCallback<Int, StoreByShopResponse>
            ) = runBlocking {
                // Posted before the request so observers of refreshState can show loading.
                initialState.postValue(Outcome.Idle)
                val result = awaitStateNetworkCall {
                    network.storesByShopCatalog(
                        programId = programId,
                        page = 1,
                        perPage = params.requestedLoadSize,
                        lat = latitude?.toString().orEmpty(),
                        long = longitude?.toString().orEmpty(),
                        location = query.orEmpty(),
                    )
                }
                if (result is Outcome.Success) {
                    val filtered = result.value.data.filterCompleteStores()
                    // Passes 0 as the previous-page key and 2 as the next-page key, so the first
                    // append asks for page 2.
                    callback.onResult(
                        filtered,
                        0,
                        2
                    )
                }
                // The whole Outcome, success or failure, is posted for the fragment's refreshState
                // observer.
                initialState.postValue(result)
            }

            override fun loadBefore(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, StoreByShopResponse>
            ) {
            }

            override fun loadAfter(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, StoreByShopResponse>
            ) = runBlocking {
                // Posted before the request so loadMoreState reflects the pending append.
                afterState.postValue(Outcome.Idle)
                val page = params.key
                val result = awaitStateNetworkCall {
                    network.storesByShopCatalog(
                        programId = programId,
                        page = page,
                        perPage = params.requestedLoadSize,
                        lat = latitude?.toString().orEmpty(),
                        long = longitude?.toString().orEmpty(),
                        location = query.orEmpty(),
                    )
                }
                if (result is Outcome.Success) {
                    val filtered = result.value.data.filterCompleteStores()
                    // The next key is one past the page just fetched, for example page 3 gives key
                    // 4.
                    callback.onResult(filtered, page + 1)
                }
                // A Failure posted here reaches the fragment's loadMoreState observer, which shows
                // it.
                afterState.postValue(result)
            }

            class ShopsDataSourceFactory(
                private val network: MerchantWalletApi,
                private val programId: String,
                val query: String?,
                val latitude: Double?,
                val longitude: Double?,
            ) : DataSource.Factory<Int, StoreByShopResponse>() {
                /**
                 * postValue is used because create() may run off the main thread. Observers see
                 * the newest source once the value is dispatched.
                 */
                val sourceLiveData = MutableLiveData<ShopsDataSource>()
                /**
                 * Each call builds a source with the same program, query and coordinates, so a
                 * refresh repeats the same search from the first page.
                 */
                override fun create(): DataSource<Int, StoreByShopResponse> {
                    val source = ShopsDataSource(network,
                        programId, query, latitude, longitude)
                    sourceLiveData.postValue(source)
                    return source
                }
            }
        }

        // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-based day number (Sunday = 7).
        fun todayDayNumber(): Int {
            // For example, on a Wednesday DAY_OF_WEEK is 4, so 3 is returned. The view holder
            // compares this against each operation hour's dayNumber.
            val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            return when (day) {
                1 -> 7
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> day
            }
        }

        /**
         * The fragment supplies only the CardDetailRepo through this interface. MerchantWalletApi
         * and LocationRepo are not passed here.
         */
        interface ShopListViewModelFactory {
            fun create(cardDetailRepo: CardDetailRepo): ShopListViewModel
        }
    }

    /**
     * An inner class so that its view holders can reach shopListViewModel for today's day number.
     */
    inner class ShopAdapter(val onClick: (StoreByShopResponse) -> Unit) :
        PagedListAdapter<StoreByShopResponse, ShopAdapter.ShopViewHolder>(diffCallback) {
        override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
            // getItem can return null, and bind returns early for a null item.
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
            return ShopViewHolder(parent)
        }

        inner class ShopViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.card_item,
                        parent,
                        false
                    )
            ) {
            private val binding = CardItemBinding.bind(itemView)
            fun bind(item: StoreByShopResponse?) {
                if (item == null) return
                binding.ivStore.loadUrl(item.primaryImage, errorDrawableRes = R.drawable.placeholder)
                binding.tvName.text = item.name
                binding.tvAddress.text = item.address
                val distance = item.distance
                if (distance != null) {
                    binding.tvDistance.show()
                    // Treats distance as meters, so 1500 is shown as "1.5 km". The format uses the
                    // default locale.
                    binding.tvDistance.text = "%.1f km".format(distance / 1000.0)
                } else {
                    // invisible rather than hide keeps the row layout the same whether or not a
                    // distance exists.
                    binding.tvDistance.invisible()
                }

                val day = shopListViewModel.todayDayNumber()
                // Takes the first entry whose dayNumber equals today's number. Null entries are
                // skipped by the safe call, and a missing match hides the hours while keeping
                // their space.
                val todayHour = item.operationHours?.firstOrNull {
                    it?.dayNumber == day
                }
                if (todayHour != null) {
                    binding.tvOpenHour.show()
                    binding.tvOpenHour.text = "${todayHour.start} - ${todayHour.end}"
                } else {
                    binding.tvOpenHour.invisible()
                }

                // Only an explicit true makes the row selectable. A null or false active value
                // disables the row's children and shows the closed label.
                if (item.active == true) {
                    binding.root.setChildrenEnabled(true)
                    binding.tvClosed.hide()
                    binding.root.setOnClickListener {
                        onClick(item)
                    }
                    // The operating info appears only when isOpen is exactly false. A null isOpen
                    // hides it like true does.
                    if (item.isOpen == false) {
                        binding.lytOperatingInfo.show()
                    } else {
                        binding.lytOperatingInfo.hide()
                    }
                } else {
                    binding.root.setChildrenEnabled(false)
                    binding.tvClosed.show()
                    // Replaces any listener left from an earlier bind of this recycled row, so
                    // tapping an inactive store does nothing.
                    binding.root.setOnClickListener {
                    }
                    binding.lytOperatingInfo.hide()
                }
            }
        }
    }

    companion object {
        /**
         * Rows are matched by id, and a matched row is rebound only when the two responses are
         * unequal under equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<StoreByShopResponse>() {
            override fun areItemsTheSame(
                oldItem: StoreByShopResponse,
                newItem: StoreByShopResponse
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: StoreByShopResponse,
                newItem: StoreByShopResponse
            ): Boolean = oldItem == newItem
        }
    }
}
