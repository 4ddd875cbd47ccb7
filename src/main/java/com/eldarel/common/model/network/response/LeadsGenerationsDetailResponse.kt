package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A lead-generation program's page: its merchant and the categories of items leads can be sent for.
@Serializable
data class LeadsGenerationsDetailResponse(
    val data: Data? = null,
) {
    @Serializable
    data class Data(
        @SerialName("id")
        val id2: String? = null,
        val merchantName: String? = null,
        val iconUrl: String? = null,
        val categories: List<Category>? = null,
    ) {
        @Serializable
        @Parcelize
        data class Category(
            val id: String? = null,
            val name: String? = null,
        ) : Parcelable
    }
}
