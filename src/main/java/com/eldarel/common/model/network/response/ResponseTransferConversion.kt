/*
 * Serializable conversion result whose fields all default to null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseTransferConversion(
    val convertedAmount: Double? = null,
    val unitType: String? = null,
    val isStamp: Boolean? = null
){
    fun isPoint(): Boolean {
        // Case-insensitive substring check, so "Points" gives true and a null unitType gives
        // false.
        return unitType?.contains("point", ignoreCase = true) == true
    }
}
