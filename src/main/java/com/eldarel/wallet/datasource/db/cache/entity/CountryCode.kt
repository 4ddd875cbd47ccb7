/*
 * Serializable, Parcelable dialing-code entry with a mutable tag for its origin.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CountryCode(
    val code: String,
    val name: String,
    val dial_code: String,
    var source: Source = Source.UNDEFINED
): Parcelable {
    enum class Source {
        UNDEFINED, ASSET, MERCHANT, REMOTE_CONFIG
    }

    /**
     * Removes every plus sign, then parses, so "+44" yields 44; any other non-digit text throws
     * NumberFormatException.
     */
    fun getDialCodeInt(): Int {
        return this.dial_code.replace("+", "").toInt()
    }
}
