/*
 * Delivers one fixed GenerateResult to its callback, once per dispatch call.
 */
package com.eldarel.catalog.ui.checkout

import app.ui.base.BaseCheckoutViewModel

class OrderRequestDispatcher(
    private val callback: (BaseCheckoutViewModel.GenerateResult) -> Unit,
    private val result: BaseCheckoutViewModel.GenerateResult,
) {
    suspend fun dispatch() {
        callback(result)
    }
}
