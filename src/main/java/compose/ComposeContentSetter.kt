/*
 * Sets Compose content on an activity. If the first child of the activity's content frame is
 * already a ComposeView, that view gets the new content. Otherwise a new ComposeView is made and
 * the activity is registered as the root view's lifecycle, ViewModel-store and saved-state owner
 * before the view is set as the content view.
 */
package compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

fun ComponentActivity.setContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) {
    // android.R.id.content is the frame that holds the content view. Only its first child is
    // checked, so any other view there is replaced by a new ComposeView.
    val existingComposeView = window.decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) with(existingComposeView) {
        setParentCompositionContext(parent)
        setContent(content)
    } else ComposeView(this).apply {
        setParentCompositionContext(parent)
        setContent(content)

        // Attach the activity's view tree owners before setting the content view.
        ensureViewTreeOwners(this@setContent)

        // The new ComposeView wraps its content in both directions.
        setContentView(this@apply, WRAP_CONTENT_PARAMS)
    }
}

private val WRAP_CONTENT_PARAMS =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/**
 * Compose looks these owners up through the view's ancestors, so setting them on the decor view
 * makes them visible to the ComposeView.
 */
private fun ensureViewTreeOwners(activity: ComponentActivity) {
    // Set the activity as the owners of the root view, keeping any owner that is already set.
    val decorView = activity.window.decorView
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(activity)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(activity)
    }
    if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
        decorView.setViewTreeSavedStateRegistryOwner(activity)
    }
}
