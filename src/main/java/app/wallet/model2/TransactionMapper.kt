/*
 * Converts e-voucher and card transaction responses into the shared TransactionList model. Each
 * mapper parses a raw type string through StatusHelper, picks an info payload and a title kind
 * from the parsed TransactionType, and puts "-" or "" where the response leaves fields null. The
 * card mapper also reads order, metadata and merchant data for name, status, sign and currency.
 */
package app.wallet.model2

import app.ui2.DisplayHelper.StatusHelper
import com.eldarel.common.model.network.response.EVoucherTransactionResponseV2
import com.eldarel.common.model.network.response.ResponseCardTransaction
import java.math.RoundingMode

/**
 * transactionNumber serves as the raw type string, both for parsing and for the transactionType
 * field.
 */
fun EVoucherTransactionResponseV2.mapEVoucher(): TransactionList {
    val typeString = transactionNumber
    val transactionType = StatusHelper.instance.parseTransactionType(typeString)

    // Reward types get a quantity that falls back to 1, USED gets the location text, and other
    // types get no info.
    val infoData = when {
        StatusHelper.instance.isRewardType(transactionType) -> {
            TransactionList.TransactionInfo.QuantityInfo(quantity ?: 1)
        }

        transactionType == TransactionType.USED -> {
            TransactionList.TransactionInfo.TextInfo(location)
        }

        else -> null
    }

    // A title id of 0 means the type has no resource, so the raw type string is shown instead, or
    // "-" when it is null.
    val defaultKind = StatusHelper.instance.getTypeTitleRes(transactionType).let { id ->
        if (id != 0) {
            TransactionList.TransactionKind.IdKind(id)
        } else {
            TransactionList.TransactionKind.NamedKind(typeString ?: "-")
        }
    }

    // date keeps only the text before the first "T", and time keeps the full string. The quantity
    // field stays null when absent, unlike the info payload.
    return TransactionList(
        id = id ?: "",
        name = name ?: "-",
        time = date,
        date = date?.split("T")?.getOrNull(0) ?: "-",
        transactionType = transactionNumber,
        trxType = transactionType,
        type = defaultKind,
        imgUrl = imageUrl,
        info = infoData,
        quantity = quantity
    )
}

fun ResponseCardTransaction.mapCardTransaction(): TransactionList {
    // Buy-back orders carry their own transaction type
    val typeString = order?.takeIf { it.type == "BuyBack" }?.type ?: type
    val transactionType = StatusHelper.instance.parseTransactionType(typeString)

    val metaData = this.metaData
    val qrisExchange = metaData?.qrisExchange

    val locationValue = location
    // QRIS with merchant info shows the merchant name, spend types show location, and others get
    // null.
    val infoLocation = if (transactionType == TransactionType.QRIS && qrisExchange?.merchantInfo != null) {
        qrisExchange.merchantInfo!!.merchantName
    } else if (StatusHelper.instance.isSpendType(transactionType)) {
        locationValue
    } else {
        null
    }
    // QRIS "onprocessed" and "success" become "on process" and "completed", and other QRIS
    // statuses pass through. Other transactions take the order status.
    val statusValue = if (transactionType == TransactionType.QRIS && qrisExchange != null) {
        when (qrisExchange.status) {
            "onprocessed" -> "on process"
            "success" -> "completed"
            else -> qrisExchange.status
        }
    } else {
        order?.status
    }

    val signValue = if (transactionType == TransactionType.PAID_MEMBERSHIP) null else sign
    // Metadata names win over the top-level name for paid memberships and point transfers.
    val nameValue = when (transactionType) {
        TransactionType.PAID_MEMBERSHIP -> {
            metaData?.paidMembership?.name ?: name ?: "-"
        }

        TransactionType.TRANSFER_POINT, TransactionType.RECEIVE_POINT -> {
            metaData?.transferPoint?.customerName ?: name ?: "-"
        }

        else -> {
            name ?: "-"
        }
    }

    // When there is no order quantity, the text info may hold null.
    val infoData = if (order?.quantity != null) {
        TransactionList.TransactionInfo.QuantityInfo(order!!.quantity!!)
    } else {
        TransactionList.TransactionInfo.TextInfo(infoLocation)
    }
    // Unlike the e-voucher mapper, this uses the order-adjusted type string, so an untitled
    // BuyBack order shows "BuyBack".
    val defaultKind = StatusHelper.instance.getTypeTitleRes(transactionType).let { id ->
        if (id != 0) {
            TransactionList.TransactionKind.IdKind(id)
        } else {
            TransactionList.TransactionKind.NamedKind(typeString ?: "-")
        }
    }

    // roundingMode reads the raw sign, not signValue, so paid memberships still round by it.
    // "+" rounds down (FLOOR), and anything else, null included, rounds up (CEILING).
    return TransactionList(
        id = id ?: "",
        amount = amount,
        amountType = amountType,
        name = nameValue,
        time = date,
        date = date?.split("T")?.getOrNull(0) ?: "-",
        transactionType = typeString,
        trxType = transactionType,
        type = defaultKind,
        status = statusValue,
        imgUrl = order?.image,
        info = infoData,
        sign = signValue,
        orderNumber = if (order?.id != null) order?.orderNumber else null,
        merchantName = merchant?.brand,
        merchantImage = merchant?.iconUrl,
        decimalDigit = merchant?.currency?.decimalDigits,
        roundingMode = if (sign == "+") RoundingMode.FLOOR else RoundingMode.CEILING,
        currency = merchant?.currency?.code,
        currencySymbol = merchant?.currency?.symbol
    )
}
