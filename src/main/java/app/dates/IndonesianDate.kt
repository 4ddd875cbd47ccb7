package app.dates

import com.soywiz.klock.KlockLocale

/**
 * Indonesian locale for the Klock library.
 */
val KlockLocale.Companion.indonesian: IndonesianDateSymbols.Companion
    get() = IndonesianDateSymbols
