/*
 * Declares the Dagger graph that fills the injected members of the franchise screens. A factory
 * builds it from AppDependencies, and each inject method takes one screen type. The extension
 * functions in FranchiseInjector build an instance and call these methods.
 */
package app.di.component

import app.di.module.AppDependencies
import com.eldarel.franchise.CardFranchiseFragment
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.detail.history.SalesHistoryFragment
import com.eldarel.franchise.detail.history.StatisticsFragment
import com.eldarel.franchise.detail.item.CategoryItemsFragment
import dagger.Component
import franchise.ambassador.AmbassadorFragment

interface FranchiseComponent {

    @Component.Factory
    interface Factory {

        fun create(appDependencies: AppDependencies): FranchiseComponent
    }

    fun injectItemFragment(fragment: CategoryItemsFragment)

    fun injectHistoryFragment(fragment: SalesHistoryFragment)

    fun injectStatisticsFragment(fragment: StatisticsFragment)

    fun injectCardFragment(fragment: CardFranchiseFragment)

    fun injectFragment(fragment: AmbassadorFragment)

    fun injectActivity(activity: FranchiseActivity)
}
