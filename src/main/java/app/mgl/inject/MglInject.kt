/*
 * Extension functions let each MGL screen inject itself: getMglComponent takes AppDependencies
 * from the Hilt application entry point and builds an MglComponent through the provider's factory.
 */
package app.mgl.inject

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import app.di.module.AppDependencies
import com.eldarel.mgl.CardMGLFragment
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.detail.history.ListHistoryMglFragment
import com.eldarel.mgl.detail.item.MGLItemFragment

/**
 * create is called on each invocation; no component is kept here between injections.
 */
private fun getMglComponent(context: Context): MglComponent {
    val entryPoint = EntryPointAccessors.fromApplication(context, AppDependencies::class.java)
    return MglComponentProvider.getFactory().create(entryPoint)
}

fun CardMGLFragment.injectCardFragment() {
    // requireContext throws while the fragment is not attached, so this must run after attachment.
    getMglComponent(requireContext()).injectCardFragment(this)
}

fun MGLActivity.injectActivity() {
    getMglComponent(this).injectActivity(this)
}

fun ListHistoryMglFragment.injectHistoryFragment() {
    getMglComponent(requireContext()).injectHistoryFragment(this)
}

fun MGLItemFragment.injectItemFragment() {
    getMglComponent(requireContext()).injectItemFragment(this)
}
