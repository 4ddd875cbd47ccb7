package com.eldarel.catalog.ui.category.pointExchange

import com.eldarel.wallet.datasource.model.PaymentMethod
import app.deeplink.MathUtils.floorMultiple

internal class ItemPaymentCombiner : (DetailFormViewModel.ConversionInfo?, PaymentMethod?) -> DetailFormViewModel.InputConstraint? {

    override fun invoke(cardInfo: DetailFormViewModel.ConversionInfo?, method: PaymentMethod?): DetailFormViewModel.InputConstraint? {
        // Null until both the conversion info and a method are known.
        if (cardInfo == null || method == null) return null
        val managerNominal = method as? PaymentMethod.BalancePaymentMethod
        // Methods that are not balance methods count as 1.0 per point.
        val nominalPerPoint = managerNominal?.conversionRate ?: 1.0
        val residualPoint = cardInfo.pointRule.residualPoint
        val cardBalance = cardInfo.cardBalance
        val credit = if (managerNominal != null) {
            // Only a balance method limits credit; any other method leaves it at Double.MAX_VALUE.
            managerNominal.balance.floorMultiple(residualPoint)
        } else {
            Double.MAX_VALUE
        }
        return DetailFormViewModel.InputConstraint(
            residualPoint,
            nominalPerPoint,
            cardBalance,
            credit,
            cardInfo.pointRule.maxPoint,
        )
    }
}
