/*
 * Builds the balance state stream for a LiveData builder scope, starting with Loading and then
 * reacting to each redeem-info outcome from the view model. A success passes the card detail flow,
 * the redeem info and the same scope to a PaymentMethodCollector. A failure emits Failed, a
 * rejection emits null, an idle outcome emits Loading again, and any other outcome emits nothing.
 */
package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import app.merchant.api.Outcome

internal class PaymentMethodFlow(
    private val viewModel: DetailFormViewModel,
) {

    suspend operator fun invoke(collector: LiveDataScope<DetailFormViewModel.BalanceState?>) {
        // Loading goes out before collection begins, so observers have a state while redeem info
        // is still pending.
        collector.emit(DetailFormViewModel.BalanceState.Loading)
        viewModel.redeemInfoFlow().collect { holderOutcome ->
            when (holderOutcome) {
                is Outcome.Success -> {
                    // The outer flow's next value is handled only after this collection ends. The
                    // card flow keeps emitting, so each card update rebuilds the methods.
                    viewModel.cardDetailFlow.collect(
                        PaymentMethodCollector(
                            viewModel = viewModel,
                            redeemInfo = holderOutcome.value,
                            scope = collector
                        )
                    )
                }

                is Outcome.Failure -> collector.emit(
                    DetailFormViewModel.BalanceState.Failed(
                        holderOutcome
                    )
                )

                is Outcome.Rejection -> collector.emit(null)
                Outcome.Idle -> collector.emit(DetailFormViewModel.BalanceState.Loading)
                else -> {}
            }
        }
    }
}
