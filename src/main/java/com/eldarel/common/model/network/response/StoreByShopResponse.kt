/*
 * Models a store returned for a shop as a kotlinx.serialization type, nesting a distributor with
 * its currency and merchant, plus per-day operation hours. Nearly every property defaults to null,
 * so keys missing from the payload decode as null instead of failing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without an "id" key, since it is the only non-null property here; SerialName
 * keeps the JSON key "isOpen" even if the property is renamed.
 */
@Serializable
data class StoreByShopResponse(
    val active: Boolean? = null,
    val address: String? = null,
    val areaId: String? = null,
    val coordinate: String? = null,
    val distance: Int? = null,
    val distributor: Distributor? = null,
    val enableOperationHours: Boolean? = null,
    val id: String,
    @SerialName("isOpen") val isOpen: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val name: String? = null,
    val operationHours: List<OperationHour>? = null,
    val primaryImage: String? = null,
    val sId: String? = null
) {
    /**
     * The id has no default, so with default Json settings its key must be present, though its
     * value may be null.
     */
    @Serializable
    data class Distributor(
        val address: String? = null,
        val brand: String? = null,
        val countryCode: String? = null,
        val countryName: String? = null,
        val currency: Currency? = null,
        val id: String?,
        val merchant: Merchant? = null
    ) {
        @Serializable
        data class Currency(
            val code: String? = null,
            val decimalDigits: Int? = null,
            val decimalSeparator: String? = null,
            val name: String? = null,
            val namePlural: String? = null,
            val rounding: Int? = null,
            val symbol: String? = null,
            val symbolNative: String? = null,
            val thousandSeparator: String? = null
        )

        @Serializable
        data class Merchant(
            val brand: String? = null,
            val countryCode: String? = null,
            val countryName: String? = null,
            val id: String?,
            val mId: String? = null
        )
    }

    /**
     * Start and end are kept as raw strings.
     */
    @Serializable
    data class OperationHour(
        val dayNumber: Int? = null,
        val end: String? = null,
        val start: String? = null
    )
}
