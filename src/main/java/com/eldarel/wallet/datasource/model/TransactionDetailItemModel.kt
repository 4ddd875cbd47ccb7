/*
 * Holds one line item of a transaction's detail as a kotlinx.serialization model, with product,
 * price, quantity and shipping tracking fields.
 */
package com.eldarel.wallet.datasource.model

import kotlinx.serialization.Serializable

/**
 * Every property but awbNumber has a default, so decoding needs an awbNumber key (null is
 * accepted), while other missing keys become null, or 0.0 for rawPrice; the tracking and courier
 * fields stay mutable.
 */
@Serializable
data class TransactionDetailItemModel(
    val image: String? = null,
    val category: String? = null,
    val name: String? = null,
    val variantName: String? = null,
    val amount: String? = null,
    val rawPrice: Double? = 0.0,
    var trackingNumber: String? = null,
    var trackingNumberDisplay: String? = null,
    var courierName: String? = null,
    var realCourierName: String? = null,
    val quantity: Int? = null,
    val notes: String? = null,
    val itemType: String? = null,
    val brand: String? = null,
    val awbNumber: String?,
)
