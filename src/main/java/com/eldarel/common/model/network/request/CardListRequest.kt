/*
 * Serializable request for one page of cards, archived or not.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CardListRequest(
    val archived: Boolean,
    val page: Int,
    val perPage: Int
)
