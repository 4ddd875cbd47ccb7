/*
 * Builds the detail screen for one program: a header, share buttons, a tab pager of categories, a
 * child lead list and a search area, all driven by LiveData in the activity-scoped MGLViewModel.
 * onCreateView wires the click listeners and observers once. Each detailData emission fills the
 * header, pushes categories into DetailPagerAdapter and switches the screen between loaded and
 * empty through setLoadStateViews. The selected tab is kept two ways: onPageSelected writes it to
 * viewModel.selectedIndex, and onSaveInstanceState stores the pager position under STATE_PAGE for
 * the next onCreateView. Search text typed here goes back into the view model, and the view
 * model's observer swaps the pager for the search container.
 */
package com.eldarel.mgl.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse.Data.Category
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.detail.item.CategoryItemFragment
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.layout.binding.PagerScreenBinding
import app.valsavel.ShareIntent
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.afterTextChanged
import app.ui2.showStateForFragment
import mgl.leads.LeadListFragment

class MGLDetailFragment : BaseFragment(R.layout.pager_screen) {

    // Shared with the host activity
    private val viewModel: MGLViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PagerScreenBinding.inflate(inflater, container, false)
        binding.apply {
            // Pads the back button by the top system-bar inset, so a 24 px status bar gives bBack
            // a 24 px top margin; returning CONSUMED stops these insets from being dispatched on
            // to the toolbar's children.
            ViewCompat.setOnApplyWindowInsetsListener(collapsingToolbar) { _, insets ->
                bBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                }
                WindowInsetsCompat.CONSUMED
            }
            // Asks for a fresh insets pass so the listener runs even if insets were dispatched
            // before it was attached.
            ViewCompat.requestApplyInsets(coordinator)

            // Tabs and sections
            val pagerAdapter = DetailPagerAdapter(
                this@MGLDetailFragment,
                viewModel.detailData.value?.categories.orEmpty()
            )
            // The adapter starts with whatever categories the view model already holds, so a
            // recreated view has pages before detailData re-emits; TabLayoutMediator names each
            // tab from that same list.
            viewPager.adapter = pagerAdapter
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = pagerAdapter.getTabTitle(position)
            }.attach()

            binding.bBack.setOnClickListener {
                activity?.onBackPressed()
            }
            binding.secondButton.setOnClickListener {
                navigate(R.id.action_mglDetailFragment_to_tutorialFragment)
            }
            binding.menuButton.setOnClickListener {
                // The share actions read id2 at click time and do nothing while detailData or its
                // id2 is null; setLoadStateViews also disables them when there are no categories.
                viewModel.detailData.value?.id2?.let { maskedProgramId ->
                    // Open share dialog
                    navigate(
                        R.id.action_mglDetailFragment_to_mglShareBottomSheet,
                        MGLShareBottomSheet.buildMaskedArgs(maskedProgramId)
                    )
                }
            }
            // The cast requires this fragment to be hosted by MGLActivity; the logged event
            // differs from the third button's only in its channel.
            binding.firstButton.setOnClickListener {
                viewModel.detailData.value?.id2?.let { maskedProgramId ->
                    AnalyticsTracker.instance.logEvent(
                        "click_leads_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.WA.title,
                            "share_type" to AnalyticsTracker.Scope.AllOffers.toString(),
                        )
                    )
                    (activity as MGLActivity).loadAndShareToWhatsApp(maskedProgramId)
                }
            }
            binding.thirdButton.setOnClickListener {
                viewModel.detailData.value?.id2?.let { maskedProgramId ->
                    AnalyticsTracker.instance.logEvent(
                        "click_leads_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.COPYLINK.title,
                            "share_type" to AnalyticsTracker.Scope.AllOffers.toString(),
                        )
                    )
                    (activity as MGLActivity).loadAndCopyLink(maskedProgramId)
                }
            }
            binding.firstIcon.setOnClickListener {
                navigate(R.id.action_mglDetailFragment_to_sellFragment)
            }

            // Using replace rather than add keeps a single LeadListFragment in fragment_container
            // when the view is recreated.
            val f = LeadListFragment()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, f).commit()

            // Typed text only updates viewModel.searchInput; the searchInput observer below
            // decides what is shown, so text set elsewhere has the same effect.
            etSearch.afterTextChanged { editable -> viewModel.searchInput.value = editable?.toString() }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // This also runs for the setCurrentItem call during restore, so from then on
                    // selectedIndex takes precedence over the saved bundle.
                    viewModel.selectedIndex = position
                }
            })

            // Data
            viewModel.detailData.observe(viewLifecycleOwner) { data ->
                if (data == null) return@observe
                ivStore.loadUrl(data.iconUrl, false)
                labelText.text = data.merchantName

                // Null categories count as empty and lead to the empty state.
                val categories = data.categories.orEmpty()
                if (categories.isNotEmpty()) {
                    setLoadStateViews(this, true)
                    pagerAdapter.setCategories(categories)
                    // The view model's index wins, and the bundle is read only while selectedIndex
                    // is null. For example, after recreation with selectedIndex null and page 2
                    // saved, three categories arrive, the pager jumps to page 2 without animation,
                    // and onPageSelected sets selectedIndex to 2.
                    val idx = viewModel.selectedIndex ?: savedInstanceState?.getInt(STATE_PAGE)
                    if (idx != null) {
                        viewPager.setCurrentItem(idx, false)
                        // savedInstanceState is captured by this observer for the whole view
                        // lifetime, so removing the key keeps a later emission from reapplying the
                        // old page.
                        savedInstanceState?.remove(STATE_PAGE)
                    }
                } else {
                    setLoadStateViews(this, false)
                }
            }

            viewModel.detailRequest.observe(viewLifecycleOwner) { outcome ->
                if (outcome is Outcome.Idle) progressBar.show() else progressBar.hide()
                if (outcome is Outcome.Failure) {
                    showStateForFragment(this@MGLDetailFragment, outcome)
                }
            }

            viewModel.nameInput.observe(viewLifecycleOwner) { text ->
                if (text.isNullOrEmpty()) {
                    tvSeller.hide()
                } else {
                    tvSeller.show()
                    // Inserts the name into label_by_params; a null or empty name hides the line
                    // entirely.
                    tvSeller.text = String.format(getString(R.string.label_by_params), text)
                }
            }

            viewModel.searchInput.observe(viewLifecycleOwner) { text ->
                if (text != null && text.isNotBlank()) {
                    tabLayout.hide()
                    viewPager.hide()
                    fragmentSearch.show()
                } else {
                    tabLayout.show()
                    viewPager.show()
                    fragmentSearch.invisible()
                }
            }

            AnalyticsTracker.instance.logViewEvent("view_leads")
        }
        return binding.root
    }

    /**
     * Switches between loaded and empty. Loaded gives the share buttons coloured backgrounds (an
     * accent circle with grey tint for the menu button), enables them, and shows the label, tabs,
     * pager and search field. Otherwise the buttons get white or disabled backgrounds, are
     * disabled, and emptyState replaces those views.
     */
    private fun setLoadStateViews(binding: PagerScreenBinding, isLoaded: Boolean) {
        with(binding) {
            menuButton.background = if (isLoaded) {
                ContextCompat.getDrawable(root.context, R.drawable.leads_circlular_accent)
            } else {
                ContextCompat.getDrawable(root.context, R.drawable.leads_circlular_disabled)
            }
            menuButton.imageTintList = if (isLoaded) {
                ContextCompat.getColorStateList(root.context, R.color.wallet_hint_grey)
            } else {
                ContextCompat.getColorStateList(root.context, R.color.wallet_white)
            }
            thirdButton.setBackgroundColor(if (isLoaded) ContextCompat.getColor(root.context, R.color.congrats_uploaded_color) else ContextCompat.getColor(root.context, R.color.wallet_white))
            firstButton.setBackgroundColor(if (isLoaded) ContextCompat.getColor(root.context, R.color.tada_uatd_theme) else ContextCompat.getColor(root.context, R.color.wallet_white))
            menuButton.isEnabled = isLoaded
            thirdButton.isEnabled = isLoaded
            firstButton.isEnabled = isLoaded
            if (isLoaded) {
                secondDivider.show()
                tvLabel.show()
                tabLayout.show()
                viewPager.show()
                etSearch.show()
                emptyState.hide()
            } else {
                secondDivider.hide()
                tvLabel.hide()
                tabLayout.hide()
                viewPager.hide()
                etSearch.hide()
                emptyState.show()
            }
        }
    }

    /**
     * Creates one CategoryItemFragment per category; the pages live in the parent's child fragment
     * manager and follow its view lifecycle.
     */
    inner class DetailPagerAdapter(
        parent: Fragment,
        lastValue: List<Category>?
    ) : FragmentStateAdapter(parent.childFragmentManager, parent.viewLifecycleOwner.lifecycle) {

        private var categories: List<Category> = lastValue.orEmpty()

        /**
         * The position must be below getItemCount; the pager only asks for positions in that
         * range.
         */
        override fun createFragment(position: Int): Fragment =
            CategoryItemFragment.newInstance(categories[position])

        override fun getItemCount() = categories.size

        fun getTabTitle(position: Int) = categories[position].name

        fun setCategories(value: List<Category>) {
            // Lists are compared with ==, so re-emitting an equal list leaves the pager alone
            // instead of calling notifyDataSetChanged again.
            if (categories != value) {
                categories = value
                notifyDataSetChanged()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view is null once it has been destroyed; then no page is saved and restoring relies
        // on viewModel.selectedIndex alone.
        val idx = view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem
        if (idx != null) {
            outState.putInt(STATE_PAGE, idx)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and the restore step in the detailData
         * observer.
         */
        private const val STATE_PAGE = "page"
    }
}
