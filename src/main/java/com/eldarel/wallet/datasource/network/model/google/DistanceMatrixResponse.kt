/*
 * Kotlinx.serialization model for a distance-matrix JSON response, with JSON keys mapped through
 * SerialName. Every property is nullable with a null default, so a key missing from the payload
 * decodes to null instead of failing. The response nests rows, rows nest elements, and each
 * element carries a distance, a duration and its own status.
 */
package com.eldarel.wallet.datasource.network.model.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status and errorMessage here describe the whole response, separately from each element's status.
 */
@Serializable
data class DistanceMatrixResponse(
    @SerialName("destination_addresses")
    val destinationAddresses: List<String?>? = null,
    @SerialName("origin_addresses")
    val originAddresses: List<String?>? = null,
    @SerialName("rows")
    val rows: List<Row?>? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("error_message")
    val errorMessage: String? = null,
) {
    @Serializable
    data class Row(
        @SerialName("elements")
        val elements: List<Element?>? = null,
    ) {
        @Serializable
        data class Element(
            @SerialName("distance")
            val distance: Distance? = null,
            @SerialName("duration")
            val duration: Duration? = null,
            @SerialName("status")
            val status: String? = null,
        ) {
            /**
             * Value is a Double, so both integer and fractional JSON numbers decode; text is a
             * separate string field.
             */
            @Serializable
            data class Distance(
                @SerialName("text")
                val text: String? = null,
                @SerialName("value")
                val value: Double? = null,
            )

            /**
             * Same shape as Distance but a distinct type, so the two fields cannot be mixed up.
             */
            @Serializable
            data class Duration(
                @SerialName("text")
                val text: String? = null,
                @SerialName("value")
                val value: Double? = null,
            )
        }
    }
}
