package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// A membership level that a perk is open to.
@Serializable
@Parcelize
data class PerkLevelResponse(
    val id: String? = null,
    val name: String? = null,
) : Parcelable
