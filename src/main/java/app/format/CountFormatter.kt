package app.format

import java.text.NumberFormat

/**
 * A referral count as shown in the summary: grouped digits up to 9,999 ("1,250"), then shortened
 * with one decimal and a suffix ("12.5K", "3.2M").
 */
object CountFormatter {
    fun format(count: Int): String = when {
        count < 10_000 -> NumberFormat.getIntegerInstance().format(count)
        count < 1_000_000 -> short(count / 1_000.0) + "K"
        else -> short(count / 1_000_000.0) + "M"
    }

    private fun short(value: Double): String =
        (Math.floor(value * 10) / 10).let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
}
