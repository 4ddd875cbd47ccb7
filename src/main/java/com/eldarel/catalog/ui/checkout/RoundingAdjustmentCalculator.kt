package com.eldarel.catalog.ui.checkout

import kotlin.math.abs

/**
 * Calculate the rounding adjustment for the given [state].
 * If [state] is null or not a point program, or [total] is null, it returns zero.
 * Otherwise it returns the absolute difference between [amount] plus the fees' original amounts
 * divided by the point rate and [total] plus the fees' converted amounts, truncated to an Int.
 */
class RoundingAdjustmentCalculator {

    operator fun invoke(
        state: CheckoutSummary.CheckoutConditions?,
        total: Double?,
        amount: Double,
        items: List<CheckoutViewModel.Fee>?
    ): Int {
        if (state == null || !state.isPointProgram) return 0
        if (total == null) return 0
        var pointFee = 0.0
        var mapFee = 0.0
        // Null items count as no fees.
        items?.forEach { item -> pointFee += item.rate.convertedValue }
        items?.forEach { item -> mapFee += item.rate.originalValue }
        // For example, amount 100, map fees 10, rate 2, total 50 and point fees 3 give |110/2 −
        // 53| = 2. toInt drops any fraction.
        return abs((amount + mapFee) / state.pointRate - (total + pointFee)).toInt()
    }
}
