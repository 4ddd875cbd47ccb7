/*
 * Serializable paging request for the transactions of one distributionId. Its fields are private,
 * so only serialization and toString read them.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CardTransactionRequest(
    private val distributionId:String?,
    private val page:Int,
    private val limit:Int
) {
    override fun toString(): String {
        return "CardTransactionParam{distributionId='$distributionId', page=$page, limit=$limit}"
    }
}
