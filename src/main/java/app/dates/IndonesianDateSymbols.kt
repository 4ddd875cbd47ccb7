package app.dates

import com.soywiz.klock.f_2
import com.soywiz.klock.g_2
import com.soywiz.klock.j_2

open class IndonesianDateSymbols : g_2() {

    /**
     * The companion is itself an instance, so the class name can be used directly as the locale
     * object.
     */
    companion object : IndonesianDateSymbols()

    open val idToken: String = "id"
    private val amPmMarkers: List<String> = listOf("AM", "PM")
    private val firstDayOfWeek: f_2 = f_2.Monday
    /**
     * Weekday names start with Sunday (Minggu) at index 0, even though firstDayOfWeek is Monday.
     */
    override val c: List<String> = listOf(
        "Minggu",
        "Senin",
        "Selasa",
        "Rabu",
        "Kamis",
        "Jumat",
        "Sabtu"
    )
    override val e: List<String> = listOf(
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
     * Unlike c and e, this getter builds a new list on every access.
     */
    override val f: List<String>
        get() = listOf(
            "Jan", "Feb", "Mrt", "Apr", "Mei", "Juni",
            "Juli", "Ag", "Sept", "Okt", "Nov", "Des"
        )
    private val dateTimeFormat: j_2 = a("d MMM y HH:mm:ss")
    private val shortDateTimeFormat: j_2 = a("dd-MM-yy HH:mm")
    private val longDateFormat: j_2 = a("EEEE d MMMM y")
    private val dateFormat: j_2 = a("d MMMM y")
    private val shortDateFormat: j_2 = a("d MMM y")
    private val shortYearDateFormat: j_2 = a("dd-MM-y")
    private val timeSecondsFormat: j_2 = a("HH:mm:ss")
    private val timeFormat: j_2 = a("HH:mm")
}
