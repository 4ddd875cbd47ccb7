/*
 * Parses server date strings by trying a fixed series of klock formats in turn and returning the
 * first one that succeeds. parseDateTime keeps the parsed time zone. parseDate converts the match
 * to UTC and uses a slightly different set and order of formats. findLocale maps a two-letter
 * language code to the English or Indonesian klock locale.
 */
package app.catalog

import app.dates.indonesian
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.KlockLocale

object DateParser {
    private val spacedIsoMillisZone = DateFormat("yyyy-MM-ddTHH:mm:ss.SSSX")
    private val isoOffset = DateFormat("yyyy-MM-ddTHH:mm:ssXXX")
    private val isoDate = DateFormat("yyyy-MM-dd")
    private val isoTimezoneDesignator = DateFormat("yyyy-MM-ddTHH:mm:ssTZD")
    private val spacedDateTime = DateFormat("yyyy-MM-dd HH:mm:ss")
    private val slashDate = DateFormat("dd/MM/YYYY")
    private val spacedDateTimeMinutes = DateFormat("yyyy-MM-dd HH:mm")

    /**
     * Any other code, including null, gives null.
     */
    fun findLocale(lang: String?): KlockLocale? =
        when (lang) {
            KlockLocale.english.ISO639_1 -> KlockLocale.english
            KlockLocale.indonesian.ISO639_1 -> KlockLocale.indonesian
            else -> null
        }

    /**
     * tryParse with false returns null instead of throwing on a mismatch, so the elvis chain falls
     * through to the next format; the result is null only when all six formats reject the input.
     */
    fun parseDateTime(input: String): DateTimeTz? {
        // Try parsing with different parsers
        return spacedIsoMillisZone.tryParse(input, false)
            ?: isoOffset.tryParse(input, false)
            ?: isoTimezoneDesignator.tryParse(input, false)
            ?: spacedDateTime.tryParse(input, false)
            ?: isoDate.tryParse(input, false)
            ?: slashDate.tryParse(input, false)
    }

    /**
     * Unlike parseDateTime, this tries isoDate before the time-zone designator form, adds the
     * minutes-only spaced form and drops the slash date; each match is converted to UTC.
     */
    fun parseDate(stringDate: String): DateTime? =
        spacedIsoMillisZone
            .tryParse(stringDate, false)
            ?.let { it.utc }
            ?: isoOffset.tryParse(stringDate, false)?.let { it.utc }
            ?: isoDate.tryParse(stringDate, false)?.let { it.utc }
            ?: isoTimezoneDesignator.tryParse(stringDate, false)?.let { it.utc }
            ?: spacedDateTime.tryParse(stringDate, false)?.let { it.utc }
            ?: spacedDateTimeMinutes.tryParse(stringDate, false)?.let { it.utc }
}
