/*
 * Wraps each View in a ChildViewTarget that reuses this same transformer for its children.
 */
package app.gesture.target

import android.view.View

internal val defaultTransformer: TargetTransformer<View> = object : TargetTransformer<View> {
    override fun transform(origin: View): GestureTarget = ChildViewTarget(origin, this)
}
