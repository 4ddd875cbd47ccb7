/*
 * Serializable card promotion banner model: every field except type may be missing from the
 * payload and then defaults to null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CardPromotionBannerResponse(
    val type: String?,
    val value: String? = null,
    val imageUrl: String? = null,
    val isRedirect: Boolean? = null,
    val position: Int? = null,
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        val perkId: String? = null,
    )
}
