/*
 * Decodes a province list reply: a missing data key yields an empty list, and only each entry's id
 * is required, with countryId read from the JSON key CountryId.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProvinceResponse(
    val count: Int? = null,
    val data: List<Data> = listOf()
) {
    @Serializable
    data class Data(
        val id: String,
        @SerialName("CountryId")
        val countryId: String? = null,
        val name: String? = null,
        val active: Boolean? = null
    )
}
