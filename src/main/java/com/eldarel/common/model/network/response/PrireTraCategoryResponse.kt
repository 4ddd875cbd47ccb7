/*
 * Decodes one category from JSON as an id, a name and an integer position.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PrireTraCategoryResponse(
    val id: String,
    val name: String,
    val position: Int
)
