/*
 * Suspending wrapper that hands a generated order result to the given callback unchanged.
 */
package com.eldarel.catalog.ui.category.pointExchange

import app.ui.base.BaseCheckoutViewModel

internal suspend fun generateOrderRequestCoroutine(
    callback: (BaseCheckoutViewModel.GenerateResult) -> Unit,
    result: BaseCheckoutViewModel.GenerateResult
) {
    callback(result)
}
