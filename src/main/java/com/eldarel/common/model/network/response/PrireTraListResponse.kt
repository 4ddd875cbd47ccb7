/*
 * Describes one entry of a list response, decoded with kotlinx.serialization, covering a program's
 * category, merchant and subscription details.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be missing from the input, but categoryId, categoryName, id,
 * isSubscription and programId must be present or decoding fails.
 */
@Serializable
data class PrireTraListResponse(
    val categoryId: String,
    val categoryName: String,
    val customerBenefit: String? = null,
    val distance: Double? = null,
    val iconUrl: String? = null,
    val id: String,
    val isLocked: Boolean? = null,
    val isSubscription: Boolean,
    val merchantName: String? = null,
    val programId: String,
    val programName: String? = null,
    val programType: String? = null,
    val registered: Boolean? = null,
    val subscriptionPriceTag: String? = null
)
