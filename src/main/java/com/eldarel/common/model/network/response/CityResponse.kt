/*
 * Kotlinx-serialization model of a city from a network response, holding a nested province and
 * country read from the capitalised keys "Province" and "Country".
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(
    val id: String,
    val name: String? = null,
    @SerialName("Province") val province: Province,
    @SerialName("Country") val country: Country,
) {
    @Serializable
    data class Province(
        val id: String,
        val name: String?
    )

    @Serializable
    data class Country(
        val id: String,
        val code: String,
        val name: String,
        val active: Boolean,
    )
}
