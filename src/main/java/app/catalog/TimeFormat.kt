/*
 * Formats a millisecond duration as an "HH : MM : SS" string. Also adds date checks that parse a
 * string with DateParser and compare it to the current time, treating strings that fail to parse
 * as not past.
 */
package app.catalog

import com.soywiz.klock.DateTime

fun formatDuration(
    timeInMillis: Long,
    showEmptyHour: Boolean = true,
    showEmptyMinutes: Boolean = true,
): String {
    // Sub-second remainders are truncated; e.g. 3,725,999 ms gives 3725 s, which is 1 h, 2 min and
    // 5 s, formatted as "01 : 02 : 05".
    val timeInSeconds = (timeInMillis / 1000).toInt()

    val hours = timeInSeconds / 3600

    val secondsPastHour = timeInSeconds % 3600
    val minutes = secondsPastHour / 60

    val seconds = timeInSeconds % 60

    // Only values below 10 are zero-padded; zero hours are dropped entirely when showEmptyHour is
    // false.
    val hr = when (hours) {
        in 1..9 -> "0$hours : "
        else -> if (hours > 0) "$hours : " else if (showEmptyHour) "00 : " else ""
    }

    val min = when (minutes) {
        in 1..9 -> "0$minutes : "
        in 1..Int.MAX_VALUE -> "$minutes : "
        else -> if (showEmptyMinutes) "00 : " else ""
    }

    val sec = when (seconds) {
        in 1..9 -> "0$seconds"
        in 1..Int.MAX_VALUE -> seconds.toString()
        else -> "00"
    }

    return hr + min + sec
}

fun DateTime.isBeforeNow() = this < DateTime.now()

fun String.isDateStringPast(): Boolean = DateParser.parseDate(this)?.isBeforeNow() ?: false

/**
 * Gives the same result as isDateStringPast: false when the string cannot be parsed.
 */
fun String.isDateStringExpired(): Boolean = with(DateParser.parseDate(this)) {
    this?.isBeforeNow() ?: false
}
