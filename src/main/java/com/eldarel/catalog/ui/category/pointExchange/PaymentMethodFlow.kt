package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.LiveDataScope
import app.merchant.api.Outcome
import app.catalog.repo.CatalogRepo

internal class PaymentMethodFlow(
    private val viewModel: PointExchangeViewModelV2,
    private val catalogRepo: CatalogRepo
) {

    /**
     * Loading is emitted before the redeem info arrives, so observers show progress from the
     * start.
     */
    suspend operator fun invoke(collector: LiveDataScope<PointExchangeViewModelV2.BalanceState?>) {
        collector.emit(PointExchangeViewModelV2.BalanceState.Loading)
        viewModel.redeemInfoFlow().collect { holderOutcome ->
            when (holderOutcome) {
                is Outcome.Success -> {
                    val holder = holderOutcome.value
                    // The outer flow's next value is handled only after this collection ends. Each
                    // success starts with a new empty member list, so members never carry over
                    // between holders.
                    viewModel.updates().collect(
                        PaymentMethodCollector(
                            catalogRepo = catalogRepo,
                            viewModel = viewModel,
                            holder = holder,
                            milesMembers = arrayListOf(),
                            collector = collector
                        )
                    )
                }

                is Outcome.Failure -> collector.emit(
                    PointExchangeViewModelV2.BalanceState.Failed(
                        holderOutcome
                    )
                )

                is Outcome.Rejection -> collector.emit(null)
                // Idle is shown the same as the initial Loading state.
                Outcome.Idle -> collector.emit(PointExchangeViewModelV2.BalanceState.Loading)
                else -> {}
            }
        }
    }
}
