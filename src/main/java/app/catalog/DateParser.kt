package app.catalog

import app.dates.getIndonesian
import app.locale.getUs
import com.soywiz.klock.b_2
import com.soywiz.klock.d_2
import com.soywiz.klock.e_2
import com.soywiz.klock.g_2

object DateParser {
    private val spacedIsoMillisZone = b_2.e5.b("yyyy-MM-ddTHH:mm:ss.SSSX")
    private val isoOffset = b_2.e5.b("yyyy-MM-ddTHH:mm:ssXXX")
    private val isoDate = b_2.e5.b("yyyy-MM-dd")
    private val isoTimezoneDesignator = b_2.e5.b("yyyy-MM-ddTHH:mm:ssTZD")
    private val spacedDateTime = b_2.e5.b("yyyy-MM-dd HH:mm:ss")
    private val slashDate = b_2.e5.b("dd/MM/YYYY")
    private val spacedDateTimeMinutes = b_2.e5.b("yyyy-MM-dd HH:mm")

    /**
     * Returns null for a null language or any language other than these two.
     */
    fun findLocale(lang: String?): g_2? =
        when (lang) {
            getUs(g_2).j() -> getUs(g_2)
            getIndonesian(g_2).j() -> getIndonesian(g_2)
            else -> null
        }

    /**
     * The first parser that gives a non-null result wins, so the order decides which pattern
     * claims an input.
     */
    fun parseDateTime(input: String): e_2? {
        // Try parsing with different parsers
        return spacedIsoMillisZone.a(input, false)
            ?: isoOffset.a(input, false)
            ?: isoTimezoneDesignator.a(input, false)
            ?: spacedDateTime.a(input, false)
            ?: isoDate.a(input, false)
            ?: slashDate.a(input, false)
    }

    /**
     * The pattern set differs from parseDateTime: slashDate is not tried here, and
     * spacedDateTimeMinutes is tried last.
     */
    fun parseDate(stringDate: String): d_2? =
        spacedIsoMillisZone
            .a(stringDate, false)
            ?.let { d_2.c(it.o()) }
            ?: isoOffset.a(stringDate, true)?.let { d_2.c(it.o()) }
            ?: isoDate.a(stringDate, true)?.let { d_2.c(it.o()) }
            ?: isoTimezoneDesignator.a(stringDate, true)?.let { d_2.c(it.o()) }
            ?: spacedDateTime.a(stringDate, true)?.let { d_2.c(it.o()) }
            ?: spacedDateTimeMinutes.a(stringDate, true)?.let { d_2.c(it.o()) }
}
