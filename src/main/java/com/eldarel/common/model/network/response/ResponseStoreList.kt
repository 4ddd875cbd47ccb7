/*
 * Models a paged store list decoded with kotlinx.serialization: page, perPage and count describe
 * the page, and data holds stores that may each carry a distributor. Apart from page, perPage,
 * count and a store's id, every field has a default, so missing JSON keys still decode.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseStoreList(
    val page: Int,
    val perPage: Int,
    val count: Int,
    val data: List<ResponseStore> = emptyList(),
) {
    @Serializable
    data class ResponseDistributor(
        val id: String? = null,
        val brand: String? = null,
        val address: String? = null,
        val city: String? = null,
        val isSubscribed: Boolean? = null,
        val distributorCode: String? = null,
    )

    @Serializable
    data class ResponseStore(
        val id: String,
        val name: String? = null,
        val address: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val coordinate: String? = null,
        val distance: Double? = null,
        val distributor: ResponseDistributor? = null,
        val type: String? = null,
        val storeNumber: String? = null,
        val storeId: String? = null,
        val imgUrl: String? = null,
        val city: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val isOpen: Boolean = true,
    ) {

        /**
         * An address of "Main St" with an empty latitude returns false.
         */
        fun hasValidAddress(): Boolean {
            return !address.isNullOrEmpty() && hasCoordinates()
        }

        /**
         * The strings are only checked for being non-empty, never parsed as numbers, and the
         * coordinate field is not consulted.
         */
        fun hasCoordinates(): Boolean {
            return !latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()
        }
    }
}
