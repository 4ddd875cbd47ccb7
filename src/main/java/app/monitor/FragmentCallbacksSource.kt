package app.monitor

import androidx.fragment.app.FragmentManager

/**
 * A screen that hosts fragments: the fragment manager it follows and the callbacks that add its fragments
 * to the screens tree; both are null when it has no manager.
 */
interface FragmentCallbacksSource {
    fun getCallbacks(): FragmentManager.FragmentLifecycleCallbacks?

    fun getManager(): FragmentManager?
}
