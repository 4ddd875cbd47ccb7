/*
 * Turns checkout conditions into an order request through OrderCreator, adding the view model's
 * buy-mode flag. Null conditions create no order.
 */
package com.eldarel.catalog.ui.checkout

import orders.OrderCreator

/**
 * Handler for order submission
 */
internal class OrderSubmitter(
        private val submitter: OrderCreator,
        private val fragment: CheckoutFragment
    ) : (CheckoutSummary.CheckoutConditions?) -> Unit {
        override fun invoke(value: CheckoutSummary.CheckoutConditions?) = submitOrder(value)

        fun submitOrder(conditions: CheckoutSummary.CheckoutConditions?) {
            if (conditions == null) return

            // The arguments are positional, so their order must match createOrder's parameters:
            // buy mode, point program, stamps, point rate, currency, decimals.
            submitter.createOrder(
                fragment.viewModel.isBuyMode(),
                conditions.isPointProgram,
                conditions.isStamps,
                conditions.pointRate,
                conditions.currency,
                conditions.decimal
            )
        }
    }
