/*
 * Orders payment methods by ascending position; equal positions compare as 0.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.wallet.datasource.model.PaymentMethod

class PaymentMethodComparator : Comparator<PaymentMethod> {
    override fun compare(o1: PaymentMethod, o2: PaymentMethod): Int {
        return compareValues(o1.position, o2.position)
    }
}
