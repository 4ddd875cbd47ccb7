/*
 * Models an ambassador's detail JSON for kotlinx.serialization, nesting category and summary
 * types; only categories can also travel in Android parcels.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding throws if that key is missing; other absent keys become
 * null, or an empty list for categories.
 */
@Serializable
data class AmbassadorDetailResponse(
    @SerialName("caption")
    val caption: String? = null,
    @SerialName("categories")
    val categories: List<Category> = emptyList(),
    @SerialName("id")
    val id: String,
    @SerialName("imageUrl")
    val imageUrl: String? = null,
    @SerialName("merchantName")
    val merchantName: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("summary")
    val summary: Summary? = null,
    @SerialName("themeColor")
    val themeColor: String? = null
) {
    /**
     * Parcelize builds the Parcelable code from these constructor properties; id is again the only
     * required key.
     */
    @Parcelize
    @Serializable
    data class Category(
        @SerialName("id")
        val id: String,
        @SerialName("label")
        val label: String? = null,
        @SerialName("name")
        val name: String? = null,
        @SerialName("position")
        val position: Int? = null
    ) : Parcelable

    /**
     * An absent metric stays null rather than zero; reward and transaction totals decode as
     * Double, counts as Int.
     */
    @Serializable
    data class Summary(
        @SerialName("clicks")
        val clicks: Int? = null,
        @SerialName("onProcess")
        val onProcess: Int? = null,
        @SerialName("pending")
        val pending: Int? = null,
        @SerialName("sold")
        val sold: Int? = null,
        @SerialName("totalItems")
        val totalItems: Int? = null,
        @SerialName("totalReward")
        val totalReward: Double? = null,
        @SerialName("totalShared")
        val totalShared: Int? = null,
        @SerialName("totalTransaction")
        val totalTransaction: Double? = null,
    )
}
