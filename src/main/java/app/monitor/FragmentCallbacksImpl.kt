package app.monitor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keeps a hosting screen's fragments in the screens tree: an attached fragment becomes a child screen that
 * follows its own child fragments, a resumed one is activated, a paused one deactivated, a detached one
 * removed.
 */
internal class FragmentCallbacksImpl(
    private val host: FragmentManagerHolder
) : FragmentManager.FragmentLifecycleCallbacks() {

    private fun screenOf(fragment: Fragment) = host.getChild(fragment.hashCode()) as? FragmentScreen

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        super.onFragmentAttached(fm, f, context)
        val screen = FragmentScreen.FragmentScreenFactory.create(f, host)
        host.addChild(screen)
        screen.getCallbacks()?.let { callbacks ->
            screen.getManager()?.registerFragmentLifecycleCallbacks(callbacks, false)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        screenOf(f)?.takeIf { !it.isActive() }?.activate()
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        screenOf(f)?.deactivate()
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        super.onFragmentDetached(fm, f)
        val screen = screenOf(f) ?: return
        screen.getCallbacks()?.let { callbacks ->
            screen.getManager()?.unregisterFragmentLifecycleCallbacks(callbacks)
        }
        host.removeChild(screen.id)
        screen.clearFragment()
    }
}
