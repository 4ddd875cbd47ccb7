/*
 * Hosts a two-tab mission list, with the tabs "your missions" and "mission history" shown in a
 * ViewPager2 linked to a TabLayout. The toolbar title comes from the activity intent extra
 * "arg-title", or a default string if that extra is absent. TabPagerAdapter holds the tab fragment
 * instances. The TabLayoutMediator callback asks the adapter for each tab's title, and the adapter
 * picks that title from the fragment's type.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import app.ui.binding2.AppBarTabsBinding
import mission.list.HistoryMissionListFragment
import mission.list.YourMissionListFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

class MissionListFragment : BaseFragment(R.layout.fragment_mission_list) {

    private val binding by viewBinding(AppBarTabsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireActivity().intent.extras?.getString("arg-title")
            ?: getString(R.string.label_mission)
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }

        // The tab order is fixed here: position 0 is your missions and position 1 is history.
        val tabFragments = arrayOf<Fragment>(YourMissionListFragment(), HistoryMissionListFragment())
        val adapter = TabPagerAdapter(this, *tabFragments)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, pos: Int ->
            configureTab(adapter, tab, pos)
        }.attach()
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun configureTab(adapter: TabPagerAdapter, tab: TabLayout.Tab, pos: Int) {
        val title = adapter.getTabTitle(pos)
        // Titles are uppercased using the device's default locale.
        tab.text = title.uppercase(Locale.getDefault())
    }

    inner class TabPagerAdapter(
        host: Fragment,
        vararg fragments: Fragment,
    ) : FragmentStateAdapter(host) {

        private val tabFragments = fragments.toList()

        override fun createFragment(position: Int): Fragment {
            // Returns the instance built in onViewCreated for that position rather than making a
            // new one.
            return tabFragments[position]
        }

        override fun getItemCount(): Int {
            return tabFragments.size
        }

        fun getTabTitle(pos: Int): String {
            // The title depends on the fragment's class, so any other fragment type passed in
            // throws an IllegalStateException.
            return when (tabFragments[pos]) {
                is YourMissionListFragment -> getString(R.string.tab_your_mission)
                is HistoryMissionListFragment -> getString(R.string.tab_mission_history)
                else -> error("undefined")
            }
        }
    }
}
