/*
 * Builds the point-input limits from conversion info and the chosen payment method, returning null
 * until both are known.
 */
package com.eldarel.catalog.ui.category.pointExchange

import com.eldarel.wallet.datasource.model.PaymentMethod
import app.deeplink.MathUtils.floorMultiple

internal class ItemPaymentCombiner : (DetailFormViewModel.ConversionInfo?, PaymentMethod?) -> DetailFormViewModel.InputConstraint? {

    override fun invoke(conversionInfo: DetailFormViewModel.ConversionInfo?, method: PaymentMethod?): DetailFormViewModel.InputConstraint? {
        if (conversionInfo == null || method == null) return null
        val balanceMethod = method as? PaymentMethod.BalancePaymentMethod
        // Methods that are not balance methods use a rate of 1.0 per point.
        val nominalPerPoint = balanceMethod?.conversionRate ?: 1.0
        val residualPoint = conversionInfo.pointRule.residualPoint
        val cardBalance = conversionInfo.cardBalance
        // Balance methods cap credit at their balance passed through floorMultiple with
        // residualPoint; other methods use Double.MAX_VALUE, leaving credit uncapped.
        val credit = if (balanceMethod != null) {
            balanceMethod.balance.floorMultiple(residualPoint)
        } else {
            Double.MAX_VALUE
        }
        return DetailFormViewModel.InputConstraint(
            residualPoint,
            nominalPerPoint,
            cardBalance,
            credit,
            conversionInfo.pointRule.maxPoint,
        )
    }
}
