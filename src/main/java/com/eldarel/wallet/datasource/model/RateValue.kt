/*
 * Wraps a Double amount with an optional rate and digit count into a RateValue2 Balance or Price.
 */
package com.eldarel.wallet.datasource.model

fun Double.toRateValue(rate: Double?, decimalDigits: Int = 0) =
    RateValue2.Balance(this, rate, decimalDigits)

fun Double.toRateValueOther(rate: Double?, decimalDigits: Int = 0) =
    RateValue2.Price(this, rate, decimalDigits)
