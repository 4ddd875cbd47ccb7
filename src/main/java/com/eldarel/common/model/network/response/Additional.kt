package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Extra settings of a form field or survey question: number bounds, a date range, or what to share
 * and where.
 */
@Serializable
@Parcelize
data class Additional(
    val type: String? = null,
    val value: String? = null,
    val min: Double? = null,
    val max: Double? = null,
    val minValue: Double? = null,
    val maxValue: Double? = null,
    val isDecimal: Boolean? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val provider: String? = null,
    val url: String? = null,
    val shareText: String? = null,
) : Parcelable
