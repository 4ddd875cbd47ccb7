/*
 * Handles each outcome of the hide request. The loader shows while Idle and is dismissed
 * otherwise, Success logs and backs out of the screen, and any other outcome logs a failure.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import com.eldarel.common.model.network.response.GeneralV2Response

class HideResultListener(val fragment: CardDetailFragment) : Function1<Outcome<GeneralV2Response>, Unit> {

    private fun onHideResult(result: Outcome<GeneralV2Response>) {
        // Idle counts as in progress; a null loader is skipped.
        if (result is Outcome.Idle) fragment.loader?.show() else fragment.loader?.dismiss()

        when (result) {
            is Outcome.Success -> {
                AnalyticsTracker.instance.logEvent("hide_card_success", fragment.getDetailBundle())
                fragment.getViewModelActivity()?.onBackPressed()
            }
            is Outcome.Idle -> Unit
            else -> {
                // A failure is only logged; no error state is shown on this screen.
                AnalyticsTracker.instance.logEvent("hide_card_failed", fragment.getDetailBundle())
            }
        }
    }

    override fun invoke(result: Outcome<GeneralV2Response>) {
        onHideResult(result)
    }
}
