/*
 * Serializable response with a required message and success flag, plus optional nested card data
 * defaulting to null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponsePostPrireTra(
    private val message: String,
    val data: Data? = null,
    val success: Boolean
) {
    /**
     * Any of these fields may be missing from the payload and then stays null.
     */
    @Serializable
    data class Data (
        private val cardId: String? = null,
        val cardNo: String? = null,
        val walletId: String? = null,
    )
}
