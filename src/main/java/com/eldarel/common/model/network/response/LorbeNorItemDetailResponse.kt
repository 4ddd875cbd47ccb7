package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// One lead-generation item with its description and rewards, as the item detail shows it.
@Serializable
data class LorbeNorItemDetailResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        val id: String? = null,
        val name: String? = null,
        val imageUrl: String? = null,
        val description: String? = null,
        @SerialName("Rewards")
        val rewards: List<LorbeNorItemListResponse.Data.Reward?>? = null,
    )
}
