/*
 * Serializable request body whose single required field is the masked card id to link.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QrisLinkAccountRequest (
    val maskedCardId: String
)
