/*
 * Holds an in-app notification payload decoded with kotlinx.serialization; every field defaults to
 * null, so keys missing from the input still decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class InAppNotifResponse(
    val displayTime: Int? = null,
    val displayType: String? = null,
    val displayUnit: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val merchantId: String? = null,
    val metadata: Metadata? = null,
    val redirect: String? = null,
) {
    /**
     * Nested object read from the metadata key; both of its fields are likewise null when absent.
     */
    @Serializable
    data class Metadata(
        val externalLink: String? = null,
        val privilegeId: String? = null
    )
}
