/*
 * Reacts to the card detail loading state and must be called from a coroutine. Idle shows the top
 * progress bar, hides the option, show-code and notification buttons, and scrolls to the top. Any
 * other state hides the progress bar and stops the refresh spinner; a null state is ignored.
 */
package com.eldarel.wallet.ui.home.detail

import android.view.View
import app.merchant.api.Outcome
import app.ui.binding2.HomeScreenBinding2
import app.ui2.showStateForFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show

class ViewStateCollector(val binding: HomeScreenBinding2, val fragment: CardDetailFragment) {

    suspend fun invoke(state: Outcome<*>?) {
        if (state != null) {
            if (state is Outcome.Idle) {
                // Typed as View so the extension runs instead of ContentLoadingProgressBar's own show()/hide()
                (binding.pbTop as View).show()
                binding.bOption.hide()
                binding.bShowCode.hide()
                binding.bNotification.hide()

                binding.scrollView.apply {
                    this.isFocusableInTouchMode = true
                    this.fullScroll(View.FOCUS_UP)
                    // fullScroll moves toward the top, and scrollTo then pins the position exactly
                    // at the origin.
                    this.scrollTo(0, 0)
                }

            } else {
                (binding.pbTop as View).hide()
                binding.refreshLayout.isRefreshing = false
            }
            // This runs after the branch above, so on failure the progress bar is hidden and the
            // state is shown before the screen is left.
            if (state is Outcome.Failure) {
                fragment.showStateForFragment(state)
                fragment.onBackPressed()
            }
        }
    }
}
