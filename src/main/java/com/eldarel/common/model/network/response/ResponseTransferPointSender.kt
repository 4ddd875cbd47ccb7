/*
 * Holds a wallet's balance and identity fields, which kotlinx.serialization can decode and Android
 * can pass in Bundles as a Parcelable.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON may leave out any field.
 */
@Parcelize
@Serializable
data class ResponseTransferPointSender(
    val balance: Double? = null,
    val balanceType: String? = null,
    val id: String? = null,
    val isStamp: Boolean? = null,
    val unitType: String? = null,
    val walletId: String? = null,
    val walletName: String? = null
) : Parcelable
