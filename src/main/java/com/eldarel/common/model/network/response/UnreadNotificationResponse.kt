package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// How many inbox messages the user has not read.
@Serializable
data class UnreadNotificationResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        val count: Int? = null,
    )
}
