/*
 * Decodes a reply whose optional data list holds external pairs, each with a nullable number; a
 * missing list becomes null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseEVoucherExternalPair(
    val data: List<ExternalPair>? = null
) {
    @Serializable
    data class ExternalPair(
        val number: String?
    )
}
