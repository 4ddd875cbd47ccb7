/*
 * Models one page of a paged mission list decoded with kotlinx.serialization; each entry is also
 * Parcelable for passing between Android components and carries a derived progress percentage.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Paging fields are nullable and data defaults to an empty list, so a response lacking them still
 * decodes.
 */
@Serializable
data class MissionListResponse(
    val count: Int? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val data: List<Data> = emptyList(),
) {
    /**
     * Only id is required; progressPercentage counts a missing achievement as 0 and gives 0.0 for
     * a null or zero target, so achievement 30 with target 120 gives 25.0.
     */
    @Parcelize
    @Serializable
    data class Data(
        val id: String,
        val name: String? = null,
        val imageUrl: String? = null,
        val cycle: String? = null,
        val year: String? = null,
        val period: String? = null,
        val target: Double? = null,
        val targetType: String? = null,
        val achievement: Double? = null,
        val unit: String? = null,
        val expiredAt: String? = null,
        val status: String? = null,
        val rewards: List<String>? = null,
    ) : Parcelable {
        // Not written to the parcel; recomputed from achievement and target when read back
        @IgnoredOnParcel
        val progressPercentage: Double = if (target == null || target == 0.0) 0.0 else ((achievement ?: 0.0) / target) * 100
    }
}
