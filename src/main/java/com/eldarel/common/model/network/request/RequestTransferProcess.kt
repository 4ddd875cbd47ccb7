package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A point transfer from one of the member's wallets to a recipient's wallet, confirmed with the
 * member's PIN.
 */
@Serializable
@Parcelize
data class RequestTransferProcess(
    val sender: Sender,
    val recipient: Recipient,
    val amount: Double,
    val memo: String? = null,
) : PinInput {
    // Serialized when set, but never written to the parcel
    override var pin: String? = null

    @Serializable
    @Parcelize
    data class Sender(
        val cardNumber: String,
        val walletId: String,
    ) : Parcelable

    @Serializable
    @Parcelize
    data class Recipient(
        val cardNumber: String,
        val walletId: String,
    ) : Parcelable
}
