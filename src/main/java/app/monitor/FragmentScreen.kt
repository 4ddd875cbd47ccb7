/*
 * Represents a fragment as a screen node that hands its id, names and timing to a ScreenNode and
 * keeps its own children. It holds the fragment only through a weak reference, so the screen does
 * not keep the fragment alive. Activating the screen first activates its parent when that parent
 * is an inactive screen, so a parent is marked active before its child.
 */
package app.monitor

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

internal class FragmentScreen(
    private val delegate: FragmentManagerSource,
    /**
     * @return Whether the screen is a dialog or not.
     */
    val isDialog: Boolean,
    private var parent: FragmentCallbacksSource?,
    private val fragmentRef: WeakReference<Fragment>,
    manager: FragmentManager?
) : FragmentManagerHolder(manager),
    ParentNode by ChildRegistry(), FragmentManagerSource by delegate {
    var index = 0

    /**
     * @return Whether the referenced fragment is still available and visible to the user.
     */
    override val isVisible: Boolean
        get() = fragmentRef.get()?.userVisibleHint ?: false

    fun clearFragment() {
        fragmentRef.clear()
        // After this call, activate no longer reaches the parent and isVisible reports false.
        parent = null
    }

    override fun activate() {
        activateParent()
        delegate.activate()
    }

    private fun activateParent() {
        (parent as? FragmentManagerSource)?.let {
            if (!it.isActive()) {
                it.activate()
            }
        }
    }

    object FragmentScreenFactory {
        fun create(fragment: Fragment, parent: FragmentCallbacksSource): FragmentScreen =
            FragmentScreen(
                ScreenNode(
                    fragment.hashCode(),
                    fragment.javaClass.simpleName,
                    fragment.javaClass.name
                ),
                fragment is DialogFragment,
                parent,
                WeakReference(fragment),
                fragment.childFragmentManager
            )
    }
}
