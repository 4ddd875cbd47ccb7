/*
 * Serializable request with optional program id and card number, both null unless set.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PolicyLinkRequest(
    val programId: String? = null,
    val cardNumber: String? = null
)
