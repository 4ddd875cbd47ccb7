/*
 * Holds optional rating input: a note, a list of feedback strings and a star value.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestRateApp(
    val note: String? = null,
    val feedbacks: List<String>? = null,
    @SerialName("star")
    val star: Int? = null
)
