/*
 * Models a track-order reply as nested data classes that kotlinx.serialization decodes from JSON.
 * The reply wraps a success flag, a message and a Data payload. Data groups the latest status, the
 * parties and route, a history list and a summary, alongside proof, signature and coordinate
 * strings.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a body that omits any key still decodes; callers must
 * null-check success and data.
 */
@Serializable
data class TrackOrderResponse(
    val data: Data? = null,
    val message: String? = null,
    val success: Boolean? = null
) {

    /**
     * When the history key is absent, history becomes an empty list rather than null.
     */
    @Serializable
    data class Data(
        val actualLatestStatus: ActualLatestStatus? = null,
        val detail: Detail? = null,
        val history: List<History> = emptyList(),
        val status: String? = null,
        val summary: Summary? = null,
        val deliveryProof: String? = null,
        val deliverySignature: String? = null,
        val latitude: String? = null,
        val longitude: String? = null
    ) {

        @Serializable
        data class ActualLatestStatus(
            val message: String? = null,
            val status: String? = null
        )

        @Serializable
        data class Detail(
            val destination: String? = null,
            val origin: String? = null,
            val receiver: String? = null,
            val shipper: String? = null
        )

        /**
         * Entries keep the order of the JSON array.
         */
        @Serializable
        data class History(
            val date: String? = null,
            val desc: String? = null,
            val location: String? = null
        )

        @Serializable
        data class Summary(
            val amount: String? = null,
            val awb: String? = null,
            val courier: String? = null,
            val date: String? = null,
            val desc: String? = null,
            val service: String? = null,
            val weight: String? = null
        )
    }
}
