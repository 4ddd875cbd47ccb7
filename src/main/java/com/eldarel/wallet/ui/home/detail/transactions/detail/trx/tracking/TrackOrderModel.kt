/*
 * A plain value holder whose six fields are all optional strings that default to null, coordinates
 * included.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking

data class TrackOrderModel(
    val date: String? = null,
    val desc: String? = null,
    val deliveryProof: String? = null,
    val deliverySignature: String? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
