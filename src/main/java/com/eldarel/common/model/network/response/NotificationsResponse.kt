/*
 * Decodes a notifications payload into a list of Data entries, and a missing list becomes empty.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    val data: List<Data> = emptyList()
) {
    /**
     * Only id has no default, so an entry without it fails to decode; other missing fields become
     * null, false or 0.
     */
    @Serializable
    data class Data(
        val id: String,
        val type: String? = null,
        val isRead: Boolean = false,
        val title: String? = null,
        val body: String? = null,
        val contentUrl: String? = null,
        val createdAt: String? = null,
        val iconUrl: String? = null,
        val mId: String? = null,
        val brand: String? = null,
        val userId: Int = 0,
        val updatedAt: String? = null,
        val fallbackUrl: String? = null
    )
}
