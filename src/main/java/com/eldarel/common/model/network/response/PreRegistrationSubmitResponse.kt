/*
 * Serializable pre-registration submit reply whose fields all default to null, so absent JSON keys
 * still decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PreRegistrationSubmitResponse(
    val data: CheckExistingMemberResponse? = null,
    val message: String? = null,
    val status: String? = null
)
