/*
 * Serializable request payload; every top-level field defaults to null, so callers set only what
 * applies, with line entries listed as Item.
 */
package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OrderFeeRequest(
    val programId: String? = null,
    val paymentType: String? = null,
    val shippingFee: Double? = null,
    val items: List<Item>? = null,
    val subscriptionProgramId: String? = null,
    val catalogType: String? = null
) {

    /**
     * Also Parcelable, so entries can pass through Android bundles; id, variantId and quantity
     * have no defaults and must always be given.
     */
    @kotlinx.parcelize.Parcelize
    @Serializable
    data class Item(
        val id: String,
        val variantId: String,
        val quantity: Int,
        val customPrice: Double? = null,
        val exchangeAmount: Double? = null,
        val catalogId: String? = null,
        val categoryId: String? = null
    ) : Parcelable
}
