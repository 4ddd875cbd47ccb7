/*
 * Shows a tabbed transaction history screen for the card held in the activity-scoped
 * CardDetailViewModel. setupTabs builds the tab list from the current card detail, logs an
 * analytics event and hooks page changes to screen tracking. It then wires a ViewPager2 adapter
 * and a TabLayoutMediator, so pages and tab titles come from the same list. The card and e-voucher
 * tabs are always present, while the order and mission tabs depend on the card detail.
 */
package com.eldarel.wallet.ui.home.detail.transactions

import app.ui2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.TabbedPagerBinding
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.utils.onBackPressed
import delivery.history.DeliveryHistoryFragment
import delivery.history.EVoucherTransactionFragment
import delivery.history.TargetAchievementHistoryListFragment
import delivery.history.TransactionHistoryListFragment
import by.kirich1409.viewbindingdelegate.viewBinding
class TransactionHistoryFragment : BaseFragment(R.layout.fragment_transaction_history) {

    private val binding by viewBinding(TabbedPagerBinding::bind)
    private val viewModel by activityViewModels<CardDetailViewModel>()

    companion object {

        // Sets the flag that setupTabs reads to open the third page; it only has an effect when
        // the card has an order history URL.
        fun createArguments() = bundleOf(
            "arg-to_order" to true,
        )
    }

    /**
     * Each tab holds a factory, not an instance, so the adapter can build a fresh fragment
     * whenever the pager asks for that page.
     */
    data class TabItem(
        val title: String,
        val fragment: () -> Fragment,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the view before the base setup runs
        binding
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.title_transactions_history) {
            onBackPressed()
        }
        setupTabs()
    }

    private fun setupTabs() {
        val tabItems = mutableListOf(
            TabItem(
                resources.getString(R.string.card),
                ::TransactionHistoryListFragment
            ),
            TabItem(
                resources.getString(R.string.label_evoucher),
                ::EVoucherTransactionFragment
            ),
        )

        // The value is read once. Tabs are not rebuilt if the card detail changes later, and a
        // null value leaves only the first two tabs.
        val cardDetail = viewModel.cardDetailModel.value?.cardDetail
        val orderHistoryUrl = cardDetail?.orderHistoryUrl
        if (orderHistoryUrl != null) {
            tabItems.add(
                TabItem(
                    resources.getString(R.string.label_order),
                    ::DeliveryHistoryFragment
                ),
            )
        }
        // The mission tab is added after the order tab, so it sits at index 2 without order
        // history and at index 3 with it.
        if (cardDetail?.conditions?.enableChannelIncentive == true) {
            tabItems.add(
                TabItem(
                    resources.getString(R.string.label_mission),
                    ::TargetAchievementHistoryListFragment
                )
            )
        }

        AnalyticsTracker.getInstanceLazy().logEvent(
            eventName = "view_order_history_list",
            bundle = Bundle().apply {
                putAll(AnalyticsTracker.EventBundles.cardBundle(cardDetail))
            },
        )

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Labels map by position alone: 0 and any index above 2 report the general
                // transaction list.
                val event = when (position) {
                    1 -> "Transaction E-Voucher List"
                    2 -> "Transaction Delivery List"
                    else -> "Transaction List"
                }

                AnalyticsTracker.getInstanceLazy().trackScreen(event)
            }
        })

        val adapter = TabPagerAdapter(tabItems)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            bindTabTitle(adapter, tab, pos)
        }.attach()

        // A missing argument bundle and a missing key both give false.
        val toOrder = arguments?.getBoolean("arg-to_order", false) ?: false
        // Requiring the URL means the order tab was added right after the two fixed tabs, so index
        // 2 is that tab.
        if (toOrder && orderHistoryUrl != null) {
            val pager = binding.viewPager
            // The page switch waits until the pager is attached. The listener removes itself
            // first, so the jump happens only once.
            if (ViewCompat.isAttachedToWindow(pager)) {
                pager.setCurrentItem(2, false)
            } else {
                pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        pager.removeOnAttachStateChangeListener(this)
                        pager.setCurrentItem(2, false)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }

        }
    }

    /**
     * The title comes from the same list the adapter pages from, so each label matches its page
     * position.
     */
    private fun bindTabTitle(adapter: TabPagerAdapter, tab: TabLayout.Tab, pos: Int) {
        tab.text = adapter.getPageTitle(pos)
    }

    private inner class TabPagerAdapter(private val items: List<TabItem>) :
        FragmentStateAdapter(this@TransactionHistoryFragment) {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            // The pager asks again for a page it removed, so each call makes a new fragment.
            return items[position].fragment()
        }

        fun getPageTitle(position: Int): CharSequence {
            return items[position].title
        }
    }
}
