/*
 * Models a paged item list response for kotlinx.serialization decoding, where every top-level
 * field defaults to null so missing keys decode.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LorbeNorItemListResponse(
    val success: Boolean? = null,
    val message: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val count: Int? = null,
    val data: List<Data?>? = null,
) {
    /**
     * Only id lacks a default, so an item without it fails decoding; rewards come from the
     * capitalised "Rewards" key.
     */
    @Serializable
    data class Data(
        val id: String,
        val name: String? = null,
        val imageUrl: String? = null,
        @SerialName("Rewards")
        val rewards: List<Reward>? = null,
    ) {
        /**
         * Reward alone is Parcelable, so it can travel in Android Bundles.
         */
        @Serializable
        @Parcelize
        data class Reward(
            val type: String? = null,
            val typeValue: String? = null,
            val value: Double? = null,
        ): Parcelable
    }
}
