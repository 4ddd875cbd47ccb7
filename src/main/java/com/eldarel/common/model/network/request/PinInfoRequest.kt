/*
 * Serializable request with optional email, phone number and country, each null by default.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PinInfoRequest(
    val email: String? = null,
    val phoneNumber: String? = null,
    val country: String? = null
)
