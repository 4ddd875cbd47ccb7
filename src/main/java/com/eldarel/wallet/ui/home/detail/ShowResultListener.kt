/*
 * Handles each outcome of moving a card back to the default group. The loader shows while Idle and
 * is dismissed otherwise; Success only logs, and other outcomes show a generic error state and log
 * a failure.
 */
package com.eldarel.wallet.ui.home.detail

import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import com.eldarel.common.model.network.response.GeneralV2Response

class ShowResultListener(val fragment: CardDetailFragment) : Function1<Outcome<GeneralV2Response>, Unit> {

    private fun onShowResult(result: Outcome<GeneralV2Response>) {
        if (result is Outcome.Idle) fragment.loader?.show() else fragment.loader?.dismiss()

        when (result) {
            is Outcome.Success -> {
                // The screen stays open on success, whereas the hide and remove listeners navigate
                // back.
                AnalyticsTracker.instance.logEvent("show_card_success", fragment.getDetailBundle())
            }
            is Outcome.Idle -> Unit
            else -> {
                fragment.showGenericStateForFragment(result)
                AnalyticsTracker.instance.logEvent("show_card_failed", fragment.getDetailBundle())
            }
        }
    }

    override fun invoke(result: Outcome<GeneralV2Response>) {
        onShowResult(result)
    }
}
