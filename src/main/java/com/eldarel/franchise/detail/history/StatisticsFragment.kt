/*
 * Shows a seller's summary counts and a three-tab pager of sales-history pages: pending, on
 * process and completed. The summary comes from a view model shared with the host activity and
 * fills the counter views whenever it changes. The pager's adapter supplies both the pages and the
 * tab titles. A page-change callback maps the selected page's status to its description line.
 */
package com.eldarel.franchise.detail.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.databinding.FragmentStatisticsBinding
import com.eldarel.franchise.detail.history.SalesHistoryFragment.Model
import com.eldarel.franchise.detail.history.SalesHistoryFragment.Model.Empty
import com.eldarel.franchise.detail.history.SalesHistoryFragment
import com.eldarel.wallet.R.array
import com.eldarel.wallet.R.string
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.onBackPressed
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.component.injectIntoStatisticsFragment
import java.util.Locale

class StatisticsFragment : BaseFragment(2097348615) {

    /**
     * Scoped to the activity, so this fragment reads the same instance as the activity's other
     * fragments.
     */
    private val viewModel: FranchiseViewModel by activityViewModels()
    private val binding: FragmentStatisticsBinding by viewBinding(FragmentStatisticsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so injected fields are set before any view exists.
        injectIntoStatisticsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            toolbar.setNavigationOnClickListener { onBackPressed() }

            // Tied to the view lifecycle, so updates stop once the view is destroyed; a null
            // summary leaves the counters as they were.
            viewModel.ambassadorSummary.observe(viewLifecycleOwner) { summary ->

                summary ?: return@observe

                // Each missing field shows as zero.
                countAll.setCount(summary.totalShared ?: 0)
                countCancelled.setCount(summary.clicks ?: 0)
                countFailed.setCount(summary.sold ?: 0)
                countDone.setCount(summary.totalItems ?: 0)
                // The fallback here is a Double to match this field and the next.
                countExpired.setCount(summary.totalTransaction ?: 0.toDouble())
                countPending.setCount(summary.totalReward ?: 0.toDouble())
            }

            val adapter = HistoryPagerAdapter(this@StatisticsFragment)
            pager.adapter = adapter
            // The neighbouring pages stay laid out: a page that a smooth scroll over two tabs laid out
            // ahead was otherwise dropped before the scroll reached it, and came back without its rows.
            pager.offscreenPageLimit = 1
            // The adapter must already be on the pager, because attach fails when the pager has
            // none.
            TabLayoutMediator(tabs,
                              pager) { tab, position -> tab.text = adapter.pageTitle(position) }
                .attach()

            // Shows the description that belongs to the selected status tab
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val status = adapter.items[position].status
                    // The index follows the array's order of pending, completed, on process rather
                    // than the page order. Selecting page 1 (on_process) picks entry 2. An unknown
                    // status throws, and `!!` throws if the fragment is detached.
                    subtitleText.text = activity!!.application!!.resources.getStringArray(array.tab_desc_history_sales)[when {
                        status.equals("pending", ignoreCase = true) -> 0
                        status.equals("completed", ignoreCase = true) -> 1
                        status.equals("on_process", ignoreCase = true) -> 2
                        else -> error("undefined")
                    }]
                }
            })
        }
    }

    /**
     * This is an inner class, so the titles read the outer fragment's resources and need the
     * fragment to be attached.
     */
    inner class HistoryPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        private val titles = arrayOf(
            getString(string.pending),
            getString(string.label_completed),
            getString(string.status_order_on_process)
        )
        /**
         * Pages run pending, on process, completed, so the on-process page takes titles[2].
         */
        val items = listOf(
            Model("pending", titles[0], Empty(2097217536, string.empty_fail, string.empty_fail_desc)),
            Model("on_process", titles[2], Empty(2097217545, string.empty_success, string.empty_process_desc)),
            Model("completed", titles[1], Empty(2097217546, string.empty_success, string.empty_completed_desc))
        )

        override fun createFragment(position: Int) = SalesHistoryFragment.newInstance(items[position])

        override fun getItemCount() = items.size

        /**
         * Upper-cases the title using the device locale.
         */
        fun pageTitle(position: Int): CharSequence = items[position].tabTitle.uppercase(Locale.getDefault())
    }
}
