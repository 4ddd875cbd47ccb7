package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// The message and link to share for a lead-generation program.
@Serializable
data class LorbeNorShareResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        val message: String? = null,
        val link: String? = null,
        val image: String? = null,
        val ambassadorCode: String? = null,
    )
}
