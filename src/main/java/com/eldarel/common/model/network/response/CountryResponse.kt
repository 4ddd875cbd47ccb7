/*
 * Serializable country list reply with a count and its country entries.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CountryResponse(
    val count: Int = 0,
    val data: List<Data> = listOf()
) {
    @Serializable
    data class Data(
        val id: String,
        val code: String,
        val name: String,
        val active: Boolean = false
    )
}
