package ui2

import java.util.Date

object NetworkType {

    /**
     * The start of today (hour, minute, second and millisecond zeroed), from the SDK's own date
     * helper.
     */
    @JvmStatic
    fun today(): Date = com.instabug.library.util.e.a.a()
}
