/*
 * Decodes a share response; any of its three fields may be absent from the input and then stays
 * null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ShareAmbassadorResponse(
    val ambassadorCode: String? = null,
    val ambassadorLink: String? = null,
    val message: String? = null
)
