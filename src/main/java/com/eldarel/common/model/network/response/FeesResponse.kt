/*
 * Fee entry that can be decoded from JSON and passed between Android components as a Parcelable.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only name and label lack defaults, so their JSON keys are required; a missing amount becomes
 * 0.0.
 */
@Serializable
@Parcelize
data class FeesResponse(
    val name: String?,
    val label: String?,
    val amount: Double? = 0.0,
    val convertedAmount: Double? = null
) : Parcelable
