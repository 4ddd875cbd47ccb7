/*
 * Shows catalog search results in a two-column grid and reports each successful search to
 * analytics. The view model is built through an injected factory from the host's catalogViewModel,
 * so injection in onCreate must finish before viewModel is first read. onViewCreated builds the
 * adapter from the store's state, then collects three flows on the view lifecycle: adapterData
 * fills the adapter, requestItems drives the refresh spinner, analytics and generic states, and
 * isEmpty toggles the empty layout. Pull-to-refresh calls viewModel.refresh().
 */
package app.catalog.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.di.injectHostFragment
import app.catalog.ui.CatalogItemListBaseFragment
import app.datasource.flow.collectIn
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.AnalyticsTracker
import app.ui2.AnalyticsTracker.EventBundles
import app.ui2.showGenericStateForFragment
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentSearchItemListBinding
import app.wallet.catalog.CatalogItemsAdapter
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import javax.inject.Inject
import decoration.GridSpacingItemDecoration

class SearchItemListFragment : CatalogItemListBaseFragment(R.layout.refresh_list) {

    @Inject
    lateinit var searchItemViewModelFactory: SearchItemViewModel.Factory

    private val binding by viewBinding(FragmentSearchItemListBinding::bind)
    /**
     * Created on first access; the factory reads the lateinit searchItemViewModelFactory, so
     * touching viewModel before injectHostFragment runs would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: SearchItemViewModel by viewModels {
        createFragmentViewModelFactory { _->
            searchItemViewModelFactory.create(catalogViewModel)
        }
    }

    // The card bundle is built here and added to the returned bundle.
    private val searchArgs by lazy {
        // Being lazy, this reads cardDetail once, on the first Success event, and every later
        // event reuses that snapshot.
        Bundle().also {
            it.putAll(EventBundles.cardBundle(viewModel.cardDetail.value))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onViewCreated, which is the first place the view
        // model is read.
        injectHostFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // Span count 2 matches the GridLayoutManager created just below.
            listView.addItemDecoration(GridSpacingItemDecoration(2, 16, 16, false))

            val gridLayoutManager = GridLayoutManager(context, 2)

            // False when there is no catalog store; true only for a store that is closed.
            val isDisabled = catalogViewModel.catalogStore?.let {
                !it.isOpen
            } ?: false


            val vendorId = catalogViewModel.catalogStore?.id
            val adapter = CatalogItemsAdapter(
                    ::onItemClicked,
                    catalogViewModel.isBuy,
                    isDisabled,
                storeId = vendorId
            )

            listView.adapter = adapter
            viewModel.adapterData.collectIn(viewLifecycleOwner.lifecycleScope) {
                // Null emissions are skipped, so the adapter keeps whatever data it last received.
                it ?: return@collectIn
                val balanceResponse = it.balanceList
                val conditions = it.cardDetail.conditions
                val hasPoints = it.cardDetail.conditions.isPointProgram
                val rates = it.cardDetail.program.pointProgramRate

                // The currency is passed only in buy mode; otherwise the adapter gets null.
                val currency = it.cardDetail.merchant?.takeIf {
                    catalogViewModel.isBuy
                }?.currencySymbol

                adapter.setData(
                    balanceList = balanceResponse,
                    conditions = conditions,
                    isPointProgram = hasPoints,
                    conversionRate = rates,
                    currency = currency,
                    decimal = it.cardDetail.merchant?.decimalDigits,
                    items =it.items
                )
            }
            listView.layoutManager = gridLayoutManager
            refreshLayout.setOnRefreshListener {
                viewModel.refresh()
            }

            viewModel.requestItems().collectIn(viewLifecycleOwner.lifecycleScope) {
                it ?: return@collectIn
                // The spinner is visible only while the outcome is Idle; every other outcome hides
                // it.
                refreshLayout.isRefreshing = it is Outcome.Idle
                when (it) {
                    is Outcome.Success -> {
                        // Logged on each Success emission, so a pull-to-refresh that succeeds logs
                        // another search_item event.
                        AnalyticsTracker.instance.logEvent(
                                "search_item", Bundle().apply {
                            putAll(searchArgs)
                            putString("keyword", viewModel.searchText)
                            // Both a null and an empty result list give false here.
                            putBoolean("is_result_found", !it.value.data.isNullOrEmpty())
                            putAll(EventBundles.catalogBundle(it.value.data))
                        })

                    }
                    else -> showGenericStateForFragment(this@SearchItemListFragment, it)
                }
            }


            // The value may be null, which the == true check treats like false, so the empty
            // layout stays hidden until true arrives.
            viewModel.isEmpty.collectIn(viewLifecycleOwner.lifecycleScope) {
                if (it == true) {
                    lytEmpty.show()
                } else {
                    lytEmpty.hide()
                }
            }

        }
    }
}
