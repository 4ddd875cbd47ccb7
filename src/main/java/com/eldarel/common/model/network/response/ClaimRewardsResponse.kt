/*
 * Defines a serializable response model for a rewards claim, with a nested line-item type.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a payload that omits any key still decodes;
 * items can be null and can also hold null entries.
 */
@Serializable
data class ClaimRewardsResponse(
    val amount: Double? = null,
    val approvalCode: Int? = null,
    val balance: Double? = null,
    val balanceType: String? = null,
    val cardNo: String? = null,
    val id: String? = null,
    val items: List<Item?>? = null,
    val name: String? = null,
    val point: Double? = null,
    val trxAmount: Double? = null,
    val trxAmountType: String? = null,
    val trxNo: String? = null,
    val trxStatus: String? = null,
    val trxTime: String? = null,
    val trxType: String? = null
) {
    /**
     * Each field of a line item is nullable with a null default, and no total is derived from
     * price and quantity.
     */
    @Serializable
    data class Item(
        val itemName: String? = null,
        val price: Double? = null,
        val quantity: Int? = null,
        val sku: String? = null
    )
}
