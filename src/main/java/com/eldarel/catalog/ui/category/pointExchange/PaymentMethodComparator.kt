/*
 * Orders payment methods by ascending position via compareValues; with the stable sortedWith,
 * methods with equal positions keep their list order.
 */
package com.eldarel.catalog.ui.category.pointExchange

import com.eldarel.wallet.datasource.model.PaymentMethod

/** Position-aware ordering of payment methods. */
internal class PaymentMethodComparator<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int =
        compareValues(
            (a as PaymentMethod).position,
            (b as PaymentMethod).position,
        )
}
