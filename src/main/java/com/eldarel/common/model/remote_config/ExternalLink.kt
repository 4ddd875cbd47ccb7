/*
 * Holds an optional merchant-registration URL read from the register_merchant key; it is null when
 * the key is absent.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ExternalLink(
    @SerialName("register_merchant")
    val registerMerchantUrl: String? = null
)
