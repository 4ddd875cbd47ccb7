/*
 * Carries an id and a number, serialized under the JSON keys "mId" and "number".
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestEVoucherExternalPair(
    @SerialName("mId") val mId: String,
    @SerialName("number") val number: String
)
