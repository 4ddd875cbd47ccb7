/*
 * Maps a transfer-point sender response and a caller-given card number to a TransferPoint, filling
 * in defaults for missing fields.
 */
package app.wallet.model2

import com.eldarel.common.model.network.response.ResponseTransferPointSender
import com.eldarel.wallet.model.TransferPoint

/**
 * A null id becomes "" and a null balance becomes 0.0. isPoint is true when unitType contains
 * "point" in any case, e.g. "Points". A null isStamp gives false.
 */
fun ResponseTransferPointSender.toTransferPoint(cardNumber: String): TransferPoint {
    return TransferPoint(
        cardNumber = cardNumber,
        id = id ?: "",
        walletId = walletId,
        name = walletName,
        amount = balance ?: 0.0,
        isPoint = unitType?.contains("point", ignoreCase = true) == true,
        isStamp = isStamp == true
    )
}
