package app.gesture.target

import android.view.View

/**
 * High-level gesture resolver.
 *
 * Responsibilities:
 * - Transforms a raw root View into a GestureTarget
 * - Performs deep hit-testing using z-order and gesture semantics
 */
internal class GestureResolver(
    private val rootTransformer: () -> TargetTransformer<View>
) : GestureFinder {

    /**
     * Performs deep hit-testing to find the most suitable target
     * for a gesture, using z-order traversal.
     */
    override fun findGesture(
        rootView: View,
        x: Float,
        y: Float,
        gestureType: String
    ): Pair<GestureTarget, String>? {

        // The factory is called on every search, so each search may get a fresh transformer.
        val rootTarget = rootTransformer().transform(rootView)
        return searchChildren(rootTarget, x, y, gestureType)
    }

    private fun searchChildren(
        target: GestureTarget,
        x: Float,
        y: Float,
        gestureType: String
    ): Pair<GestureTarget, String>? {

        // A target that fails hitTest is pruned together with its whole subtree.
        if (!target.hitTest(x, y))
            return null

        if (!target.isGroup()) {
            return fallbackGesture(target, gestureType)
        }

        var bestChild: Pair<GestureTarget, String>? = null
        var bestZ = 0f
        var firstChild = true

        // Children are visited last to first, which is the topmost in drawing order first. A later
        // child replaces the current best only with strictly greater elevation. With children z =
        // [0, 4, 0], index 2 hits first, index 1 (z 4) is searched and replaces it, and index 0 is
        // skipped.
        for (index in (target.childCount - 1) downTo 0) {
            val child = target.getChild(index) ?: continue
            if (firstChild || child.getElevation() > bestZ) {
                val result = searchChildren(child, x, y, gestureType)
                if (result != null) {
                    bestZ = child.getElevation()
                    firstChild = false
                    bestChild = result
                }
            }
        }

        // The group itself is used only when no child produced a result.
        return bestChild ?: fallbackGesture(target, gestureType)
    }

    private fun fallbackGesture(
        target: GestureTarget,
        gestureType: String
    ): Pair<GestureTarget, String>? {

        // A fling ignores acceptsFallback. A non-scrolling leaf returns null, so the fling moves
        // up to the nearest scrollable or swipeable ancestor.
        if (gestureType == "FLING") {
            return detectSimpleGesture(target)
        }
        return if (target.acceptsFallback()) {
            Pair(target, gestureType)
        } else {
            null
        }
    }

    /**
     * For a fling, a target counts only if it scrolls or swipes.
     */
    private fun detectSimpleGesture(target: GestureTarget): Pair<GestureTarget, String>? {
        return when {
            // Scroll is checked first, so a target that is both is reported as SCROLL.
            target.isScrollable() -> Pair(target, "SCROLL")
            target.isSwipeable()  -> Pair(target, "SWIPE")
            else                  -> null
        }
    }
}
