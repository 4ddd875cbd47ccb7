/*
 * Shows an ambassador's detail screen: a collapsing header with image, name and theme color, a tab
 * per category paging through item lists, and search, filter, share and seller-name actions. All
 * screen state lives in the activity-scoped FranchiseViewModel. onViewCreated wires listeners and
 * observers, and each ambassadorDetail emission flows through bindDetail into the header views and
 * the pager adapter. App bar scrolling drives the toolbar from a white icon with a hidden title to
 * accent colors, blending in between. The selected page is tracked in the view model and also
 * saved under "page", then restored when detail is bound.
 */
package com.eldarel.franchise.detail

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.R
import com.eldarel.franchise.detail.item.CategoryItemsFragment
import com.eldarel.franchise.detail.sell.FranchiseShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.binding.FragmentFranchiseDetailBinding
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.afterTextChanged
import app.ui2.getColorValue
import app.ui2.parseColorOrDefault
import app.ui2.showStateForFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import franchise.ambassador.AmbassadorFragment
import kotlin.math.abs

class FranchiseDetailFragment : BaseFragment(R.layout.fragment_franchise_detail) {
    companion object {
        /**
         * Pushes the toolbar below the status bar by setting its top margin to the inset height.
         * It returns consumed insets so the app bar's children don't apply the same inset again.
         */
        private fun applyToolbarInsets(
            binding: FragmentFranchiseDetailBinding,
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val statusHeight = insets.systemWindowInsetTop
            val lp = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = statusHeight
            binding.toolbar.layoutParams = lp
            return insets.consumeSystemWindowInsets()
        }

        private fun onAppBarOffsetChanged(
            binding: FragmentFranchiseDetailBinding,
            fragment: FranchiseDetailFragment,
            layout: AppBarLayout,
            verticalOffset: Int
        ) {
            // totalScrollRange is the app bar height minus the part that stays pinned: the toolbar
            // margin, the toolbar and pinnedBar. For example, height 600, margin 50, toolbar 100
            // and pinnedBar 50 give a range of 400. An offset of -200 then gives a ratio of 0.5,
            // and -400 or beyond gives the full accent.
            val absOffset = abs(verticalOffset)
            val lp = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            val totalToolbarHeight = lp.topMargin + binding.toolbar.height + binding.pinnedBar.height
            val totalScrollRange = layout.height - totalToolbarHeight
            val offsetRatio = absOffset.toFloat() / totalScrollRange.toFloat()

            if (absOffset > 0) {
                if (absOffset >= totalScrollRange) {
                    fragment.applyAccentToolbar()
                } else {
                    fragment.applyToolbarFade(offsetRatio)
                }
            } else {
                // An offset of 0 means the bar is fully expanded.
                fragment.resetToolbarColors()
            }
        }

        private fun bindTabTitle(
            adapter: CategoryPagerAdapter,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.setText(adapter.getTitle(position))
        }

        private fun bindDetail(
            binding: FragmentFranchiseDetailBinding,
            adapter: CategoryPagerAdapter,
            fragment: FranchiseDetailFragment,
            savedInstanceState: Bundle?,
            detail: AmbassadorDetailResponse?
        ) {
            // A null detail leaves every view as it was.
            if (detail == null) return

            binding.ivStore.loadUrl(detail.imageUrl, false)
            binding.tvStoreName.text = detail.name
            binding.toolbar.title = detail.name

            // Uses the detail's theme color, with the lambda supplying the secondaryBackground
            // resource color as the default.
            val bgColor = parseColorOrDefault(
                color = detail.themeColor,
                defaultFunction = { ContextCompat.getColor(fragment.requireContext(), R.color.secondaryBackground) }
            )

            val collapsingBarColors = binding.headerBackground
            collapsingBarColors.setBackgroundColor(bgColor)
            // The collapsed toolbar area turns white, while the status bar strip keeps the theme
            // color.
            binding.collapsingToolbar.contentScrim = ColorDrawable(Color.WHITE)
            binding.collapsingToolbar.statusBarScrim = ColorDrawable(bgColor)

            // Only notifies the pager when the category list actually differs.
            adapter.setCategories(detail.categories.orEmpty())
            // The view model's page wins over the one saved in the instance state
            val pageToRestore = fragment.viewModel.currentPage
                ?: savedInstanceState?.getInt("page", 0)

            pageToRestore?.let {
                // Passing false jumps straight to the page without animating.
                binding.viewPager.setCurrentItem(it, false)
                // The same bundle is captured by the observer, so the key is dropped once it has
                // been applied.
                savedInstanceState?.remove("page")
            }
        }

        private fun onBackClick(fragment: FranchiseDetailFragment, v: View) {
            fragment.activity?.onBackPressed()
        }

        private fun onFilterClick(fragment: FranchiseDetailFragment, v: View) {
            fragment.navigate(R.id.action_sellDetailFragment_to_sellSortDialog)
        }

        private fun onShareSheetClick(fragment: FranchiseDetailFragment, v: View) {
            // Does nothing until a detail with an id has loaded.
            val ambassadorId = fragment.viewModel.ambassadorDetail.value?.id ?: return
            fragment.navigate(
                R.id.action_sellDetailFragment_to_sellShareBottomSheet,
                FranchiseShareBottomSheet.createAmbassadorArgs(ambassadorId)
            )
        }

        private fun onWhatsappShareClick(fragment: FranchiseDetailFragment, v: View) {
            val ambassadorId = fragment.viewModel.ambassadorDetail.value?.id ?: return
            AnalyticsTracker.instance.logEvent(
                eventName = "click_sell_item_sharing",
                bundle = bundleOf(
                    "channel" to "whatsapp",
                    "share_type" to AnalyticsTracker.Scope.AllItems.toString()
                )
            )
            (fragment.activity as FranchiseActivity).loadAndShare(ambassadorId)
        }

        private fun onSellerClick(fragment: FranchiseDetailFragment, v: View) {
            fragment.navigate(R.id.action_sellDetailFragment_to_sellNameDialog)
        }
    }

    /**
     * Activity-scoped, so page, search and filter state outlive this fragment's view.
     */
    private val viewModel: FranchiseViewModel by activityViewModels()
    private val binding by viewBinding(FragmentFranchiseDetailBinding::bind)

    private val defaultIconColor = Color.WHITE
    /**
     * Lazy because requireContext only works once the fragment is attached. The color is resolved
     * on the first toolbar color change.
     */
    private val accentColor by lazy {
        requireContext().getColorValue(R.color.colorTextAccent)
    }

    /**
     * Expanded state: a white back icon and a transparent title, since the name is already shown
     * in the header.
     */
    private fun resetToolbarColors() {
        binding.toolbar.navigationIcon?.colorFilter =
            PorterDuffColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN)
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    }

    private fun applyAccentToolbar() {
        binding.toolbar.navigationIcon?.colorFilter =
            PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        binding.toolbar.setTitleTextColor(accentColor)
    }

    private fun applyToolbarFade(fraction: Float) {
        // Ratios past 1 are capped. At 0.5 the icon sits halfway between white and accent, and the
        // title is half-faded from transparent.
        val clamped = if (fraction > 1f) 1f else fraction
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            ColorUtils.blendARGB(defaultIconColor, accentColor, clamped),
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.setTitleTextColor(
            ColorUtils.blendARGB(Color.TRANSPARENT, accentColor, clamped)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.instance.logEvent(eventName = "view_sell_item")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view can already be destroyed when state is saved; no page is stored then.
        val currentPage = view?.let { binding.viewPager.currentItem }
        currentPage?.let { outState.putInt("page", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copy captured by the listeners and observers below.
        val binding = this.binding

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { v, insets ->
            applyToolbarInsets(binding, v, insets)
        }
        // Asks for insets to be dispatched so the app bar listener runs.
        ViewCompat.requestApplyInsets(binding.contentLayout)

        binding.appBar.addOnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(binding, this, layout, verticalOffset)
        }

        val detail = viewModel.ambassadorDetail.value
        // Starts with whatever categories exist now; later emissions reach it through bindDetail
        // and setCategories.
        val cAdapter = CategoryPagerAdapter(this, detail?.categories)

        binding.viewPager.adapter = cAdapter

        // The mediator builds one tab per adapter item and takes the titles from the adapter, so
        // it is attached after the adapter is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(cAdapter, tab, position)
        }.attach()

        binding.toolbar.setNavigationOnClickListener {
            onBackClick(this, it)
        }

        binding.btnFilter.setOnClickListener {
            onFilterClick(this, it)
        }
        binding.btnShare.setOnClickListener {
            onShareSheetClick(this, it)
        }
        binding.btnShareWhatsapp.setOnClickListener {
            onWhatsappShareClick(this, it)
        }
        binding.btnSellerName.setOnClickListener {
            onSellerClick(this, it)
        }

        val sellerHeaderFragment = AmbassadorFragment()
        // The header fragment is replaced each time the view is created.
        childFragmentManager.beginTransaction().replace(R.id.container_header, sellerHeaderFragment).commit()

        binding.etSearch.afterTextChanged {
            // The searchQuery observer below switches between the tabs and the search results.
            viewModel.searchQuery.value = it?.toString()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Records the page that bindDetail prefers over the saved instance state.
                viewModel.currentPage = position
            }
        })

        viewModel.ambassadorDetail.observe(viewLifecycleOwner) {
            bindDetail(binding, cAdapter, this, savedInstanceState, it)
        }

        viewModel.ambassadorNetworkState.observe(viewLifecycleOwner) { networkState ->
            when (networkState) {
                is Outcome.Idle -> binding.loadingIndicator.show()
                else -> binding.loadingIndicator.hide()
            }
            when (networkState) {
                is Outcome.Failure -> showStateForFragment(state = networkState)
                else -> Unit
            }
        }
        viewModel.nameInput.observe(viewLifecycleOwner) { name ->
            if (name.isNullOrEmpty()) {
                binding.tvSeller.hide()
            } else {
                binding.tvSeller.show()
                // Fills the seller name into the label_by_params format string.
                binding.tvSeller.text = String.format(getString(R.string.label_by_params), name)
            }
        }

        viewModel.sortFilter.observe(viewLifecycleOwner) {
            // The check mark marks a non-default sort or filter.
            if (it.isDefault) {
                binding.ivFilterCheck.hide()
            } else {
                binding.ivFilterCheck.show()
            }
        }

        viewModel.searchQuery.observe(viewLifecycleOwner) {
            // A blank query restores the category tabs; any text hides them and shows the search
            // container.
            if (it.isNullOrBlank()) {
                binding.tabLayout.show()
                binding.viewPager.show()
                binding.fragmentSearch.invisible()
            } else {
                binding.tabLayout.hide()
                binding.viewPager.hide()
                binding.fragmentSearch.show()
            }
        }
    }

    /**
     * Uses this fragment's child fragment manager and view lifecycle, so the pages live and die
     * with this fragment's view.
     */
    inner class CategoryPagerAdapter(
        parent: Fragment,
        categories: List<AmbassadorDetailResponse.Category>?
    ) : FragmentStateAdapter(parent.childFragmentManager, parent.viewLifecycleOwner.lifecycle) {
        /**
         * A null list is stored as empty, so the item count is 0 until categories arrive.
         */
        private var categories = categories.orEmpty()

        fun getTitle(position: Int) = categories[position].name

        fun setCategories(newValue: List<AmbassadorDetailResponse.Category>) {
            // Skipping equal lists avoids rebuilding every page when the same detail is emitted
            // again.
            if (categories != newValue) {
                categories = newValue
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each page is a new CategoryItemsFragment for the category at that position.
            return CategoryItemsFragment.newInstance(categories[position])
        }
    }
}
