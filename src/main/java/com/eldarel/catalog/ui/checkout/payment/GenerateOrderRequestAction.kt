/*
 * Pairs a generate result with its callback, and each run call passes that same result to it.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.ui.base.BaseCheckoutViewModel

internal class GenerateOrderRequestAction(
    private val action: (BaseCheckoutViewModel.GenerateResult) -> Unit,
    private val result: BaseCheckoutViewModel.GenerateResult,
) {
    fun run() {
        action(result)
    }
}
