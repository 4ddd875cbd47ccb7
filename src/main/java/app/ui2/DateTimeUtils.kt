/*
 * Parses date strings through DateParser and formats times with klock patterns in the device
 * locale. Most functions return a neutral value instead of throwing: 0 for numbers, "-" or the
 * input text for strings. The display functions choose a 24-hour or 12-hour pattern from the
 * device setting, and all formatting goes through formatWithPattern.
 */
package app.ui2

import android.content.Context
import android.text.format.DateFormat
import app.catalog.DateParser
import com.soywiz.klock.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateTimeUtils {

    fun getMillisBetween(datetimeCurrent: String, datetimeFuture: String): Long {
        // If either string does not parse, the result is 0. If future is earlier than current, the
        // result is negative.
        val current = DateParser.parseDate(datetimeCurrent) ?: return 0L
        val future = DateParser.parseDate(datetimeFuture) ?: return 0L
        return (future - current).millisecondsLong
    }

    fun parseToDays(
        datetime: String?,
    ): Long {
        if (datetime.isNullOrBlank()) {
            return 0
        }

        val date = DateParser.parseDate(datetime) ?: return 0

        // The time from now to the date, with both sides in local time. TimeUnit.convert truncates
        // toward zero, so 36 hours gives 1 and past dates give zero or negative days.
        return TimeUnit.DAYS.convert(
            (date.local - DateTime.nowLocal()).millisecondsLong,
            TimeUnit.MILLISECONDS
        )
    }

    fun parseToMillis(
        datetime: String?,
    ): Long {
        if (datetime.isNullOrBlank()) {
            return 0
        }

        return try {
            // Null, blank or unparseable input, or any parse exception, all give 0.
            DateParser.parseDate(datetime)?.unixMillisLong ?: 0
        } catch (exc: Exception) {
            exc.printStackTrace()
            0
        }
    }

    fun Long.formatDuration(): String {
        // Whole days are dropped because hours wrap at 24. For example, 3,723,000 ms gives
        // "01:02:03".
        val countDownSec = this / 1000 % 60
        val countDownMin = this / 60000 % 60
        val countDownHour = this / 3600000 % 24

        return String.format("%02d:%02d:%02d", countDownHour, countDownMin, countDownSec)
    }

    fun formatDateTime(context: Context, datetime: String?): String? {
        // Null input gives null. Otherwise the pattern follows the device's 24-hour setting.
        return datetime?.let {
            return if (DateFormat.is24HourFormat(context)) {
                reformatDateTime(datetime, "dd MMM YYYY - HH:mm")
            } else {
                reformatDateTime(datetime, "dd MMM YYYY - hh:mm aa")
            }
        }
    }

    fun formatTimestamp(
        context: Context,
        datetime: Double,
        toLocalTime: Boolean,
    ): String? {
        return if (DateFormat.is24HourFormat(context)) {
            formatWithPattern(datetime, "dd MMM YYYY - HH:mm", toLocalTime)
        } else {
            formatWithPattern(datetime, "dd MMM YYYY - hh:mm aa", toLocalTime)
        }
    }

    fun formatDateOrDash(dateTime: String?): String {
        return if (!dateTime.isNullOrBlank()) {
            DateTimeUtils.reformatDateTime(dateTime, "dd MMM YYYY")
        } else {
            "-"
        }
    }

    /**
     * The date and time above, for callers that name it formatDate.
     */
    fun formatDate(context: Context, datetime: String?): String? = formatDateTime(context, datetime)

    fun formatCalendarDate(calendar: Calendar): String {
        return try {
            // Uses SimpleDateFormat with the default locale. Unlike the klock helpers, this does
            // not go through DateParser.findLocale.
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            dateFormat.format(calendar.time)
        } catch(exc: Exception) {
            exc.printStackTrace()

            "-"
        }
    }

    fun formatTimestampDate(datetime: Double): String? {
        return formatWithPattern(datetime, "dd MMM YYYY")
    }

    fun reformatDateTime(datetime: String, targetFormat: String): String {
        return try {
            val date = datetime.let {
                DateParser.parseDate(datetime)
            }
            if (date != null) {
                // Text that fails to parse, or any exception, returns the input unchanged, so
                // callers always get something to display.
                formatWithPattern(date.unixMillisDouble, targetFormat) ?: datetime
            } else {
                datetime
            }
        } catch (e: Exception) {
            e.printStackTrace()
            datetime
        }
    }

    fun formatWithPattern(datetime: Double, targetFormat: String, toLocalTime: Boolean = true): String? {
        // Turns "aa" into a single "a" before building the klock DateFormat. The locale comes from
        // DateParser.findLocale using the device's language code.
        val targetPattern = targetFormat.replace("aa", "a")

        val localeString = Locale.getDefault().language
        val formatter = com.soywiz.klock.DateFormat(targetPattern).withLocale(DateParser.findLocale(localeString))

        val formatted = if (toLocalTime) {
            // datetime is taken as Unix milliseconds. With toLocalTime the value is shifted to the
            // device offset; without it, it is formatted as a plain DateTime.
            DateTime(
                datetime
            ).local.format(formatter)
        } else {
            DateTime(
                datetime
            ).format(formatter)
        }

        // Upper-cases the am/pm marker
        return formatted.replace(Regex("am|pm")) {
            it.value.uppercase(Locale.getDefault())
        }
    }

}
