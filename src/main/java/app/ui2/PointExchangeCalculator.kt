/*
 * Works out the figures for two kinds of reward offer. calculateDiscount either reports the
 * minimum spend that was not met, or gives the discount amount capped by maxDiscount, in a
 * DiscountResult. calculatePointExchange picks a whole unit multiplier from the price and the
 * conversion rate, and uses it to derive the points deducted, the brand points earned and the
 * minimum exchange in a CalculatePointExchangeResult. Both methods are pure: they depend only on
 * their arguments.
 */
package app.ui2

import app.deeplink.MathUtils
import kotlin.math.ceil

object PointExchangeCalculator {

    /**
     * Discount Calculator
     * */
    fun calculateDiscount(
        transaction: Double,
        discount: Double,
        minTransaction: Double?,
        maxDiscount: Double?,
        isPercent: Boolean,
        currency: String?
    ): DiscountResult {
        // A transaction below the minimum returns early, so no discount is computed. A null
        // minimum skips this check entirely.
        if (minTransaction != null && transaction < minTransaction) {
            return DiscountResult.MinTransactionResult(minTransaction, currency)
        }

        val discountInMoney = if (isPercent) {
            ((discount * transaction) / 100)
        } else discount

        // When maxDiscount is set, the smaller value wins. For example, 10 percent of 200 is 20,
        // which is capped to 15 when maxDiscount is 15.
        val totalDiscount = maxDiscount?.let {
            minOf(it, discountInMoney)
        } ?: discountInMoney

        return DiscountResult.DiscountApplied(
            discount = PriceFormatter.roundToPlaces(totalDiscount),
            currency = currency
        )
    }

    /**
     * Point Exchange Calculator
     * */
    fun calculatePointExchange(
        pointToExchange: Int = 1,
        conversionRate: Double,
        realPrice: Double,
        minPrice: Double? = null,
    ): CalculatePointExchangeResult {
        val minUnitPrice = (realPrice / conversionRate)
        // The smallest whole multiple of realPrice that reaches minPrice. For example, minPrice 25
        // with realPrice 10 gives ceil(2.5) = 3. Without a positive minPrice it is 1.
        val realPriceMultiple = if (minPrice != null && minPrice > 0.0) ceil((minPrice ?: 0.0) / realPrice) else 1.0

        // A whole minUnitPrice uses realPriceMultiple directly. Otherwise the multiplier comes
        // from the truncated integer parts of realPrice and conversionRate. If that multiplier is
        // smaller than realPriceMultiple, it is raised to the next multiple of itself: a
        // multiplier of 2 against 3 becomes ceil(1.5) * 2 = 4. For example, realPrice 10, rate 5
        // and minPrice 25 give unitPrice = multiplier = 3 and pointEarn = 2 * 3 = 6.
        val (unitPrice, multiplier) = when {
            minUnitPrice % 1 == 0.0 -> realPriceMultiple to realPriceMultiple
            else -> {
                val multiplier = MathUtils.lcm(realPrice.toInt(), conversionRate.toInt()) / realPrice

                when {
                    multiplier >= realPriceMultiple -> multiplier to multiplier
                    else -> {
                        (ceil(realPriceMultiple / multiplier) * multiplier).let { it to it }
                    }
                }
            }
        }

        val pointEarn = minUnitPrice * multiplier

        val brandPointEarned = pointToExchange * unitPrice
        val pointDeducted = pointToExchange * pointEarn

        // With a positive minPrice, this is ceil(minPrice / conversionRate). In the example above
        // that is ceil(25 / 5) = 5, and the larger pointEarn of 6 is reported.
        val minPointToExchange = if (minPrice != null && minPrice > 0.0) ceil((minPrice ?: 0.0) / conversionRate) else pointToExchange.toDouble()

        return CalculatePointExchangeResult(
            minPointToExchange = if (pointEarn >= minPointToExchange) pointEarn else minPointToExchange,
            pointDeducted = pointDeducted,
            brandPointEarned = brandPointEarned,
            multiplier = multiplier
        )
    }

    data class CalculatePointExchangeResult(
        val minPointToExchange: Double,
        val pointDeducted: Double,
        val brandPointEarned: Double,
        val multiplier: Double
    ) {
        /**
         * The least number of points an exchange takes.
         */
        val minimumAmount: Double get() = minPointToExchange
    }

    sealed class DiscountResult(val currency: String?) {
        class MinTransactionResult(val minTransaction: Double, currency: String?) :
            DiscountResult(currency)

        class DiscountApplied(val discount: Double, currency: String?) : DiscountResult(currency)
    }
}
