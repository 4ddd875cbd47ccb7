/*
 * Wraps an activity as a screen node: its id and names come from a ScreenNode built from the
 * activity, and its child screens are kept in its own ChildRegistry.
 */
package app.monitor

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal class ActivityScreen(
    private val delegate: FragmentManagerSource,
    manager: FragmentManager?
) : FragmentManagerHolder(manager),
    ParentNode by ChildRegistry(), FragmentManagerSource by delegate {

    object ActivityScreenFactory {
        fun create(activity: Activity): ActivityScreen = ActivityScreen(
            ScreenNode(
                activity.hashCode(),
                activity.javaClass.simpleName,
                activity.javaClass.name
            ),
            (activity as? FragmentActivity)?.supportFragmentManager
        )
    }
}
