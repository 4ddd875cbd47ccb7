/*
 * Serializable request with a single optional itemId, null unless the caller supplies it.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class LorbeNorShareRequest(
    val itemId: String? = null,
)
