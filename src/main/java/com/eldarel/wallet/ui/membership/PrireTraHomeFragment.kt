/*
 * Shows membership categories as tabs in a ViewPager and switches into a search mode through a
 * MotionLayout transition. The search-open flag lives in a view model scoped to the hosting
 * activity. Its observer animates between the pager and the search fragment, and the isEnabled
 * getter closes search when it is open. Categories arrive through a RequestState callback: Loading
 * shows a shimmer, Error shows a state screen, and Success configures the transition, builds the
 * pager and enables the search field.
 */
package com.eldarel.wallet.ui.membership

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ToggleFlag
import com.eldarel.wallet.databinding.FragmentPrireTraHomeBinding
import com.eldarel.wallet.ui.activities.PrireTraActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.hideKeyboard
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.toggleKeyboard
import app.ui2.AnalyticsTracker
import app.ui2.afterTextChanged
import app.ui2.showStateForFragment
import app.membership.PrireTraCategory
import by.kirich1409.viewbindingdelegate.viewBinding
import priretra.PrireTraListFragment
import priretra.PrireTraNearMeFragment
import app.wallet.model2.RequestState
import java.util.Locale

class PrireTraHomeFragment: BaseFragment(R.layout.fragment_open_membership_home), ToggleFlag {
    // Shared with the hosting activity
    private val viewModel by viewModels<PrireTraViewModel>(ownerProducer = {
        activity as PrireTraActivity
    })
    private val binding by viewBinding(FragmentPrireTraHomeBinding::bind)

    /**
     * Reading this has side effects. If the motion layout has moved at all toward the search
     * state, it clears focus, closes search and reports true. Otherwise it defers to the base
     * class.
     */
    override val isEnabled: Boolean
        get() {
            if (binding.motionLayout.progress > 0) {
                binding.etSearch.clearFocus()
                viewModel.setSearchOpen(false)
                return true
            }
            return super.isEnabled
        }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().logScreen("Membership List")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }

            etSearch.setTypeface(null, Typeface.BOLD)
            // Stays disabled until categories load successfully, where it is re-enabled.
            etSearch.isEnabled = false
            // Only gaining focus opens search. Losing focus leaves it open; closing goes through
            // the action button or isEnabled.
            etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    viewModel.setSearchOpen(true)
            }

            actionButton.setOnClickListener {
                hideKeyboard()
                etSearch.clearFocus()
                viewModel.setSearchOpen(false)
            }
            // Every edit is pushed into the view model's keywords.
            etSearch.afterTextChanged {
                viewModel.keywords.value = it.toString()
            }

            hide(btScan)

            // Posted so it runs after layout. On a rebuilt view with search already open, it jumps
            // straight to the end state without animating or toggling the keyboard.
            motionLayout.post {
                if (viewModel.isSearchOpen()) {
                    viewPager.invisible()
                    show(searchFragment)
                    motionLayout.progress = 1f
                    etSearch.setTypeface(null, Typeface.NORMAL)
                    etSearch.requestFocus()
                }
            }

            viewModel.getSearchOpen().observe(viewLifecycleOwner) {
                val progress = motionLayout.progress
                if (it) {
                    // Opening is ignored once the transition has started. This avoids refocusing
                    // and toggling the keyboard twice.
                    if (progress > 0f) return@observe
                    etSearch.setTypeface(null, Typeface.NORMAL)
                    etSearch.requestFocus()
                    toggleKeyboard()
                    motionLayout.transitionToEnd()
                    viewPager.invisible()
                    show(searchFragment)
                } else {
                    // Closing is ignored until the transition reaches 1. A close that arrives
                    // mid-animation (for example at progress 0.5) returns early and leaves search
                    // open.
                    if (progress < 1f) return@observe
                    etSearch.setTypeface(null, Typeface.BOLD)
                    // Clearing the text fires afterTextChanged, which resets keywords to empty.
                    etSearch.text?.clear()
                    motionLayout.transitionToStart()
                    show(viewPager)
                    searchFragment.invisible()
                }
            }

            // The callback is invoked once for each state the request reports.
            viewModel.getPrireTraCategories {
                if (it is RequestState.Error) {
                   showStateForFragment(this@PrireTraHomeFragment, it.error)
                }

                if (it is RequestState.Success) {
                    if (it.data.isEmpty())
                        // Empty and non-empty results start the transition from different start
                        // states.
                        motionLayout.setTransition(R.id.empty_state, R.id.data_state)
                    else
                        motionLayout.setTransition(R.id.empty_state_2, R.id.data_state)
                    // setTransition goes back to the start: a search still open (the view rebuilt
                    // on a return) stays at the end, where Cancel closes it
                    if (viewModel.isSearchOpen()) motionLayout.progress = 1f

                    // A new adapter and a new tab mediator are created on every Success.
                    val pagerAdapter = TabPagerAdapter(this@PrireTraHomeFragment, it.data)
                    viewPager.adapter = pagerAdapter
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.text = pagerAdapter.getPageTitle(position)
                    }.attach()

                    etSearch.isEnabled = true
                }

                // Every state other than Loading, including Error, stops the shimmer and shows the
                // pager.
                if (it is RequestState.Loading) {
                    show(shimmer)
                    hide(viewPager)
                    shimmer.startShimmerAnimation()
                } else {
                    shimmer.stopShimmerAnimation()
                    show(viewPager)
                    hide(shimmer)
                }
            }
        }
    }

    /**
     * Page 0 is always the near-me page, and category pages are shifted by one. With 3 categories
     * there are 4 pages, and position 2 maps to items[1].
     */
    inner class TabPagerAdapter(
        fragment: Fragment,
        private val items: List<PrireTraCategory>
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0)
                PrireTraNearMeFragment()
            else
                PrireTraListFragment.newInstance(items[position - 1])
        }

        override fun getItemCount(): Int = items.size.plus(1)

        /**
         * Inner so it can call the fragment's getString. Category names are uppercased with the
         * device's default locale.
         */
        fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) getString(R.string.membership_near_me)
            else items[position - 1].name.uppercase(Locale.getDefault())
        }
    }

    companion object
}
