/*
 * Holds the kotlinx.serialization model of a terminal-check reply: the terminal, its store, the
 * store's distributor and per-day operation hours.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so absent keys decode to null; terminalId maps to
 * the JSON key username.
 */
@Serializable
data class TerminalCheckResponse(
    val id: String? = null,
    val role: String? = null,
    val store: Store? = null,
    val terminalEmail: String? = null,
    val terminalPhone: String? = null,
    val terminalType: String? = null,
    @SerialName("username") val terminalId: String? = null
) {
    /**
     * Latitude and longitude are kept as strings, not numbers.
     */
    @Serializable
    data class Store(
        val address: String? = null,
        val distributor: Distributor? = null,
        val id: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val name: String? = null,
        val operationHours: List<OperationHour>? = null
    ) {
        @Serializable
        data class Distributor(
            val brand: String? = null,
            val countryName: String? = null,
            val currency: String? = null,
            val id: String? = null
        )

        /**
         * Start and end stay raw strings; nothing here checks dayNumber's range.
         */
        @Serializable
        data class OperationHour(
            val dayNumber: Int? = null,
            val end: String? = null,
            val start: String? = null
        )
    }
}
