/*
 * Handles each outcome of the card removal request. The loader shows while Idle and is dismissed
 * on any other outcome. Success logs and backs out of the screen; any other non-Idle outcome logs
 * a failure and shows a generic error state.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import okhttp3.ResponseBody

class RemoveResultListener(val fragment: CardDetailFragment) : Function1<Outcome<ResponseBody>, Unit> {

    private fun onRemoveResult(result: Outcome<ResponseBody>) {
        if (result is Outcome.Idle) fragment.loader?.show() else fragment.loader?.dismiss()

        when (result) {
            is Outcome.Success -> {
                AnalyticsTracker.instance.logEvent("remove_card_success", fragment.getDetailBundle())
                // Back is pressed only when the fragment still has an activity; otherwise nothing
                // happens.
                fragment.getViewModelActivity()?.onBackPressed()
            }
            is Outcome.Idle -> Unit
            else -> {
                AnalyticsTracker.instance.logEvent("remove_card_failed", fragment.getDetailBundle())
                // Outcomes other than Success and Idle are shown to the user on this screen.
                fragment.showGenericStateForFragment(result)
            }
        }
    }

    override fun invoke(result: Outcome<ResponseBody>) {
        onRemoveResult(result)
    }
}
