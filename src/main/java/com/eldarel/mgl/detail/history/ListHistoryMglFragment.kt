/*
 * Shows one tab of paged lead-generation history for a single status, loading pages from the
 * merchant wallet API. The fragment reads a parcelled Model from its arguments and builds
 * HistoryMglViewModel through an injected factory, so injection in onCreate has to happen before
 * historyViewModel is first read. The view model feeds a LivePagedListBuilder from a data source
 * factory. Each new data source publishes its own load outcomes, and the view model follows the
 * newest source through switchMap. A swipe refresh invalidates the current source, so a fresh one
 * loads again from page 1.
 */
package com.eldarel.mgl.detail.history

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import app.lorbenor.LeadHistoryAdapter
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.mgl.inject.injectHistoryFragment
import app.ui2.dpToPxInt
import app.ui2.showGenericStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.databinding.MglFragmentListHistorySalesBinding
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListHistoryMglFragment : BaseFragment(R.layout.mgl_fragment_list_history_sales) {
    /**
     * Tab description passed through fragment arguments. Parcelling is positional: writeToParcel
     * writes status, tabTitle, then Empty's three ints, and CREATOR must read them back in exactly
     * that order.
     */
    data class Model(
            val status: String,
            val tabTitle: String,
            val empty: Empty,
    ) : Parcelable {
        /**
         * Resource ids for the empty-state icon, caption and subcaption, which onViewCreated
         * applies to the view.
         */
        data class Empty(
                val drawableRes : Int,
                val captionRes : Int,
                val subcaptionRes: Int
        ) : Parcelable {
            override fun describeContents(): Int = 0

            /**
             * Order is drawable, caption, subcaption. Swapping lines here without changing
             * createFromParcel would silently swap the resources.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(drawableRes)
                dest.writeInt(captionRes)
                dest.writeInt(subcaptionRes)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
                    override fun createFromParcel(parcel: Parcel): Empty = Empty(
                            parcel.readInt(), parcel.readInt(), parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int  = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(status)
            dest.writeString(tabTitle)
            // Empty is written inline without a type header, so it has to be read back with
            // Empty.CREATOR directly rather than through readParcelable.
            empty.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Model> = object : Parcelable.Creator<Model> {
                override fun createFromParcel(parcel: Parcel): Model = Model(
                        parcel.readString()!!, parcel.readString()!!, Empty.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Model?> = arrayOfNulls(size)
            }
        }
    }

    class HistoryMglViewModel constructor(
            mglVm: MGLViewModel,
            val status: String,
            private val network: MerchantWalletApi,
    ) : ScopedViewModel() {

        /**
         * Inner class so it shares the view model's scope and network client. One instance serves
         * one generation of the list until it is invalidated.
         */
        inner class HistoryDataSource(
                private val cardMaskedId: String,
                private val status: String
        ) : PageKeyedDataSource<Int, LeadGenerationsHistoryResponse.Data>() {
            /**
             * Each holds Idle while its request is in flight, then the call's outcome.
             * initialState tracks the first page and afterState tracks later pages.
             */
            val initialState = MutableLiveData<Outcome<LeadGenerationsHistoryResponse>>()
            val afterState = MutableLiveData<Outcome<LeadGenerationsHistoryResponse>>()

            override fun loadInitial(
                    params: LoadInitialParams<Int>,
                    callback: LoadInitialCallback<Int, LeadGenerationsHistoryResponse.Data>
            ) {
                initialState.postValue(Outcome.Idle)

                // Pages are numbered from 1 on the server. Page 1 reports keys 0 and 2, so the
                // first loadAfter asks for page 2 and then passes 3 on as the next key.
                val firstPage = 1
                scope.launch(Dispatchers.IO) {
                    val result = awaitStateNetworkCall {
                        network.getLeadGenerationsHistory(
                                maskedCardId = cardMaskedId,
                                status = status,
                                page = firstPage,
                                perPage = params.requestedLoadSize
                        )
                    }
                    initialState.postValue(result)
                    // A missing list still completes the load, as an empty page
                    if (result is Outcome.Success) {
                        // On a failed call no result is delivered to the callback. The outcome
                        // reaches observers only through initialState.
                        callback.onResult(result.value.data.orEmpty(), firstPage - 1, firstPage + 1)
                    }
                }
            }

            /**
             * Empty because the list only grows forward. The previous key 0 reported by
             * loadInitial is never loaded.
             */
            override fun loadBefore(
                    params: LoadParams<Int>,
                    callback: LoadCallback<Int, LeadGenerationsHistoryResponse.Data>
            ) {
            }

            override fun loadAfter(
                    params: LoadParams<Int>,
                    callback: LoadCallback<Int, LeadGenerationsHistoryResponse.Data>
            ) {
                afterState.postValue(Outcome.Idle)
                scope.launch(Dispatchers.IO) {
                    val result = awaitStateNetworkCall {
                        network.getLeadGenerationsHistory(
                                maskedCardId = cardMaskedId,
                                status = status,
                                page = params.key,
                                perPage = params.requestedLoadSize
                        )
                    }
                    afterState.postValue(result)
                    if (result is Outcome.Success) {
                        // Each successful page advances the key by one, for example page 2 hands 3
                        // to the next loadAfter.
                        callback.onResult(result.value.data.orEmpty(), params.key+1)
                    }
                }
            }
        }

        /**
         * Makes a new source for the same card id and status on every create, which happens on the
         * first build and after each invalidate.
         */
        inner class HistoryDataSourceFactory(
                private val cardMaskedId: String,
                private val status: String
        )
            : DataSource.Factory<Int, LeadGenerationsHistoryResponse.Data>() {
            val sourceLiveData = MutableLiveData<HistoryDataSource>()
            override fun create(): DataSource<Int, LeadGenerationsHistoryResponse.Data> {
                val source = HistoryDataSource(cardMaskedId, status)
                // Posted, so observers of sourceLiveData see the new source asynchronously, after
                // create has returned.
                sourceLiveData.postValue(source)
                return source
            }
        }

        /**
         * Emitted once per view model. With page size 15 and prefetch distance 7, the next page is
         * requested when the user scrolls within 7 items of the loaded end.
         */
        val historyListing: LiveData<Listing<LeadGenerationsHistoryResponse.Data, LeadGenerationsHistoryResponse>> = liveData(coroutineContext) {
            val factory = HistoryDataSourceFactory(mglVm.programId, status)
            val config = PagedList.Config.Builder()
                    .setPageSize(15)
                    .setInitialLoadSizeHint(15)
                    .setPrefetchDistance(7)
                    .setEnablePlaceholders(true)
                    .build()

            val pagedList = LivePagedListBuilder(factory, config)
                    .setInitialLoadKey(0)
                    .build()

            // switchMap re-targets to the newest source, so after a refresh observers stop hearing
            // from the invalidated one.
            val state = factory.sourceLiveData.switchMap { it.afterState }
            // Invalidating the current source makes the factory create a fresh one
            val refresh: () -> Unit = { factory.sourceLiveData.value?.invalidate() }

            val initialState = factory.sourceLiveData.switchMap { it.initialState }
            emit(Listing(pagedList, state , refresh, initialState))
        }

        /**
         * The fragment observes this to drive the refresh spinner, the empty view and the generic
         * state handling.
         */
        val networkState: LiveData<Outcome<LeadGenerationsHistoryResponse>> =
                historyListing.switchMap { it.refreshState }

        val pagedList: LiveData<PagedList<LeadGenerationsHistoryResponse.Data>> =
                historyListing.switchMap { it.pagedList }

        /**
         * The fragment calls create with the activity-scoped MGLViewModel and the tab's status.
         */
        interface HistoryMglViewModelFactory {
            fun create(mglVm: MGLViewModel, status: String): HistoryMglViewModel
        }
    }

    /**
     * Requires the argument set by newInstance. Without it, the non-null assertion throws on first
     * access.
     */
    private val model: Model by lazy {
        requireArguments().getParcelable<Model>(ARG_MODEL)!!
    }

    /**
     * Filled by injectHistoryFragment in onCreate. It must be set before historyViewModel is first
     * read in onViewCreated.
     */
    @Inject
    lateinit var historyMglViewModelFactory: HistoryMglViewModel.HistoryMglViewModelFactory

    private val binding: MglFragmentListHistorySalesBinding by viewBinding(MglFragmentListHistorySalesBinding::bind)
    private val mglViewModel: MGLViewModel by activityViewModels()

    /**
     * Fragment-scoped, and the factory lambda runs only when no instance exists yet. The status is
     * therefore fixed for the view model's lifetime.
     */
    private val historyViewModel: HistoryMglViewModel by viewModels {
        createFragmentViewModelFactory {
            historyMglViewModelFactory.create(mglViewModel, model.status)
        }
    }

    companion object {
        /**
         * Only a bundle key. newInstance and the model property both use this same constant.
         */
        private const val ARG_MODEL = "res_drawable"
        fun newInstance(model: Model): ListHistoryMglFragment {
            val fragment = ListHistoryMglFragment()
            fragment.arguments = bundleOf(
                    ARG_MODEL to model
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectHistoryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the tab's status. The with block makes it the receiver for
        // submitList and for this@with.
        with(LeadHistoryAdapter(historyViewModel.status)) {
            model.empty.run {
                icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), drawableRes))
                emptyText.text = getString(captionRes)
                titleText.text = getString(subcaptionRes)
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(this.context)
                adapter = this@with
                addItemDecoration(SpaceItemDecoration(8.dpToPxInt()))
            }
            // A swipe calls refresh, which invalidates the current data source.
            refreshLayout.setOnRefreshListener { onRefresh() }

            // Every PagedList, including those built after a refresh, is handed to the same
            // adapter.
            historyViewModel.pagedList.observe(viewLifecycleOwner, { it?.let { list -> submitList(list) } })
            historyViewModel.networkState.observe(viewLifecycleOwner, {
                it?.let { state ->
                    refreshLayout.isRefreshing = state is Outcome.Idle
                    if (state is Outcome.Success) {
                        // Shown only when the loaded history has no entries
                        listContainer.isVisible = state.value.data.isNullOrEmpty()
                    }
                    // Every non-null outcome, success or not, is also passed to the shared generic
                    // state handler.
                    this@ListHistoryMglFragment.showGenericStateForFragment(state)
                }
            })
        }
    }

    private fun onRefresh() {
        // Does nothing until historyListing has emitted its Listing.
        historyViewModel.historyListing.value?.refresh?.invoke()
    }

}
