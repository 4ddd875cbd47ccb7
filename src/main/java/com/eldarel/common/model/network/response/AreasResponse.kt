/*
 * Kotlinx serialization model for a list of areas, each holding identifiers, name, postcode and an
 * active flag; a missing count decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AreasResponse(
    val count: Int? = null,
    val data: List<Data>
) {
    @Serializable
    data class Data(
        val id: String,
        @SerialName("SuburbId") val suburbId: String,
        val name: String,
        val postCode: String,
        val active:Boolean,
    )
}
