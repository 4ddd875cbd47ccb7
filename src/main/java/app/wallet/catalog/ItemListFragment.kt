/*
 * Shows one catalog category's items in a two-column grid with pull-to-refresh. The view model is
 * built lazily from the category stored under the "type" argument, plus the sort/filter flow and
 * category item list taken from the activity-scoped CatalogViewModel. onViewCreated picks an
 * adapter, sets up the grid and collects RequestState emissions, passing successful data and card
 * details to the adapter. The list's scroll state is saved to the view model in onStop and
 * restored once, after the next successful load. Injection runs in onCreate, so the lateinit
 * factory is set before the first viewModel access.
 */
package app.wallet.catalog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.di.injectSheetFragment
import app.catalog.ui.CatalogItemListBaseFragment
import app.datasource.flow.collectIn
import app.ui.binding.FragmentItemListBinding
import app.ui2.AnalyticsTracker
import app.ui2.showNetworkStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.wallet.model2.RequestState
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.wallet.utils.createFragmentViewModelFactory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import javax.inject.Inject
import decoration.GridSpacingItemDecoration

class ItemListFragment : CatalogItemListBaseFragment(R.layout.fragment_item_list) {

    private val binding by viewBinding(FragmentItemListBinding::bind)

    @Inject
    lateinit var itemListViewModelFactory: ItemListViewModel.ItemListViewModelFactory

    /**
     * Runs on first viewModel access. A missing "type" argument throws from the !!, and so does
     * reading itemListViewModelFactory before injection.
     */
    private val viewModel by viewModels<ItemListViewModel> {
        val category: CategoriesResponse = requireArguments().getParcelable<CategoriesResponse>("type")!!
        val catalogViewModel = ViewModelProvider(requireActivity())[CatalogViewModel::class.java]
        val sortFilterState = catalogViewModel.sortFilterFlow
        val categoryList = catalogViewModel.getItemsForCategory(category)
        createFragmentViewModelFactory {
            itemListViewModelFactory.create(category, sortFilterState, categoryList)
        }
    }

    companion object {
        /**
         * Stores the category under "type", the key the viewModel factory reads back.
         */
        fun newInstance(category: CategoriesResponse) = ItemListFragment().apply {
            arguments = bundleOf("type" to category)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectSheetFragment()
    }

    override fun onResume() {
        super.onResume()
        // Logs again each time the fragment resumes, not only on first display.
        AnalyticsTracker.instance.logEvent(
            eventName = "view_category",
            bundle = bundleOf("category_name" to viewModel.category.name)
        )
    }

    override fun onStop() {
        // Kept in the view model so it outlives the destroyed view. It is null if no layout
        // manager is set.
        viewModel.savedState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(2, 16, 16, false)
        )

        val catalogStore = catalogViewModel.catalogStore
        val storeId = catalogStore?.id
        // A null category name counts as not a voucher. For example, "Gift Voucher" picks
        // CatalogItemsAdapter2.
        val isVoucher = viewModel.category.name?.contains("voucher", ignoreCase = true) ?: false
        // Disabled only when a store exists and is closed. A null store gives null == false, which
        // is false.
        val disabled = catalogStore?.isOpen == false
        val isBuy = catalogViewModel.isBuy

        val adapter: CatalogItemsAdapter = if (isVoucher) {
            CatalogItemsAdapter2(::onItemClicked, isBuy, disabled, storeId)
        } else {
            CatalogItemsAdapter(::onItemClicked, isBuy, disabled, storeId)
        }
        binding.recyclerView.adapter = adapter
        binding.emptyState.text = resources.getString(R.string.empty_state_item_merchant_catalog).format(viewModel.category.name)

        val gridLayoutManager = GridLayoutManager(context, 2)
        // Every view type other than 1 takes one of the two columns, so two regular items share a
        // row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                // View type 1 takes the full row
                if (type == 1) {
                    return 2
                }
                return 1
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is not stopped here; the collector below clears it once a non-Loading
            // state arrives.
            viewModel.toggleFilter()
        }

        // Observed without a handler; the value is read when items arrive
        viewModel.cardDetail.observe(viewLifecycleOwner) { }

        viewModel.itemList.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            binding.swipeRefresh.isRefreshing = state is RequestState.Loading
            when (state) {
                is RequestState.Error -> {
                    showNetworkStateForFragment(state.error)
                }
                is RequestState.Success -> {
                    val (
                        items: List<CatalogItems>,
                        uiState,
                        balanceList
                    ) = state.data
                    // Read synchronously, so it is null if card details have not loaded when items
                    // arrive.
                    val cardDetail = viewModel.cardDetail.value
                    // Currency is shown only in buy mode.
                    val currency = if (isBuy) cardDetail?.merchant?.currencySymbol else null
                    val decimal = cardDetail?.merchant?.decimalDigits
                    val condition = cardDetail?.conditions
                    val isPointProgram = condition?.isPointProgram ?: false
                    // Defaults to 1.0 when the program or rate is missing.
                    val conversionRate = cardDetail?.program?.pointProgramRate ?: 1.0

                    if (items.isEmpty()) {
                        binding.emptyState.show()
                    } else {
                        binding.emptyState.hide()
                    }

                    adapter.setData(
                        items,
                        condition,
                        isPointProgram,
                        conversionRate,
                        currency,
                        decimal,
                        uiState,
                        balanceList
                    )

                    // Restored after setData so the rows exist, and cleared so later refreshes
                    // don't jump back to the old position.
                    viewModel.savedState?.let {
                        viewModel.savedState = null
                        gridLayoutManager.onRestoreInstanceState(it)
                    }
                }
                else -> Unit
            }
        }
    }
}
