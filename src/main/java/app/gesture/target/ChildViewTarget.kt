/*
 * Wraps a View as a target that exposes its children as targets too. childCount gives a
 * ViewGroup's child count, or 0 for other views. getChild wraps the indexed child through the
 * stored transformer.
 */
package app.gesture.target

import android.view.View
import android.view.ViewGroup

internal class ChildViewTarget(
    originView: View,
    nextGenTransformer: TargetTransformer<View>
) : BaseViewTarget<View>(originView, nextGenTransformer) {

    override val childCount: Int
        get() {
            val view = originRef.get()
                ?: throw IllegalArgumentException("Origin View is null")

            return (view as? ViewGroup)?.childCount ?: 0
        }

    override fun getChild(index: Int): GestureTarget? {
        val view = originRef.get()
            ?: throw IllegalArgumentException("Origin View is null")

        // A missing view throws before this point; a failure inside, such as one from the
        // transformer, becomes null, as does a view that is not a group.
        return runCatching {
            (view as? ViewGroup)
                ?.getChildAt(index)
                ?.let(transformer::transform)
        }.getOrNull()
    }
}
