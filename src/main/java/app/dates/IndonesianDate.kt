package app.dates

import com.soywiz.klock.g_2

/**
 * Indonesian locale for the Klock library.
 */
val g_2.a_2.indonesian: IndonesianDateSymbols.Companion
    get() = IndonesianDateSymbols
