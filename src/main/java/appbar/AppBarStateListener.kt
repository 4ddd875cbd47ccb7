package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first partial offset reports nothing, while offset 0 reports EXPANDED.
     */
    private var state = State2.IDLE

    // Reports a state only when the app bar moves into a different one.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if (state != State2.EXPANDED) {
                    onStateChanged(appBarLayout, State2.EXPANDED)
                }
                state = State2.EXPANDED
            }

            // The offset is negative while collapsing, hence abs(). Using >= also covers offsets
            // past the full scroll range.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (state != State2.COLLAPSED) {
                    onStateChanged(appBarLayout, State2.COLLAPSED)
                }
                state = State2.COLLAPSED
            }

            else -> {
                if (state != State2.IDLE) {
                    onStateChanged(appBarLayout, State2.IDLE)
                }
                state = State2.IDLE
            }
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State2)

    enum class State2 {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
