/*
 * Extension functions that inject the franchise screens. Each one gets AppDependencies from the
 * application through Hilt, passes it to the factory from AppComponentFactory and calls the
 * matching inject method on the receiver. So every injection makes its own create call.
 */
package app.di.component

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import app.di.module.AppDependencies
import com.eldarel.franchise.CardFranchiseFragment
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.detail.history.SalesHistoryFragment
import com.eldarel.franchise.detail.history.StatisticsFragment
import com.eldarel.franchise.detail.item.CategoryItemsFragment
import franchise.ambassador.AmbassadorFragment

/**
 * Private at top level, so only this file can see it, and it does not clash with the getComponent
 * of the same name in AuthFragmentInjector.
 */
private fun getComponent(context: Context): FranchiseComponent {
    val dependencies = EntryPointAccessors.fromApplication(context, AppDependencies::class.java)
    return AppComponentFactory.factory().create(dependencies)
}

fun AmbassadorFragment.injectIntoFragment() {
    // requireContext throws IllegalStateException if the fragment is not attached, so call this
    // once it has a context, from onAttach or later.
    getComponent(requireContext()).injectFragment(this)
}

fun CardFranchiseFragment.injectIntoCardFragment() {
    getComponent(requireContext()).injectCardFragment(this)
}

fun FranchiseActivity.injectIntoActivity() {
    getComponent(this).injectActivity(this)
}

fun SalesHistoryFragment.injectIntoHistoryFragment() {
    getComponent(requireContext()).injectHistoryFragment(this)
}

fun StatisticsFragment.injectIntoStatisticsFragment() {
    getComponent(requireContext()).injectStatisticsFragment(this)
}

fun CategoryItemsFragment.injectIntoItemFragment() {
    getComponent(requireContext()).injectItemFragment(this)
}
