/*
 * Builds a category pager from the categories flow of an activity-scoped CatalogViewModel, with a
 * search box that swaps the tabs for a results pane. The local categories list is what the
 * adapter, the tab mediator and the position checks all read. Each non-null emission replaces that
 * list, notifies the adapter and restores the stored page. Page changes go back to the view model
 * through setPage, and positions from selectedPositionFlow move the pager.
 */
package com.eldarel.catalog.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.buyback.BuybackFragment
import app.catalog.search.SearchItemListFragment
import app.datasource.flow.collectIn
import app.wallet.catalog.ItemListFragment
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.wallet.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The catalog's start: one tab per category of the program, each page an ItemListFragment (the
 * buyback category's a BuybackFragment). The page and the category picked in
 * SelectCategoryBottomSheetFragment (its Categories button) live in CatalogViewModel; the Cart
 * button opens the cart. A search text shows the matching
 * items (SearchItemListFragment) in place of the tabs; the sort and filter (SortFilterFragment)
 * apply to both.
 */
class CatalogFragment : BaseFragment(R.layout.fragment_catalog) {

    /**
     * Owned by the activity, so this instance, with its stored page and query, outlives this
     * fragment's view and is shared with anything else that asks the activity for
     * CatalogViewModel.
     */
    private val viewModel by viewModels<CatalogViewModel>(ownerProducer = { requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.categoryPager)
        val tabs = view.findViewById<TabLayout>(R.id.categoryTabs)
        var categories = emptyList<CategoriesResponse>()
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size
            // Item ids come from the category id's hash, so after notifyDataSetChanged
            // FragmentStateAdapter keeps pages whose category is still present (containsItem finds
            // the id) and drops the rest: going from a, b, c to a, c keeps c's fragment.
            override fun getItemId(position: Int): Long = categories[position].id.hashCode().toLong()
            override fun containsItem(itemId: Long): Boolean = categories.any { it.id.hashCode().toLong() == itemId }
            override fun createFragment(position: Int): Fragment = categories[position].let {
                if (it.id == "buyback") BuybackFragment.newInstance() else ItemListFragment.newInstance(it)
            }
        }
        pager.adapter = adapter
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = categories[position].getDisplayName()
        }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.setPage(position)
        })

        viewModel.categories.collectIn(viewLifecycleOwner.lifecycleScope) { list ->
            list ?: return@collectIn
            categories = list
            adapter.notifyDataSetChanged()
            // Runs after the list swap and the notify, so the pager already counts the new pages.
            // The stored page is clamped: page 5 with 3 categories opens page 2, and an empty list
            // gives 0.
            pager.setCurrentItem(viewModel.currentPage.coerceAtMost(list.lastIndex.coerceAtLeast(0)), false)
        }
        val results = view.findViewById<View>(R.id.searchResults)
        view.findViewById<EditText>(R.id.searchInput).doAfterTextChanged { text ->
            viewModel.setSearchQuery(text?.toString())
            val searching = !text.isNullOrBlank()
            // The check adds SearchItemListFragment only once; it stays attached while hidden, so
            // clearing and retyping reuses it. A blank text such as spaces still reaches
            // setSearchQuery but shows the tabs again.
            if (searching && childFragmentManager.findFragmentById(R.id.searchResults) == null) {
                childFragmentManager.beginTransaction().replace(R.id.searchResults, SearchItemListFragment()).commit()
            }
            results.isVisible = searching
            tabs.isVisible = !searching
            pager.isVisible = !searching
        }
        view.findViewById<View>(R.id.sortFilterButton).setOnClickListener {
            findNavController().navigate(R.id.sortFilterFragment)
        }
        view.findViewById<View>(R.id.categoryButton).setOnClickListener {
            SelectCategoryBottomSheetFragment().show(childFragmentManager, "select-category")
        }
        view.findViewById<View>(R.id.cartButton).setOnClickListener {
            findNavController().navigate(R.id.cartFragment)
        }
        // Null or out-of-range positions are ignored, so position 4 with 3 categories does
        // nothing. A valid position scrolls the pager, whose onPageSelected then stores it through
        // setPage.
        viewModel.selectedPositionFlow.collectIn(viewLifecycleOwner.lifecycleScope) { position ->
            if (position != null && position < categories.size) pager.currentItem = position
        }
    }
}
