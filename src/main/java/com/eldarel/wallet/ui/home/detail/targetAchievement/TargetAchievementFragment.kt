/*
 * Shows the mission periods of the selected cycle as tabs over a ViewPager2, driven by flows from
 * TargetAchievementViewModel. The fragment collects the view model's missions, cycles,
 * selectedCycle, period and hasNoCycles flows to toggle the progress bar, the period button, the
 * empty state and the tabs. A cycle picked in SelectPeriodGroupBottomSheet comes back as the
 * "nav_select_period" nav result and is written to cycleSelections. PageChangeListener stores the
 * visible page per cycle in cycleIndices, and the period collector reads that map to restore the
 * page after the adapter is refreshed through DiffUtil.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.databinding.FragmentTargetAchievementBinding
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.getNavResult
import app.ui2.showError
import app.datasource.flow.collectIn
import mission.MissionPeriod
import app.wallet.model2.RequestState
import by.kirich1409.viewbindingdelegate.viewBinding
@AndroidEntryPoint
class TargetAchievementFragment : TargetAchievementHiltFragment(R.layout.fragment_target_achievement) {

    private val binding by viewBinding(FragmentTargetAchievementBinding::bind)
    private val viewModel: TargetAchievementViewModel by viewModels()

    // isEmpty == true means there is nothing to display: the empty state replaces header and pager
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.lytHeader.hide()
            binding.viewPager.hide()
            binding.lytEmptyState.show()
        } else {
            binding.lytEmptyState.hide()
            binding.lytHeader.show()
            binding.viewPager.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.initToolbar(R.string.target_achievement)

        val adapter = PeriodPagerAdapter()

        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()

        viewModel.missions.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            when (state) {
                is RequestState.Loading -> binding.progressBar.show()
                else -> binding.progressBar.hide()
            }

            if (state is RequestState.Error) {
                showError(state.error)
            }
        }

        // cycleIndices is cleared before the new cycle is set, so after a selection no remembered
        // page applies and the pager opens at the adapter's selectedPosition.
        getNavResult<Cycle>("nav_select_period")?.observe(viewLifecycleOwner) { cycle ->
            cycle ?: return@observe
            viewModel.cycleIndices.clear()
            viewModel.cycleSelections.value = cycle
        }

        viewModel.cycles.collectIn(viewLifecycleOwner.lifecycleScope) { cycles ->
            cycles ?: return@collectIn
            // The button appears only with two or more cycles. The listener is set again on each
            // emission, so the sheet gets the latest list and the current selection.
            if (cycles.size > 1) {
                binding.bSelectPeriod.show()
                binding.bSelectPeriod.setOnClickListener {
                    navigate(
                        R.id.select_period_group_bottom_sheet,
                        SelectPeriodGroupBottomSheet.newInstance(cycles, viewModel.selectedCycle.value)
                    )
                }
            } else {
                binding.bSelectPeriod.hide()
            }
        }

        viewModel.selectedCycle.collectIn(viewLifecycleOwner.lifecycleScope) { cycle ->
            cycle ?: return@collectIn
            binding.bSelectPeriod.text = getString(cycle.stringRes)
        }

        val pageChangeListener = PageChangeListener()

        viewModel.period.collectIn(viewLifecycleOwner.lifecycleScope) { result ->
            result ?: return@collectIn

            // The callback is removed before the adapter changes, so page moves caused by the data
            // swap or the restore are not saved in cycleIndices. It is added back inside post,
            // after setCurrentItem.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)

            // Both this collector and hasNoCycles call showEmptyState, so whichever emits last
            // decides what is visible.
            if (result.first.isEmpty()) {
                showEmptyState(true)
            } else {
                showEmptyState(false)

                val items = result.first
                adapter.updateItems(items, result.second)
                if (items.size <= 1) binding.tabLayout.hide() else binding.tabLayout.show()

                // With no selected cycle this returns before the callback is registered again, so
                // page changes go unrecorded until the next emission.
                val cycle = viewModel.selectedCycle.value ?: return@collectIn
                // For example, if cycleIndices holds 2 for this cycle, page 2 is restored. With no
                // entry, the index of the period whose key matches result.second is used, or 0.
                val position = viewModel.cycleIndices[cycle] ?: adapter.selectedPosition
                // post runs the jump later on the main thread, after the diff has been dispatched.
                // Passing false skips the scroll animation.
                binding.viewPager.post {
                    binding.viewPager.setCurrentItem(position, false)
                    binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
                }
            }
        }

        viewModel.hasNoCycles.collectIn(viewLifecycleOwner.lifecycleScope) { hasNoCycles ->
            showEmptyState(hasNoCycles)
        }
    }

    /**
     * Records the visible page only while a cycle is selected, keyed by that cycle.
     */
    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            val cycle = viewModel.selectedCycle.value ?: return
            viewModel.cycleIndices[cycle] = position
        }
    }

    /**
     * Page IDs come from MissionPeriod.hashCode. containsItem uses the same rule, so
     * FragmentStateAdapter keeps the fragments of periods still present and drops the others.
     */
    inner class PeriodPagerAdapter : FragmentStateAdapter(this) {
        private var items = listOf<MissionPeriod>()
        var selectedPosition: Int = 0
            private set

        override fun getItemCount(): Int =
            items.size

        override fun getItemId(position: Int): Long =
            items[position].hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean =
            items.any { it.hashCode().toLong() == itemId }

        override fun createFragment(position: Int): Fragment =
            TargetAchievementPageFragment.newInstance(items[position])

        fun getTitle(position: Int): String =
            items[position].label

        /**
         * The diff is computed against the old list before it is replaced. The new list is
         * assigned before dispatch, so item counts read during the notifications match the new
         * data. For example, keys ["week","month"] with currentActive "MONTH" give
         * selectedPosition 1. A null or unmatched key gives 0.
         */
        fun updateItems(items: List<MissionPeriod>, currentActive: String?) {
            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(this.items, items))

            this.items = items
            this.selectedPosition =
                items.indexOfFirst { it.key.equals(currentActive, ignoreCase = true) }
                    .let { if (it < 0) 0 else it }
            diffResult.dispatchUpdatesTo(this)
        }

        inner class ItemDiffCallback(
            private val oldItems: List<MissionPeriod>,
            private val newItems: List<MissionPeriod>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int =
                oldItems.size

            override fun getNewListSize(): Int =
                newItems.size

            /**
             * Items are matched by hashCode and compared by equals, so a matched period that is
             * not equal is reported as changed.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].hashCode() == newItems[newItemPosition].hashCode()

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]

        }
    }

}
