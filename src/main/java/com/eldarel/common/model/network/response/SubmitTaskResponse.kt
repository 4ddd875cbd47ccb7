/*
 * Task submission reply whose fields stay null when the server omits them.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SubmitTaskResponse(
    val message: String? = null,
    val success: Boolean? = null,
)
