/*
 * Holds one decoded fee item; each field defaults to null when its JSON key is absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class QrisFeesResponse(
    val absorber: String? = null,
    val amount: Double? = null,
    val name: String? = null,
    val type: String? = null,
)
