/*
 * Perk category from JSON. The id is required, and position defaults to 0 when absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PerksCategoryResponse(
    val id: String,
    val name: String? = null,
    val position: Int? = 0,
)
