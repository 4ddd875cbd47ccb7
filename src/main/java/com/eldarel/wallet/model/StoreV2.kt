package com.eldarel.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// A store where a card or voucher can be used, as the store lists show it.
@Parcelize
data class StoreV2(
    val long: String?,
    val lat: String?,
    val name: String?,
    val type: String?,
    val storeNumber: String?,
    val storeId: String?,
    val imgUrl: String?,
    val city: String?,
    val isSubscribed: Boolean?,
    val distributorCode: String?,
    val id: String? = null,
    val address: String? = null,
    val coordinate: String? = null,
    val distance: Double? = null,
    val brand: String? = null,
) : Parcelable {
    // Only stores with an address are listed.
    fun hasAddress(): Boolean = !address.isNullOrBlank()
}
