/*
 * Formats numbers for display. Most inputs are widened to Double and run through the shared
 * grouped two-decimal pattern, while weights use a one-decimal pattern with a unit string from
 * resources.
 */
package app.ui2

import android.content.Context
import com.eldarel.wallet.R
import java.text.DecimalFormat

object NumberFormatter {

    /**
     * This object, for callers that reach it through instance.
     */
    val instance: NumberFormatter get() = this

    fun formatAmount(value: Double): String = formatDecimal(value)

    fun formatOneDecimal(value: Double): String {
        val formatter = DecimalFormat("0.#")
        return formatter.format(
            value
        )
    }

    /**
     * Grams switch to kilograms from 1000 upward, so 1500.0 gives "1.5" plus the kilogram unit,
     * while 999.96 stays in grams yet rounds to "1000".
     */
    fun formatWeight(context: Context, weightInGram: Double): String {
        var formattedWeight = weightInGram
        var massUnitRes = R.string.weight_gram_unit
        if (formattedWeight >= 1000.0) {
            formattedWeight /= 1000.0
            massUnitRes = R.string.weight_killo_gram_unit
        }
        return "${formatOneDecimal(formattedWeight)} ${context.resources.getString(massUnitRes)}"
    }

    fun formatDecimal(value: Double): String {
        val decimalFormat = createDecimalFormat("#,###.##")
        return decimalFormat.format(
            value
        )
    }

    fun formatFloat(value: Float): String {
        return formatDecimal(
            value.toDouble()
        )
    }

    fun formatInt(value: Int): String {
        return formatDecimal(
            value.toDouble()
        )
    }

    fun formatLong(value: Long): String {
        // Returns an empty string if formatting throws.
        return try {
            createDecimalFormat("#,###").format(value)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
