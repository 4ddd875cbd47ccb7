/*
 * Serializable inquiry pairing a client number and an optional program id with exactly one item.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class VendorInquiryRequest(
    private val clientNumber: String,
    private val programId: String? = null,
    private val item: Item
) {
    /**
     * Encoded as a nested object under item; both ids are required.
     */
    @Serializable
    data class Item(
        private val itemId: String,
        private val variantId: String,
    )
}
