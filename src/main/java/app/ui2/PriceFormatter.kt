/*
 * Turns Double amounts into display text as grouped currency, point or stamp strings, and parses
 * grouped digit text back to a Long. Entry points choose a branch from flags, with stamps checked
 * before points and points before currency. They then round the number, either by floor, ceiling
 * or half-even to a whole value or to a fixed scale through BigDecimal. A few formatters built on
 * createDecimalFormat then add a prefix or suffix. The object keeps no state and builds a fresh
 * format on each call, and most functions near the end forward to these under other names.
 */
package app.ui2

import android.text.SpannableStringBuilder
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/**
 * A singleton with no fields, so any caller may use it from any place; instance returns this same
 * object.
 */
object PriceFormatter {

    /**
     * This object, for callers that reach it through instance.
     */
    val instance: PriceFormatter get() = this

    fun String.parseGroupedLong(): Long {
        // Only the default locale's grouping separator is removed, so under a locale that groups
        // with '.', "1.234" becomes 1234. Text that still fails to parse, or overflows a Long,
        // gives 0.
        return replace("${DecimalFormatSymbols(Locale.getDefault()).groupingSeparator}", "")
            .replaceFirst("^0+(?!$)", "")
            .toLongOrNull()
            ?: 0
    }
    fun formatGrouped(value: Double?): String{
        return createDecimalFormat("#,###").format(value)
    }
    /**
     * A null customSuffix falls back to "Pts", joined by one space. With comma grouping, 1500.0
     * gives "1,500 Pts". Any exception is printed and yields an empty string.
     */
    fun formatWithSuffix(value: Double, customSuffix: String? = null): String {
        return try {
            val suffix = customSuffix ?: "Pts"
            createDecimalFormat("#,###").format(value) + " $suffix"
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }
    fun formatStampCount(value: Double): String {
        return try {
            createDecimalFormat("#,###").format(value) + " Stamps"
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }
    /**
     * Both balances in points are floored quotients, so a balance of 25999 at a rate of 1000 gives
     * 25. Double division by zero does not throw.
     */
    fun formatPointBalance(balance: Double, pointProgramRate: Double) : String {
        try {
            val points = kotlin.math.floor(balance / pointProgramRate)
            return formatWithPrefix(points)
        }catch (e:Exception){
            e.printStackTrace()
            return ""
        }
    }
    /**
     * Any positive decimal truncates to two places through roundToPlaces' defaults, so 12.349
     * gives 12.34. A null, zero or negative decimal floors to 12.
     */
    fun formatPrice(value: Double, decimal: Int? = null, prefix: String? = null): String {
        return when {
            decimal != null && decimal > 0 -> formatWithPrefix(
                roundToPlaces(value), prefix
            )
            else -> formatWithPrefix(floor(value), prefix)
        }
    }
    fun formatBalance(balance: Double): String {
        return formatGrouped(balance)
    }
    fun formatPoints(value: Double): String {
        return formatWithSuffix(floor(value))
    }
    fun formatPointsAtRate(balance: Double, pointRate: Double): String {
        val balanceAmount = floor(balance / pointRate)
        return formatWithSuffix(balanceAmount)
    }

    fun formatStamps(value: Double): String {
        return formatStampCount(floor(value))
    }
    fun formatAmount(
        isPointProgram: Boolean = false,
        isStamps: Boolean = false,
        balance: Double,
        prefix: String? = null,
        decimal: Int? = null
    ): String {
        // Stamps take precedence over points. The prefix and decimal arguments reach only the
        // currency branch.
        return if (isStamps) {
            formatStamps(balance)
        } else if (isPointProgram) {
            formatPoints(balance)
        } else {
            formatPrice(balance, decimal, prefix)
        }
    }

    /**
     * formatWithRounding under the names the transaction mapper passes.
     */
    fun formatPrice(
        isPointBased: Boolean,
        isStampBased: Boolean,
        price: Double,
        symbol: String? = null,
        precision: Int? = null,
        roundingMode: RoundingMode? = null
    ): String = formatWithRounding(isPointBased, isStampBased, price, symbol, precision, roundingMode)

    fun formatWithRounding(
        isPointProgram: Boolean = false,
        isStamps: Boolean = false,
        price: Double,
        prefix: String? = null,
        decimal: Int? = null,
        roundingMode: RoundingMode? = null
    ): String {
        // Uses the same precedence as formatAmount. Each branch treats a null roundingMode as
        // CEILING, and the points branch always uses the default "Pts" suffix.
        return when {
            isStamps -> {
                return formatRoundedStamps(value = price, roundingMode = roundingMode)
            }

            isPointProgram -> {
                return formatRoundedWithSuffix(
                    value = price,
                    roundingMode = roundingMode,
                    customSuffix = null
                )
            }

            else -> {
                return formatRounded(
                    value = price,
                    prefix = prefix,
                    decimal = decimal,
                    roundingMode = roundingMode
                )
            }
        }
    }

    fun formatRounded(
        value: Double,
        prefix: String? = null,
        decimal: Int? = null,
        roundingMode: RoundingMode? = null
    ): String {
        // With a positive decimal and a null mode, 12.341 becomes 12.35. Otherwise the value
        // becomes whole, so 12.2 becomes 13.0 under CEILING.
        return when {
            decimal != null && decimal > 0 -> formatWithPrefix(
                roundToPlaces(value, mode = roundingMode ?: RoundingMode.CEILING),
                prefix
            )

            else -> formatWithPrefix(
                roundByMode(value, roundingMode ?: RoundingMode.CEILING),
                prefix
            )
        }
    }

    fun formatRoundedWithSuffix(
        value: Double,
        roundingMode: RoundingMode? = null,
        customSuffix: String? = null
    ): String {
        return formatWithSuffix(
            roundByMode(value, roundingMode ?: RoundingMode.CEILING),
            customSuffix
        )
    }

    fun formatRoundedStamps(
        value: Double,
        roundingMode: RoundingMode? = null
    ): String {
        return formatStampCount(
            roundByMode(value, roundingMode ?: RoundingMode.CEILING)
        )
    }

    // Only FLOOR, CEILING and HALF_EVEN round; any other mode leaves the value unchanged.
    fun roundByMode(value: Double, mode: RoundingMode): Double =
        when (mode) {
            RoundingMode.FLOOR -> floor(value)
            RoundingMode.CEILING -> ceil(value)
            // kotlin.math.round breaks ties toward the even neighbour, so 2.5 gives 2.0 and 3.5
            // gives 4.0.
            RoundingMode.HALF_EVEN -> round(value)
            else -> value
        }

    fun roundToPlaces(
        value: Double,
        places: Int? = null,
        mode: RoundingMode = RoundingMode.FLOOR
    ): Double {
        // A null places means two, and a negative count throws IllegalArgumentException.
        require((places ?: 2) >= 0)
        // Going through toString gives BigDecimal the short decimal text of the double. So 0.29
        // truncates to 0.29 rather than 0.28 from its binary expansion. NaN or infinity makes
        // toBigDecimal throw NumberFormatException.
        return value.toString()
            .toBigDecimal()
            .setScale(places ?: 2, mode)
            .toDouble()
    }

    fun formatWithPrefix(value: Double, prefix: String? = null): String {
        return try {
            // The "#,###.##" pattern keeps at most two fraction digits and drops trailing zeros.
            // With prefix "Rp", 1234.50 shows as "Rp 1,234.5". A null or blank prefix adds
            // nothing, and any exception gives "" without printing.
            createDecimalFormat("#,###.##").format(value).let { valueText ->
                SpannableStringBuilder().apply {
                    prefix?.takeIf { it.isNotBlank() }?.let { append("$it ") }
                    append(valueText)
                }.toString()
            }
        } catch (exception: Exception) {
            ""
        }
    }

    fun formatWithPrefixAndDecimals(
        value: Double,
        prefix: String?,
        decimalPlaces: Int
    ): String {
        return try {
            // The value is truncated to decimalPlaces before formatting, so 1234.99 at zero places
            // shows "1,234". Places above two are cut again by the pattern. A negative count fails
            // in require and returns "".
            val roundedValue = roundToPlaces(
                value = value,
                places = decimalPlaces,
                mode = RoundingMode.FLOOR
            )

            val formattedValue = createDecimalFormat("#,###.##").format(roundedValue)
            SpannableStringBuilder().apply {
                prefix
                    ?.takeIf { it.isNotBlank() }
                    ?.let { append("$it ") }
                append(formattedValue)
            }.toString()
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }

    }
    /**
     * With the default two places, 1500.759 gives "Rp 1,500.75".
     */
    fun formatRupiah(value: Double, decimalPlaces: Int = 2): String {
        return formatWithPrefixAndDecimals(
            value = value,
            prefix = "Rp",
            decimalPlaces = decimalPlaces
        )
    }

    fun formatWhole(value: Double): String {
        return createDecimalFormat("#,###").format(value)
    }

    /**
     * The formatters above under the names and argument forms other screens call them by.
     */
    fun format(
        isPoint: Boolean = false,
        isStamp: Boolean = false,
        amount: Double,
        currency: String? = null,
        symbol: String? = null,
    ): String = formatAmount(isPoint, isStamp, amount, prefix = symbol ?: currency)

    /**
     * No decimal is passed, so the result is always a whole number rounded in the given mode.
     */
    fun format(value: Double, mode: RoundingMode): String = formatRounded(value, roundingMode = mode)

    /**
     * A non-null title replaces "Pts" as the suffix.
     */
    fun formatPoints(value: Double, title: String?): String = formatWithSuffix(floor(value), title)

    fun formatPoint(balance: Double, pointRate: Double): String = formatPointsAtRate(balance, pointRate)

    /**
     * Each of these three floors the value and appends "Pts".
     */
    fun formatPointCount(value: Double): String = formatPoints(value)

    fun formatPointsWithPrefix(value: Double): String = formatPoints(value)

    fun formatDefault(value: Double): String = formatPoints(value)

    fun formatRoundedPoints(value: Double): String = formatRoundedWithSuffix(value)

    fun formatStampPrice(value: Double): String = formatStamps(value)

    fun formatAmountWithPrefix(value: Double): String = formatWithPrefix(value)

    fun formatAmountText(value: Double): String = formatPrice(value)

    fun formatDecimal(value: Double): String = formatWithPrefix(value)

    fun formatCurrency(value: Double, symbol: String? = null, decimals: Int? = null): String =
        formatPrice(value, decimals, symbol)

    fun formatWithDecimals(value: Double, decimals: Int): String =
        formatWithPrefixAndDecimals(value, null, decimals)

    /**
     * Every Int is exactly representable as a Double, so the conversion loses no digits.
     */
    fun formatInteger(value: Int): String = formatWhole(value.toDouble())

    fun formatPlain(value: Double): String = formatWhole(value)

    fun roundPrice(value: Double, mode: RoundingMode): Double = roundByMode(value, mode)

    /**
     * This truncates toward negative infinity, because roundToPlaces defaults to FLOOR. A negative
     * decimal throws.
     */
    fun originalDecimal(original: Double, decimal: Int): Double = roundToPlaces(original, decimal)

    /**
     * The amount as formatAmount gives it, without a currency prefix.
     */
    fun removeCurrency(
        isPointProgram: Boolean,
        isStamps: Boolean,
        amount: Double,
        currency: String?,
        decimal: Int?,
    ): String = formatAmount(isPointProgram, isStamps, amount, prefix = null, decimal = decimal)
}
