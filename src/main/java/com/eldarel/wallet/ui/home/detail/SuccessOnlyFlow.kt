/*
 * Filters a flow of outcomes down to its successes. Each Success passes through in its original
 * order, and every other outcome is dropped silently.
 */
package com.eldarel.wallet.ui.home.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome

class SuccessOnlyFlow<T>(
    private val source: Flow<Outcome<T>>,
) : Flow<Outcome.Success<T>> {

    override suspend fun collect(collector: FlowCollector<Outcome.Success<T>>) {
        source.collect { outcome ->
            if (outcome is Outcome.Success<T>) {
                collector.emit(outcome)
            }
        }
    }
}
