/*
 * Serializable request holding two optional strings, each null unless the caller sets it.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class FeesRequest(
    val paymentType: String? = null,
    val subscriptionProgramId: String? = null
)
