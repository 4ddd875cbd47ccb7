/*
 * Models a city list response: an optional count plus a list of nested Data entries that is empty
 * when the key is absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse2(
    val count: Int? = null,
    val data: List<Data> = emptyList(),
) {
    /**
     * Only id is required; the province field is read from the capitalized JSON key ProvinceId.
     */
    @Serializable
    data class Data(
        val id: String,
        val name: String? = null,
        @SerialName("ProvinceId")
        val provinceId: String? = null,
        val active: Boolean? = null,
    )
}
