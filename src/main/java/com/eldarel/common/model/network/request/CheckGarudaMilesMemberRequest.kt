/*
 * Serializable request body where memberId has a fixed default string and number defaults to null.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckGarudaMilesMemberRequest(
    val memberId: String = "tadagaruda",
    val number: String? = null,
)
