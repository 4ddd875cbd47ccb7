package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// One friend invited through a referral, with where the invitation stands.
@Serializable
@Parcelize
data class ReferralHistoryResponse(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val referredAt: String? = null,
    val commissionAt: String? = null,
) : Parcelable
