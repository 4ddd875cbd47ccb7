/*
 * Dagger component with no modules of its own, built from AppDependencies, that injects members
 * into the MGL card, history and item fragments and MGLActivity.
 */
package app.mgl.inject

import app.di.module.AppDependencies
import com.eldarel.mgl.CardMGLFragment
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.detail.history.ListHistoryMglFragment
import com.eldarel.mgl.detail.item.MGLItemFragment
import dagger.Component

@Component(dependencies = [AppDependencies::class])
interface MglComponent {

    /**
     * create must receive an AppDependencies instance because it is the component's only declared
     * dependency.
     */
    @Component.Factory
    interface Factory {
        fun create(appDependencies: AppDependencies): MglComponent
    }

    fun injectCardFragment(fragment: CardMGLFragment)
    fun injectHistoryFragment(fragment: ListHistoryMglFragment)
    fun injectActivity(activity: MGLActivity)
    fun injectItemFragment(fragment: MGLItemFragment)
}
