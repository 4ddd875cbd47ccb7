/*
 * Turns an amount and an ISO currency code into display text using the device's default locale.
 * IDR and MYR always get a fixed prefix ("Rp", "RM") followed by NumberFormatter.formatDecimal.
 * Other codes use the platform currency formatter. Any failure falls back to the symbol, or the
 * raw code, plus the decimal text.
 */
package app.ui2

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyFormatter {

    /**
     * An unknown code makes Currency.getInstance throw, so the code itself is returned. For
     * example, "XYZ" gives "XYZ".
     */
    fun getCurrencySymbol(locale: Locale, code: String): String {
        return try {
            when {
                code == "IDR" -> "Rp"
                code == "MYR" -> "RM"
                else -> Currency.getInstance(code).getSymbol(locale)
            }
        } catch (exc: Exception) {
            code
        }
    }

    fun format(currencyCode: String, amount: Double): String = formatCurrency(currencyCode, amount)

    /**
     * Without a currency code the amount is shown in IDR.
     */
    fun format(amount: Double): String = formatCurrency("IDR", amount)

    fun formatCurrency(currencyCode: String, amount: Double): String {
        val defaultLocale = Locale.getDefault()
        val prefix = getCurrencySymbol(defaultLocale, currencyCode)

        return try {
            when {
                currencyCode == "IDR" -> "$prefix ${NumberFormatter.formatDecimal(amount)}"
                currencyCode == "MYR" -> "$prefix ${NumberFormatter.formatDecimal(amount)}"
                else -> {
                    // The locale decides separators and symbol placement, and the currency is
                    // overridden to the requested code.
                    val currencyFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    currencyFormatter.currency = Currency.getInstance(currencyCode)
                    currencyFormatter.format(amount)
                }
            }
        } catch (exc: Exception) {
            "$prefix ${NumberFormatter.formatDecimal(amount)}"
        }
    }

}
