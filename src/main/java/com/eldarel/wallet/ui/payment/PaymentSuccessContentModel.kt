/*
 * Builds one display model for a payment-success screen from three backend outcomes: a placed
 * order, a balance transfer and a voucher buy-back. Each companion factory reads its own response
 * type, formats dates and amounts through shared formatters and localized strings from the given
 * Context, and fills only the fields its flow needs, leaving the rest null. The factories share no
 * state, so they can be called in any order. The model and its nested Item are both Parcelable and
 * Serializable, so a built result can be passed between screens or encoded as-is.
 */
package com.eldarel.wallet.ui.payment

import android.content.Context
import android.os.Parcelable
import app.deeplink.DeeplinkFormatter
import com.eldarel.common.model.network.response.CreateBuyBackResponseV2
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.common.model.network.response.ResponseTransferProcess
import com.eldarel.wallet.R
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item.ItemType
import com.eldarel.wallet.model.PhoneNumber
import app.ui2.PriceFormatter
import app.ui2.TextFormatter
import app.ui2.capitalizeWords
import app.ui2.formatDateTime
import app.ui2.trimEachWord
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a consumer must treat any missing field as "not
 * shown" rather than as an error.
 */
@Parcelize
@Serializable
data class PaymentSuccessContentModel(
    val orderNumber: String? = null,
    val date: String? = null,
    val status: String? = null,
    val paymentLabel: String? = null,
    val totalPayment: String? = null,
    val receivedLabel: String? = null,
    val receivedValue: String? = null,
    val voucherId: String? = null,
    val voucherCode: String? = null,
    val transactionId: String? = null,
    val items: List<Item>? = null,
) : Parcelable {
    /**
     * One row in the item list; itemType and category stay raw strings as the backend sent them,
     * not parsed enums.
     */
    @Parcelize
    @Serializable
    data class Item(
        val image: String? = null,
        val title: String? = null,
        val description: String? = null,
        val subDescription: String? = null,
        val category: String? = null,
        val itemType: String? = null,
    ) : Parcelable

    companion object {
        /**
         * Only the first payment, first vendor and first order item steer the unit flags, total,
         * exchange label and point-exchange check; later entries affect only their own item rows.
         */
        fun createFromOrder(
            context: Context,
            response: CreateOrderResponse,
        ): PaymentSuccessContentModel {
            // A null or empty payment list leaves orderPayment null, which turns both unit flags
            // false and makes totalPayment null.
            val orderPayment = response.orderPayments?.firstOrNull()
            val isUnitPoint =
                orderPayment?.unitType == "point"
            // A null rewardType compares as null == true, so it counts as not stamps.
            val isUnitStamps =
                orderPayment?.rewardType?.startsWith("stamps") == true

            // First integration response of any vendor that carries an e-gift code
            val egifResponse = response.orderVendors
                ?.asSequence()
                ?.mapNotNull { orderVendor ->
                    orderVendor.integrationResponses
                        ?.firstOrNull { it?.egiftCode != null }
                }
                ?.firstOrNull()

            // The voucher id and code are kept only as a pair: each survives only when both are
            // non-blank, so mId "M1" with a blank code yields null for both.
            val merchantId = egifResponse?.mId.takeIf { !it.isNullOrBlank() && !egifResponse?.egiftCode.isNullOrBlank() }
            val egiftCode = egifResponse?.egiftCode.takeIf { !it.isNullOrBlank() && !egifResponse?.mId.isNullOrBlank() }

            // The point-exchange case is decided by the first order item alone.
            val isPointExchange = response.orderItems?.firstOrNull()?.itemType == ItemType.POINT_EXCHANGE.raw
            var exchangeTo: String? = null
            var exchangeAmount: String? = null
            if (isPointExchange) {
                val orderVendor = response.orderVendors?.firstOrNull()
                // The label comes from the first vendor's integration name; a null or unknown name
                // falls through to the text_dana string.
                when (orderVendor?.transaction?.integrationName) {
                    "GarudaMilesAdapter" -> {
                        exchangeTo = context.getString(R.string.text_miles, "Miles")
                    }

                    "ManualTravelokaAdapter" -> {
                        exchangeTo = context.getString(R.string.text_expedia)
                    }

                    else -> {
                        exchangeTo = context.getString(R.string.text_dana)
                    }
                }

                // toInt truncates toward zero, so an exchangeAmount of 150.9 is shown as "150".
                exchangeAmount = orderVendor?.integrationResponses?.firstOrNull()?.exchangeAmount?.toInt()?.toString()
            }

            return PaymentSuccessContentModel(
                orderNumber = response.orderNumber,
                date = formatDateTime(context, response.trxDate),
                status = response.status?.capitalizeWords(),
                totalPayment = orderPayment?.let {
                    val orderVendor = response.orderVendors?.firstOrNull()
                    val integrationName = orderVendor?.transaction?.integrationName
                    // For the Garuda integration the total is the first integration response's
                    // price rather than the payment amount; either one falls back to 0.0 when
                    // missing.
                    PriceFormatter.formatWithRounding(
                        isUnitPoint,
                        isUnitStamps,
                        if (integrationName == "GarudaMilesAdapter") {
                            orderVendor?.integrationResponses?.firstOrNull()?.price ?: 0.0
                        } else {
                            it.amount ?: 0.0
                        }
                    )
                },
                receivedLabel = exchangeTo,
                receivedValue = exchangeAmount,
                voucherId = merchantId,
                voucherCode = egiftCode,
                items = response.orderItems?.map { orderItem ->
                    val parsedItemType = ItemType.parse(orderItem.itemType)
                    val isDonation =
                        Category.parse(orderItem.category) == Category.CategoryType.DONATION ||
                                parsedItemType == ItemType.DONATION

                    // Buy-back rows get a fixed localized title; every other type uses the item
                    // name from the response.
                    val title = when (orderItem.itemType) {
                        ItemType.BUYBACK.raw -> context.getString(R.string.text_voucher_donated_title)
                        else -> orderItem.itemName
                    }

                    // The branches are tried in order, so BUYBACK wins over everything and
                    // ELECTRIC is formatted as a price even if its category is donation; the
                    // donation branch only sees types no earlier branch matched.
                    val description = when {
                        orderItem.itemType == ItemType.BUYBACK.raw -> context.getString(R.string.text_point_sell_no_cross)
                        orderItem.itemType in setOf(
                            ItemType.PULSA_POSTPAID.raw,
                            ItemType.PLN_POSTPAID.raw,
                            ItemType.PDAM_POSTPAID.raw,
                            ItemType.BPJS_POSTPAID.raw,
                            ItemType.POINT_EXCHANGE.raw,
                        ) -> {
                            // The number comes from the first vendor's transaction; for point
                            // exchange it is parsed as a phone number and shown in local format,
                            // and a parse error is printed and gives a null description.
                            response.orderVendors?.get(0)?.transaction?.itemExecNumber?.let {
                                if (orderItem.itemType == ItemType.POINT_EXCHANGE.raw) {
                                    try {
                                        PhoneNumber.parse(it)?.localFormat
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                } else {
                                    it
                                }
                            }
                        }

                        // Electric items use the same point/stamps flags as the order total, so
                        // their price is shown in the order's unit.
                        orderItem.itemType == ItemType.ELECTRIC.raw -> {
                            PriceFormatter.formatWithRounding(
                                isUnitPoint,
                                isUnitStamps,
                                orderItem.price,
                            )
                        }

                        // Donations show their rounded price instead of a variant name.
                        isDonation -> PriceFormatter.formatRounded(orderItem.price)
                        else -> orderItem.variantName
                    }

                    // Plain items that are not donations, and e-vouchers, show a quantity line;
                    // phone credit, electric and e-wallet rows show the first vendor's execution
                    // number.
                    val subDescription = when {
                        (orderItem.itemType == ItemType.ITEM.raw && !isDonation) ||
                                orderItem.itemType == ItemType.E_VOUCHER.raw ->
                            context.getString(
                                R.string.text_checkout_item_quantity,
                                orderItem.quantity,
                            )

                        orderItem.itemType in arrayOf(
                            ItemType.PHONE_CREDIT.raw,
                            ItemType.ELECTRIC.raw,
                            ItemType.E_WALLET.raw,
                        ) -> response.orderVendors?.get(0)?.transaction?.itemExecNumber

                        else -> null
                    }

                    // The description is dropped when it repeats the title (for example a
                    // variantName equal to itemName) and always for subscriptions.
                    Item(
                        image = orderItem.image,
                        title = title,
                        description = if (description != title &&
                            orderItem.itemType != ItemType.SUBSCRIPTION.raw
                        ) {
                            description
                        } else {
                            null
                        },
                        itemType = orderItem.itemType,
                        category = orderItem.category,
                        subDescription = subDescription,
                    )
                },
            )
        }

        /**
         * Unlike the order flow, this sets a "payment from" label, leaves status null, and always
         * produces exactly one item, describing the recipient.
         */
        fun createFromTransfer(
            context: Context,
            response: ResponseTransferProcess,
            isByPhone: Boolean,
        ): PaymentSuccessContentModel {
            // Both amounts treat a unit type of "point" in any letter case as points;
            // String?.equals returns false for a null unitType, and a missing amount is shown as
            // 0.0.
            val recipient = response.recipient
            val sender = response.sender
            // Blank fallbacks keep the masking and grouping helpers below working on empty strings
            // instead of null.
            val recipientCardNumber = recipient?.cardNumber.orEmpty()
            val recipientPhoneNumber = recipient?.phoneNumber.orEmpty()
            return PaymentSuccessContentModel(
                orderNumber = response.transactionNumber,
                date = formatDateTime(context, response.transactionDate),
                status = null,
                paymentLabel = context.getString(R.string.text_payment_from),
                totalPayment = PriceFormatter.formatAmount(
                    isPointProgram = sender?.unitType.equals("point", true),
                    balance = sender?.amount ?: 0.0,
                ),
                receivedLabel = context.getString(R.string.text_received),
                receivedValue = PriceFormatter.formatAmount(
                    isPointProgram = recipient?.unitType.equals("point", true),
                    balance = recipient?.convertedAmount ?: 0.0,
                ),
                transactionId = response.transactionId,
                items = listOf(
                    Item(
                        image = recipient?.image,
                        title = context.getString(
                            R.string.text_transfer_to,
                            recipient?.customerName?.let { TextFormatter.run { it.maskWords() } }.orEmpty(),
                        ),
                        description = if (isByPhone) {
                            // For a transfer by phone the card number is masked and the phone is
                            // shown in full, since the user typed the phone.
                            TextFormatter.run { recipientCardNumber.maskCardNumber() }
                        } else {
                            // Otherwise the card number is shown in full via groupCharacters(4).
                            DeeplinkFormatter.run { recipientCardNumber.groupCharacters(4) }
                        },
                        subDescription = if (isByPhone) {
                            recipientPhoneNumber
                        } else {
                            // When the transfer was not by phone, only the last four digits of the
                            // phone are left unmasked.
                            TextFormatter.run { recipientPhoneNumber.maskAllButLast4() }
                        },
                    ),
                ),
            )
        }

        /**
         * The response may be null, leaving the order number, date and transaction id null while
         * the label, status, amount and item row are still filled from the other arguments.
         */
        fun createFromBuyBack(
            context: Context,
            brandImage: String?,
            balanceName: String?,
            receivedAmount: Double,
            response: CreateBuyBackResponseV2.CreateBuyBackResponse?,
        ): PaymentSuccessContentModel {
            // The status is a fixed English phrase run through trimEachWord, and the item is typed
            // BUYBACK, so it carries the same donated-voucher title the order flow gives BUYBACK
            // rows; receivedAmount is formatted with formatWithRounding's other parameters left at
            // their defaults.
            return PaymentSuccessContentModel(
                orderNumber = response?.trxNo,
                date = formatDateTime(context, response?.buyback?.createdAt),
                status = "waiting for approval".trimEachWord(),
                receivedLabel = context.getString(R.string.text_dana),
                receivedValue = PriceFormatter.formatWithRounding(
                    price = receivedAmount,
                ),
                transactionId = response?.id,
                items = listOf(
                    Item(
                        image = brandImage,
                        title = context.getString(R.string.text_voucher_donated_title),
                        description = balanceName,
                        itemType = ItemType.BUYBACK.raw,
                    ),
                ),
            )
        }
    }
}
