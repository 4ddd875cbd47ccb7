/*
 * Models an amount divided by a rate and rounded to a fixed number of decimal places, in three
 * variants of one sealed class. Price rounds the result up and Balance rounds it down, and both
 * set convertedValue to 0.0. Undefined holds a converted amount supplied by the caller.
 */
package com.eldarel.wallet.datasource.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

@Serializable
sealed class RateValue2 private constructor(
    val originalValue: Double,
    val convertedValue: Double,
    val rate: Double,
    private val decimalDigits: Int,
) : Parcelable {

    /**
     * Maps a null rate to 1.0 and null digits to 0, so the amount is then rounded to a whole
     * number.
     */
    private constructor(
        originalValue: Double,
        convertedValue: Double,
        rate: Double?,
        decimalDigits: Int?,
    ) : this(
        originalValue,
        convertedValue,
        rate ?: 1.0,
        decimalDigits ?: 0
    )

    // Factor used to round to decimalDigits decimal places
    protected val scale = if (decimalDigits > 0) 10.0.pow(decimalDigits) else 1.0

    @Parcelize
    data class Price(private val ori: Double, private val r: Double?, private val digits: Int?): RateValue2(
        ori,
        0.0,
        r,
        digits
    ) {
        /**
         * Example: original 10, rate 3, two digits gives ceil(333.33) = 334, so the result is
         * 3.34.
         */
        fun getCeiledValue() = ceil(originalValue * scale / rate) / scale
    }

    @Parcelize
    data class Balance(private val ori: Double, private val r: Double?, private val digits: Int?) :
        RateValue2(
            ori,
            0.0,
            r,
            digits
        ) {
        /**
         * Rounds the same quotient down, so the Price example gives 3.33 here.
         */
        fun getFlooredValue() = floor(originalValue * scale / rate) / scale
    }

    @Parcelize
    data class Undefined(private val ori: Double, private val converted: Double?, private val r: Double?, private val digits: Int?) :
        RateValue2(
            ori,
            converted ?: 0.0,
            r,
            digits
        ) {
        /**
         * Passes rate and digits as null, so they become 1.0 and 0.
         */
        constructor(ori: Double, converted: Double?) : this(
            ori = ori,
            converted = converted,
            r = null,
            digits = null
        )
    }
}
