package app.gesture.target

import android.content.Context
import app.consolelog.GestureInfo
import app.repro.PrefetchResult
import java.util.concurrent.Future

// -----------------------------------------------------------------------------
// Core Interfaces
// -----------------------------------------------------------------------------
internal interface GestureTarget {
    /** Number of logical children (always 0 for leaves) */
    val childCount: Int

    /** Retrieve a child target by index */
    fun getChild(index: Int): GestureTarget?

    fun isCheckable(): Boolean

    /**
     * Targets that cannot be checked return false.
     */
    fun isChecked(): Boolean

    /**
     * Targets reporting true are rejected by hitTest before any other check is made.
     */
    fun isSdkView(): Boolean

    fun isFocusable2(): Boolean

    /** Whether this target is a ViewGroup */
    fun isGroup(): Boolean
    /**
     * Whether this target is a scrolling container.
     */
    fun isScrollable(): Boolean

    /**
     * Whether this target reacts to swipes (switches, seek bars, pagers).
     */
    fun isSwipeable(): Boolean

    /**
     * Determines whether a given screen-space point falls within the
     * bounds of this target.
     *
     * This is a geometric containment test only and does not imply any
     * interactivity, visibility, or gesture intent.
     *
     * Coordinates are expected to be in absolute screen space
     * (as provided by [android.view.MotionEvent] getRawX()/getRawY()).
     */
    fun containsPoint(x: Float, y: Float): Boolean

    /**
     * Determines whether the target (View/composable/etc.)
     * is visible; otherwise we have to skip it.
     */
    fun isVisible(): Boolean

    /** Whether this target is an EditText */
    fun isEditText(): Boolean

    /**
     * This is narrower than isSwipeable. A RatingBar is an AbsSeekBar, so it is swipeable, but it
     * is not a SeekBar.
     */
    fun isSeekBar(): Boolean

    fun createGestureInfo(gesture: String, holder: Context): GestureInfo

    /** Z-order for hit-testing */
    fun getElevation(): Float

    /**
     * Decides whether a non-fling gesture may be attributed to this target.
     *
     * By default all targets are allowed.
     */
    fun acceptsFallback(): Boolean = true

    /**
     * Determines whether the target (View/composable/etc.) has been hit
     * by a touch event; otherwise we have to skip it.
     */
    fun hitTest(x: Float, y: Float): Boolean {
        // never allow gestures on the SDK's own views
        if (isSdkView())
            return false
        // Visibility is tested first, so hidden targets never reach containsPoint.
        return isVisible() && containsPoint(x, y)
    }

    fun prefetch(): Future<PrefetchResult>
}
