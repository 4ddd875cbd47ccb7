/*
 * Gives Klock Indonesian day and month names, a Monday week start and day-first date patterns with
 * 24-hour times, by overriding KlockLocale.
 */
package app.dates

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.PatternDateFormat

open class IndonesianDateSymbols : KlockLocale() {

    /**
     * The companion is itself an instance, so the class name serves as a ready locale value, while
     * the class stays open for subclasses.
     */
    companion object : IndonesianDateSymbols()

    override val ISO639_1: String = "id"
    override val h12Marker: List<String> = listOf("AM", "PM")
    override val firstDayOfWeek: DayOfWeek = DayOfWeek.Monday
    /**
     * Listed from Sunday; firstDayOfWeek alone makes Monday the week start.
     */
    override val daysOfWeek: List<String> = listOf(
        "Minggu",
        "Senin",
        "Selasa",
        "Rabu",
        "Kamis",
        "Jumat",
        "Sabtu"
    )
    override val months: List<String> = listOf(
        "Januari",
        "Februari",
        "Maret",
        "April",
        "Mei",
        "Juni",
        "Juli",
        "Agustus",
        "September",
        "Oktober",
        "November",
        "Desember"
    )
    /**
     * Unlike daysOfWeek and months, this getter builds a new list on every access.
     */
    override val monthsShort: List<String>
        get() = listOf(
            "Jan", "Feb", "Mrt", "Apr", "Mei", "Juni",
            "Juli", "Ag", "Sept", "Okt", "Nov", "Des"
        )
    /**
     * MMM reads monthsShort, so an August day shows its month as Ag, and HH gives 24-hour hours,
     * 14 for 2 pm.
     */
    override val formatDateTimeMedium: PatternDateFormat = format("d MMM y HH:mm:ss")
    /**
     * dd and MM pad to two digits and yy keeps the year's last two, so day 5 of month 8 shows as
     * 05-08.
     */
    override val formatDateTimeShort: PatternDateFormat = format("dd-MM-yy HH:mm")
    override val formatDateFull: PatternDateFormat = format("EEEE d MMMM y")
    override val formatDateLong: PatternDateFormat = format("d MMMM y")
    override val formatDateMedium: PatternDateFormat = format("d MMM y")
    override val formatDateShort: PatternDateFormat = format("dd-MM-y")
    override val formatTimeMedium: PatternDateFormat = format("HH:mm:ss")
    override val formatTimeShort: PatternDateFormat = format("HH:mm")
}
