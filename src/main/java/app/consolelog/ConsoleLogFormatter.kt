package app.consolelog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Formatter that turns raw console log entries into structured JSON objects.
 */
object ConsoleLogFormatter {

    /**
     * Formats console logs into a structured JSON format, replacing each entry in place
     * @param consoleLogs The raw console logs array
     */
    @JvmStatic
    fun formatConsoleLogs(consoleLogs: JSONArray) {
        // The formatter and both calendars are built once per call and reused for every entry, so
        // each entry doesn't create its own. They stay local because SimpleDateFormat and Calendar
        // keep mutable state.
        val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
        val calendar = Calendar.getInstance()
        val dayInMonthCalendar = Calendar.getInstance()

        for (i in 0 until consoleLogs.length()) {
            val formattedLog = formatEntry(
                entry = consoleLogs[i].toString(),
                dateFormat = dateFormat,
                calendar = calendar,
                dayInMonthCalendar = dayInMonthCalendar,
            )
            // The string at index i is overwritten by its JSONObject, so the array is converted in
            // place.
            consoleLogs.put(i, formattedLog)
        }
    }

    // Each entry starts with an 18-character "MM-dd HH:mm:ss.SSS" timestamp followed by the message.
    private fun formatEntry(
        entry: String,
        dateFormat: SimpleDateFormat,
        calendar: Calendar,
        dayInMonthCalendar: Calendar,
    ): JSONObject {
        return JSONObject().apply {
            // Entries shorter than 18 characters make subSequence throw, which aborts the whole
            // loop.
            put("message", entry.subSequence(18, entry.length))
            val timestamp = entry.subSequence(0, 18)
            put("date", timestamp)
            put(
                "timestamp",
                TimestampParser.parseTimestamp(
                    timestamp.toString(),
                    dateFormat,
                    calendar,
                    dayInMonthCalendar,
                )
            )
        }
    }
}
