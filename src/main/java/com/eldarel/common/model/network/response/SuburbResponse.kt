/*
 * Suburb list reply; the data list is required, while count may be absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuburbResponse(
    val count: Int? = null,
    val data: List<Data>
) {
    /**
     * One suburb entry, whose city id is read from the capitalized CityId key.
     */
    @Serializable
    data class Data(
        val id: String,
        @SerialName("CityId")
        val cityId: String,
        val name: String,
        val active: Boolean
    )
}
