/*
 * Shows a table of summary counts above three status tabs, each tab holding a history list. The
 * fragment shares the activity's MGLViewModel: summaryRequest drives the progress bar and the
 * generic state screens, and summaryItems feeds renderCounts, which rebuilds the table each time
 * it is called. TabsAdapter is the single source for tab order, titles and child fragments.
 * TabLayoutMediator reads its titles, and TabPageChangeListener maps the selected page's status to
 * a subtitle. The pager's adapter has to be assigned before the mediator is attached.
 */
package com.eldarel.mgl.detail.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.databinding.MglFragmentStatisticsBinding
import com.eldarel.mgl.detail.history.ListHistoryMglFragment
import com.eldarel.mgl.detail.history.ListHistoryMglFragment.Model
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.common.widget.CountLabelView
import com.eldarel.wallet.utils.onBackPressed
import app.ui2.dpToPxInt
import app.ui2.showGenericStateForFragment
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

class StatisticsFragment() : BaseFragment(R.layout.mgl_fragment_statistics) {

    /**
     * Owned by the activity, so this fragment and any other fragment asking the activity for
     * MGLViewModel get the same instance, and it outlives this fragment's view.
     */
    private val viewModel by viewModels<MGLViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val binding by viewBinding(MglFragmentStatisticsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // back
        avatarImage.setOnClickListener(this@StatisticsFragment::onBackClick)

        // summaries
        viewModel.summaryRequest.observe(viewLifecycleOwner) { resource ->
            when (resource ?: return@observe) {
                is Outcome.Idle -> progressBar::show
                else -> progressBar::hide
            }.invoke()
            // Every non-Success outcome, Idle included, goes to showGenericStateForFragment.
            // Success does nothing here because the counts arrive separately through summaryItems.
            when (resource) {
                is Outcome.Success<*> -> Unit
                else -> this@StatisticsFragment.showGenericStateForFragment(resource)
            }
        }
        // A null list is skipped, so the table keeps whatever it last rendered.
        viewModel.summaryItems.observe(viewLifecycleOwner) { items ->
            renderCounts(items ?: return@observe)
        }

        // status tabs
        val tabsAdapter = TabsAdapter(this@StatisticsFragment)
        pager.adapter = tabsAdapter // must be set before `TabLayoutMediator.attach()`

        // One tab is created per adapter item, and each tab's text comes from the adapter's
        // uppercased page title.
        TabLayoutMediator(
            tabLayout, pager
        ) { tab, position ->
            tab.bindTabTitle(tabsAdapter, position)
        }.attach()

        pager.registerOnPageChangeCallback(
            TabPageChangeListener(tabsAdapter, fragment = this@StatisticsFragment, binding = this@with)
        )
    }

    private fun onBackClick(view: View) {
        this@StatisticsFragment.onBackPressed()
    }

    private fun TabLayout.Tab.bindTabTitle(adapter: TabsAdapter, position: Int) {
        this@bindTabTitle.text = adapter.getPageTitle(position)
    }

    private class TabPageChangeListener(
        private val tabsAdapter: TabsAdapter,
        private val fragment: StatisticsFragment,
        private val binding: MglFragmentStatisticsBinding
    ) : ViewPager2.OnPageChangeCallback() {

        /**
         * Throws if the fragment has no activity when a page is selected.
         */
        override fun onPageSelected(position: Int) {
            val status = tabsAdapter.items[position].status
            val subtitle = fragment.activity!!.application!!
                .resources
                .getStringArray(R.array.tab_desc_history_lead)
                .run {
                    // The array is indexed by status, matched ignoring case: pending takes entry
                    // 0, approved entry 1 and rejected entry 2, so the array needs at least three
                    // entries in that order. Any other status throws IllegalStateException through
                    // error(), but the three adapter items only use these three strings.
                    when {
                        status.equals("pending", true) -> get(0)
                        status.equals("approved", true) -> get(1)
                        status.equals("rejected", true) -> get(2)
                        else -> error("undefined status of '$status'")
                    }
                }
            binding.subtitleText.text = subtitle
        }
    }

    /**
     * Inner so it can call the fragment's getString. The titles are resolved when the adapter is
     * built, which happens in onViewCreated while the fragment is attached.
     */
    private inner class TabsAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        private val titles = arrayOf(
            R.string.pending,
            R.string.label_approved,
            R.string.label_rejected
        ).map(::getString)

        /**
         * List order fixes the tab order, and each title index must match its status, e.g.
         * position 1 is "approved" with titles[1] and the history empty-state art.
         */
        val items = listOf(
            Model(status = "pending", tabTitle = titles[0], empty = Model.Empty(
                drawableRes = R.drawable.app_ui_empty_pending,
                captionRes = R.string.mgl_empty_message_pending,
                subcaptionRes = R.string.mgl_empty_title_pending
            )),
            Model(status = "approved", tabTitle = titles[1], empty = Model.Empty(
                drawableRes = R.drawable.app_ui_empty_history,
                captionRes = R.string.mgl_empty_message_history,
                subcaptionRes = R.string.mgl_empty_title_history
            )),
            Model(status = "rejected", tabTitle = titles[2], empty = Model.Empty(
                drawableRes = R.drawable.app_ui_empty_rejected,
                captionRes = R.string.mgl_empty_message_rejected,
                subcaptionRes = R.string.mgl_empty_title_rejected
            )),
        )

        override fun getItemCount() = items.size

        /**
         * Each page gets a new ListHistoryMglFragment built from its Model; FragmentStateAdapter
         * manages those fragments' lifecycle and saved state.
         */
        override fun createFragment(position: Int): Fragment {

            return ListHistoryMglFragment.newInstance(
                model = items[position]
            )
        }

        /**
         * Uppercased with the device's default locale, so a "Pending" title shows as "PENDING".
         */
        fun getPageTitle(position: Int): CharSequence = with(items[position].tabTitle) {
            return@with uppercase(Locale.getDefault())
        }
    }

    /**
     * Clears the table, then picks a layout by item count. For 1–2 items it uses one row of weight
     * 2, for exactly 3 one row of weight 3, for exactly 4 two rows of two, and for 5 or more rows
     * of three. For example, 5 items chunk into [3] and [2], and the second row gets one spacer so
     * both rows keep equal thirds.
     */
    private fun MglFragmentStatisticsBinding.renderCounts(items: List<MGLViewModel.Summary>) {
        var row: TableRow

        val counterSize = items.size

        // A lambda rather than a single view, because a View can have only one parent and each
        // padded slot needs its own instance.
        val spacer = { View(root.context).also {
            it.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(4.dpToPxInt(), 0, 4.dpToPxInt(), 0)
                weight = 1f
            }
        } }

        // cleanup before fill in again
        tableLayout.removeAllViews()

        // lay only 1 row
        if (counterSize <= 2) {
            row = TableRow(root.context)
            row.weightSum = 2f
            row.setRowMargins(top = 8.dpToPxInt())

            // fill in data
            items.forEach {
                row.addView(
                    this@StatisticsFragment.createCountLabel(
                        this@renderCounts, label = it.name, count = it.value, icon = it.iconRes
                    )
                )
            }

            // add the row
            tableLayout.addView(row)
        }

        // lay only 1 row ; + 0 space
        else if (counterSize <= 3) {
            row = TableRow(root.context)
            row.weightSum = 3f
            row.setRowMargins(top = 8.dpToPxInt())

            // fill in data
            items.forEach {
                row.addView(
                    this@StatisticsFragment.createCountLabel(
                        this@renderCounts, label = it.name, count = it.value, icon = it.iconRes
                    )
                )
            }

            // add the row
            tableLayout.addView(row)
        }

        // two elements per row
        else if (counterSize <= 4) {
            items.chunked(2).forEach { pair ->
                row = TableRow(root.context)
                row.weightSum = 2f
                row.setRowMargins(top = 8.dpToPxInt())

                // fill in data
                pair.forEach {
                    row.addView(
                        this@StatisticsFragment.createCountLabel(
                            this@renderCounts, label = it.name, count = it.value, icon = it.iconRes
                        )
                    )
                }

                // add the row
                tableLayout.addView(row)
            }
        }

        // three elements per row
        else {
            // With 7 items the chunks are [3], [3] and [1]; the last row gets two spacers below so
            // its one label stays one third wide.
            items.chunked(3).forEach { triple ->
                row = TableRow(root.context)
                row.weightSum = 3f
                row.setRowMargins(top = 8.dpToPxInt())

                // fill in data
                triple.forEach {
                    row.addView(
                        this@StatisticsFragment.createCountLabel(
                            this@renderCounts, label = it.name, count = it.value, icon = it.iconRes
                        )
                    )
                }

                // pad a short row with spacers
                if (triple.size < 3) {
                    row.addView(spacer()) // + space
                    if (triple.size < 2) { // + 1 more space
                        row.addView(spacer())
                    }
                }

                // add the row
                tableLayout.addView(row)
            }
        }
    }

    /**
     * The row's parent is the TableLayout, so these must be TableLayout.LayoutParams. Calling this
     * replaces any existing params with full width and wrap-content height.
     */
    private fun TableRow.setRowMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {
        layoutParams = TableLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(left, top, right, bottom)
        }
    }

    private fun createCountLabel(
        binding: MglFragmentStatisticsBinding, label: String, count: Double, @DrawableRes icon: Int?
    ) = CountLabelView(binding.root.context).apply {
        icon?.let(::setIcon)
        // Zero width with weight 1 makes labels split the row evenly against the row's weightSum.
        // A null icon leaves the view's icon untouched.
        layoutParams = TableRow.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(4.dpToPxInt(), 0, 4.dpToPxInt(), 0)
            weight = 1f
        }
        setLabel(label)
        setCount(count)
    }
}
