/*
 * Turns an order history response or a transaction history response into one TransactionDetail
 * display model. Small string mappers at the top turn raw type strings into the enums and flags
 * that the two builders store on the model. toOrderDetail walks the payments, items, fees and
 * shipping of an order, and divides amounts by the first payment's conversion rate. toTrxDetail
 * fills base fields from the transaction, then applies metadata blocks in a fixed order, where
 * later blocks can overwrite fields an earlier block set, and finishes with the transaction
 * reference. Each call builds a fresh TransactionDetail, and the only state shared between steps
 * is that object and the local lists and maps inside the call.
 */
package app.wallet.model2

import com.eldarel.common.model.network.response.OrderHistoryDetailResponse
import com.eldarel.common.model.network.response.TrxHistoryDetailResponse
import com.eldarel.wallet.common.catalog.model.Item.ItemType
import app.ui2.DisplayHelper
import app.ui2.PriceFormatter
import app.ui2.capitalizeWords
import kotlinx.serialization.json.jsonPrimitive
import java.math.RoundingMode
import java.util.Locale

/**
 * Matching is exact and case-sensitive, so any unlisted string, including a listed one in
 * different casing such as "Used", gives UNKNOWN. Void, suspended and expired all collapse to
 * INACTIVE_VOUCHER. Shop, referral, redemption and selling rewards get REWARDS_WITH_REF_ID, while
 * the other reward types get plain REWARDS.
 */
fun toVoucherStatus(type: String): VoucherCategory {
    return when (type) {
        "generated" -> VoucherCategory.GENERATED
        "used" -> VoucherCategory.USED
        "void" -> VoucherCategory.INACTIVE_VOUCHER
        "suspended" -> VoucherCategory.INACTIVE_VOUCHER
        "expired" -> VoucherCategory.INACTIVE_VOUCHER
        "rewards" -> VoucherCategory.REWARDS
        "shopRewards" -> VoucherCategory.REWARDS_WITH_REF_ID
        "subscriptionRewards" -> VoucherCategory.REWARDS
        "referralRewards" -> VoucherCategory.REWARDS_WITH_REF_ID
        "signUpRewards" -> VoucherCategory.REWARDS
        "birthdayRewards" -> VoucherCategory.REWARDS
        "levelUpRewards" -> VoucherCategory.REWARDS
        "missionActivityRewards" -> VoucherCategory.REWARDS
        "privilegesRewards" -> VoucherCategory.REWARDS
        "targetAchievementRewards" -> VoucherCategory.REWARDS
        "scanQrEgiftRewards" -> VoucherCategory.REWARDS
        "redemptionRewards" -> VoucherCategory.REWARDS_WITH_REF_ID
        "sellingRewards" -> VoucherCategory.REWARDS_WITH_REF_ID
        else -> VoucherCategory.UNKNOWN
    }
}

/**
 * Only the exact lowercase string with a space matches. toOrderDetail passes an empty string when
 * the first item has no type, which gives OTHERS.
 */
fun toOrderItemCategory(itemType: String): OrderItemCategory {
    return when (itemType) {
        "point exchange" -> OrderItemCategory.POINT_EXCHANGE
        else -> OrderItemCategory.OTHERS
    }
}

/**
 * Picks one segment of a semicolon-separated message, keeps the text after its last colon and
 * before its first slash, and trims it. Example: "berhasil ref:1234/5678;" splits into the segment
 * "berhasil ref:1234/5678", dropLastWhile removes the trailing empty part, the colon split leaves
 * "1234/5678", and the slash split gives "1234".
 */
fun extractReferenceCode(message: String?): String? {
    if (message.isNullOrBlank()) return null
    return try {
        // "berhasil" is checked first, so a message that holds both words takes the first segment.
        // The "sukses" branch reads the second segment, so a message with only one segment throws
        // IndexOutOfBounds, which the catch below turns into null.
        val statusText = when {
            message.contains("berhasil", ignoreCase = true) -> message.split(";").dropLastWhile { it.isEmpty() }[0]
            message.contains("sukses", ignoreCase = true) -> message.split(";").dropLastWhile { it.isEmpty() }[1]
            else -> null
        }

        var result = statusText
        if (result != null) {
            // A segment without a colon is returned whole after trimming, and slashes are only
            // split after a colon was found.
            if (result.contains(":")) {
                result = result.split(":").lastOrNull()
                if (result?.contains("/") == true) {
                    result = result?.split("/")?.firstOrNull()
                }
            }

            // The trim removes leading and trailing characters up to the space code. A segment
            // that ends in a colon, such as "ref:", yields an empty string rather than null.
            result?.trim { it <= ' ' }
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Exact, case-sensitive match on the raw transaction type. "void" maps here to
 * TRX_LINKED_TO_OTHER, while toVoucherStatus maps the same string to INACTIVE_VOUCHER, and
 * toTrxDetail stores both results. "BuyBack" only matches in that exact casing. The buyback block
 * calls this again with the order's type to decide whether statusOrder is filled.
 */
fun toTransactionKind(type: String): TransactionKind {
    return when (type) {
        "receivePoint",
        "transferPoint",
        "pointTransferReceive" -> TransactionKind.TRANSFER_POINT
        "complimentary",
        "signUpRewards",
        "birthdayRewards",
        "privilegesRewards" -> TransactionKind.REWARDS_ONLY
        "missionActivityRewards",
        "referralRewards",
        "sellingRewards",
        "sharingOfferRewards" -> TransactionKind.REWARDS_WITH_ADDITIONAL_DATA
        "dynamicRewardEgift" -> TransactionKind.REWARDS_ONLY
        "paidMembership" -> TransactionKind.PAID_MEMBERSHIP
        "topupRewards",
        "purchaseRewards",
        "subscriptionRewards",
        "redemptionRewards",
        "shopRewards",
        "void" -> TransactionKind.TRX_LINKED_TO_OTHER
        "rewards" -> TransactionKind.REWARDS_ONLY

        "topup",
        "redemption",
        "suspended",
        "suspend",
        "unsuspend",
        "deactivation",
        "activation",
        "adjustment" -> TransactionKind.TRX_FROM_OUTLET_STORE
        "qrisPayment" -> TransactionKind.QRIS_PAYMENT
        "levelUpgrade",
        "levelStay",
        "levelDowngrade",
        "subscription",
        "expired" -> TransactionKind.TRX_WITH_DETAIL_INFO

        "BuyBack" -> TransactionKind.BUYBACK
        else -> TransactionKind.UNKNOWN
    }
}

/**
 * Only these four exact strings return true. This controls isNeedToShowProgramName in toTrxDetail.
 */
fun isStatusChangeType(type: String): Boolean {
    // "suspend" without the d is not included here, although toTransactionKind accepts both
    // spellings.
    return type == "suspended" ||
            type == "unsuspend" ||
            type == "deactivation" ||
            type == "activation"
}

/**
 * Gates copying metadata.reason into the reason field in toTrxDetail. "suspend" and "unsuspend"
 * return false.
 */
fun isDeactivationType(type: String): Boolean {
    return type == "deactivation" ||
            type == "suspended"

}

/**
 * Currency digits default to 0 when the merchant or its currency is missing. That 0 is passed to
 * every formatter and summary built below.
 */
fun OrderHistoryDetailResponse.toOrderDetail(): TransactionDetail {
    val currencyDigits = merchant?.currency?.decimalDigits ?: 0

    // Only the first item decides the point-exchange flag, the order map and the postpaid flag.
    // Later items of other types do not change them.
    val itemTypeFirst = orderItems?.firstOrNull()?.itemType
    val isPointExchange = itemTypeFirst.equals(ItemType.POINT_EXCHANGE.raw, ignoreCase = true)
    // PURCHASE needs exactly one payment, and that payment must be external. A null or empty list,
    // several payments, or a single internal payment give REDEMPTION. For example, two external
    // payments still give REDEMPTION.
    val transactionType = when {
        orderPayments.let { list ->
            !list.isNullOrEmpty() &&
                    list.size == 1 &&
                    list[0].isExternal
        } -> TransactionType.PURCHASE
        else -> TransactionType.REDEMPTION
    }

    // A null or empty payments list leaves paymentMethod null, and the values derived from it
    // fall back to defaults.
    val paymentMethod = orderPayments?.firstOrNull()
    // Taken from the first payment only, and used for the order status, the status flag and
    // pointSymbol.
    val isExternal = paymentMethod?.isExternal ?: false
    // True only when the first payment's unit contains "stamp", ignoring case. A null or blank
    // unit gives false.
    val stampsOnly = paymentMethod?.unitType.let { !it.isNullOrBlank() && it.lowercase(Locale.ROOT).contains("stamp") }

    // Compared exactly after lowercasing, so "points" gives false. This flag drives point
    // formatting of item prices, the point-exchange amount, fees and the summary.
    val isPaymentUsePoint = paymentMethod?.unitType?.lowercase(Locale.ROOT) == "point"

    // Only external payments carry the merchant's currency symbol. Internal payments are formatted
    // with a null symbol.
    val pointSymbol = if (isExternal) merchant?.currency?.symbol else null

    // A rate of zero or less falls back to 1.0, so every division by exchange below has a positive
    // divisor. Example: a subtotal of 5000 with rate 100 gives 50.
    val exchange = if (paymentMethod != null && paymentMethod.conversionRate > 0) paymentMethod.conversionRate else 1.0

    // A missing order number or creation date becomes an empty string.
    val trxHeaderDetail = TransactionDetail.TrxHeaderDetail(
        trxType = transactionType,
        status = status,
        rawTrxType = orderType,
        trxNo = orderNumber ?: "",
        date = createdAt ?: ""
    )

    val transactionDetail = TransactionDetail(
        id = id,
        transactionId = id,
        trxHeaderDetail = trxHeaderDetail,
        source = TransactionDetail.TransactionSource.ORDER,
        orderMap = if (toOrderItemCategory(itemTypeFirst ?: "") == OrderItemCategory.POINT_EXCHANGE) MembershipType.POINT_EXCHANGE else MembershipType.OTHERS
    )
    // The raw status is stored on the detail as well as in the header, which reads the same field.
    transactionDetail.status = status
    // A null status is passed as an empty string, together with the first payment's external flag
    // and type. The status text comes from DisplayHelper.
    transactionDetail.statusOrder = TransactionDetail.StatusOrder(
        status = DisplayHelper.StatusHelper.getOrderStatus(status ?: "", isExternal, paymentMethod?.paymentType),
        isExternal = isExternal,
        paymentType = paymentMethod?.paymentType,
        transferInstruction = transferInstruction,
        invoiceUrl = paymentInvoiceUrl
    )
    // The cancel reason is wrapped even when it is null, so reason is always set for orders.
    transactionDetail.reason = TransactionDetail.Reason(message = cancelReason)

    // Process Payment Methods
    orderPayments?.let { paymentMethods ->
        transactionDetail.paymentMethod = paymentMethods.map { payment ->
            val paymentRate = if (payment.conversionRate > 0) payment.conversionRate else 1.0
            // Each payment is divided by its own rate, which falls back to 1.0 when the rate is
            // zero or less. Example: 1000 at rate 10 shows 100. isPoint is checked per payment,
            // but isStamps reuses the first payment's flag for all of them.
            TransactionDetail.PaymentMethod(
                method = payment.paymentType,
                amount = payment.amount / paymentRate,
                conversionRate = paymentRate,
                isPoint = payment.unitType?.lowercase(Locale.ROOT) == "point",
                isStamps = stampsOnly,
                prefix = null,
                decimal = currencyDigits,
                isExternal = payment.isExternal
            )
        }
    }

    val orderItemList = ArrayList<TransactionDetail.OrderItem>()
    // Collects key-value pairs across all items. A later write to the same key overwrites an
    // earlier one, so with several items the last writer wins.
    val programInfoPaymentMethodMap = HashMap<String, String>()
    val evoucherInfos = ArrayList<TransactionDetail.EVoucherInfo>()

    // Each item adds one OrderItem. It can also add e-vouchers, replace pointExchangeInfo, and
    // write entries into the program info map.
    orderItems?.forEach { orderItem ->

        val itemCategory = ItemType.parse(orderItem.itemType)

        // The formatted price is divided by exchange, while price keeps the raw value. Example: a
        // price of 5000 at rate 100 is formatted from 50 but stored as 5000. A missing price is
        // formatted as 0.
        val item = TransactionDetail.OrderItem.Item(
            name = orderItem.itemName ?: orderItem.name,
            imageUrl = orderItem.imageUrl ?: orderItem.image,
            variantName = orderItem.variantName,
            weight = orderItem.weight,
            quantity = orderItem.quantity,
            priceInString = PriceFormatter.formatWithRounding(isPaymentUsePoint, stampsOnly, (orderItem.price ?: 0.0) / exchange, pointSymbol, currencyDigits),
            price = orderItem.price,
            category = orderItem.category,
            type = orderItem.itemType,
            brand = merchant?.brand
        )

        // Only items with an awbOrder get shipping. The courier falls back from the shipping brand
        // to the other courier name to an empty string, and tracking falls back from the tracking
        // number to the awb number. The track URL and driver details come from the order-level
        // shipping.
        val shipping = orderItem.awbOrder?.let {
            TransactionDetail.OrderItem.ShippingInfo(
                realCourierName = it.shippingBrand ?: it.otherCourierName ?: "",
                courierName = it.shippingBrand,
                trackingNo = it.trackingNumber ?: it.awbNumber ?: "",
                awbNumber = it.awbNumber,
                trackUrl = it.integrationLink ?: this.shipping?.trackUrl,
                trackable = it.isTrackable,
                driver = this.shipping?.driver?.name,
                driverPhoneNumber = this.shipping?.driver?.phoneNumber,
                vehicleType = this.shipping?.driver?.vehicleType,
                vehicleNo = this.shipping?.driver?.vehicleNumber,
                shipperId = this.shipping?.externalId
            )
        }

        // Items without shipping are kept with a null shippingInfo, so the item list always has
        // one entry per order item.
        orderItemList.add(TransactionDetail.OrderItem(item = item, shippingInfo = shipping))

        // The vendor response feeds three sections below: e-vouchers, point-exchange info and
        // attributes.
        val programInfo = orderItem.vendorResponse

        // E-Vouchers
        programInfo?.integrationResponse?.let { orders ->
            val validOrders = orders.filter {
                // Integrations without both a merchant id and a number produce no voucher.
                it.egift?.merchantMid != null && it.egift?.number != null
            }

            // Each valid integration becomes its own EVoucherInfo holding one voucher, labelled
            // with the item's image and name.
            validOrders.forEach { order ->
                order.egift?.let { voucher ->
                    evoucherInfos.add(
                        TransactionDetail.EVoucherInfo(
                            eVoucherItem = TransactionDetail.EVoucherItem(image = item.imageUrl),
                            evouchers = listOf(
                                TransactionDetail.EVouchers(
                                    code = voucher.number,
                                    mId = voucher.merchantMid,
                                    expiredDate = voucher.expiredDate,
                                    programName = item.name
                                )
                            )
                        )
                    )
                }
            }
        }

        // Runs for every item that has a vendor response once the first item is a point exchange,
        // so with several such items the last one's info remains. The payment amount is rounded
        // up. The exchange amount comes from the first integration response and is not divided by
        // exchange.
        if (programInfo != null && isPointExchange) {
            transactionDetail.pointExchangeInfo = TransactionDetail.PointExchangeInfo(
                payment = TransactionDetail.PointExchangeInfo.Payment(
                    brandImgUrl = merchant?.iconUrl,
                    name = merchant?.brand ?: merchant?.name,
                    type = paymentMethod?.paymentType ?: "",
                    amount = PriceFormatter.formatWithRounding(isPaymentUsePoint, stampsOnly, ((paymentMethod?.amount ?: 0.0) / exchange), pointSymbol, currencyDigits, RoundingMode.CEILING)
                ),
                exchange = TransactionDetail.PointExchangeInfo.Exchange(
                    brandImgUrl = item.imageUrl,
                    name = item.name,
                    execNumber = orderItem.itemExecNumber,
                    amount = PriceFormatter.formatPrice(programInfo.integrationResponse?.firstOrNull()?.exchangeAmount ?: 0.0, currencyDigits)
                )
            )
        }

        // Program Info Payment Methods
        if (itemCategory !in listOf(ItemType.E_VOUCHER, ItemType.ITEM, ItemType.GOLD, ItemType.DONATION)) {
            // Only items outside E_VOUCHER, ITEM, GOLD and DONATION reach this point. Attributes
            // with a null key or value are skipped.
            if (programInfo?.attributes?.isNotEmpty() == true) {
                programInfo.attributes.forEach { attribute ->
                    val key = attribute.key
                    val value = attribute.value
                    if (key != null && value != null) programInfoPaymentMethodMap[key] = value
                }
            }
            if (itemCategory in listOf(ItemType.ELECTRIC, ItemType.PHONE_CREDIT))
                // The fallback applies only while the map is still empty across all items seen so
                // far. Custom fields written at the end of an earlier item therefore block it for
                // later items.
                if (programInfoPaymentMethodMap.isEmpty()) {
                    extractReferenceCode(orderItem.vendorMessage)?.let {
                        // ELECTRIC items store the code under "token", and PHONE_CREDIT items
                        // store it under "serial-number".
                        val token = if (itemCategory == ItemType.ELECTRIC) "token" else "serial-number"
                        programInfoPaymentMethodMap[token] = it
                    }
                }
            val itemType = orderItem.itemType
            val execNumber = orderItem.itemExecNumber
            // Keyed by the raw item type, so two items of the same type keep only the later exec
            // number.
            if (itemType != null && execNumber != null) programInfoPaymentMethodMap[itemType] = execNumber
        }
        // Program Info Fields
        customField?.let { jsonObject ->
            val entries = jsonObject.toList()
            // The custom fields belong to the order, not the item, so they are rewritten on every
            // item and win over item entries with the same key. Every value must be a JSON
            // primitive; jsonPrimitive throws for objects and arrays.
            entries.forEach { entry ->
                programInfoPaymentMethodMap[entry.first] = entry.second.jsonPrimitive.content
            }
        }
    }

    // Add program info to order detail
    if (programInfoPaymentMethodMap.size > 0) {
        // Left unset when nothing was collected, rather than set to an empty map.
        transactionDetail.orderDetails = programInfoPaymentMethodMap
    }

    // Add order items
    transactionDetail.items = orderItemList

    if (evoucherInfos.isNotEmpty()) {
        transactionDetail.eVoucherInfo = evoucherInfos
    }

    // Shipping is shown per item unless exactly one distinct, complete shipping exists
    val shippingList = orderItemList.mapNotNull { it.shippingInfo }
    // Items without shipping are ignored. Duplicates are judged by the pair of courier and
    // tracking number.
    val uniqueShippingList = shippingList.distinctBy { it.realCourierName to it.trackingNo }
    // singleOrNull returns null when no entry, or more than one entry, has both a non-blank
    // tracking number and a non-blank courier.
    val onlyShipping = uniqueShippingList.singleOrNull { it.trackingNo.isNotBlank() && it.realCourierName.isNotBlank() }
    // Example: two items carrying the same shipping with a non-blank courier and tracking number
    // give one distinct entry, so shipping is shown once. No shipping at all, or two different
    // shippings, gives true.
    transactionDetail.isMultipleItemTracking = !(uniqueShippingList.size == 1 && onlyShipping != null)

    // Process fees - group corporate vs non-corporate
    val feeItems = ArrayList<TransactionDetail.OrderTransactionSummary.Fee>()
    // A missing fee name is grouped under "-". The first fee in a group decides the absorber for
    // the whole group. Example: non-corporate "Admin" fees of 200 and 300 at rate 100 give one fee
    // of 5.
    fees?.let { fees ->
        val groupedFees = fees.groupBy { it.name ?: "-" }
        groupedFees.forEach { (feeType, feeGroup) ->
            if (feeGroup[0].absorber != "corporate") {
                feeItems.add(
                    TransactionDetail.OrderTransactionSummary.Fee(
                        name = feeType,
                        value = feeGroup.sumOf { it.value } / exchange,
                        isPoint = isPaymentUsePoint,
                        currency = pointSymbol
                    )
                )
            }
        }
    }

    // A null discount amount stays null. Otherwise it is divided by exchange like every other
    // summary amount.
    val discount = TransactionDetail.OrderTransactionSummary.Discount(
        type = discountType,
        name = voucherName,
        code = voucherCode,
        amount = discountAmount?.let { it / exchange }
    )
    // The subtotal and total are divided by exchange. isPostpaid comes from the first item's
    // parsed type.
    val orderSummary = TransactionDetail.OrderTransactionSummary(
        fees = feeItems,
        totalBill = subtotal / exchange,
        totalAmount = total / exchange,
        currency = pointSymbol,
        decimal = currencyDigits,
        isPoint = isPaymentUsePoint,
        isStamps = stampsOnly,
        isPostpaid = ItemType.parse(itemTypeFirst).isPostpaid(),
        discount = discount
    )

    // The raw sum of all payments is divided by the first payment's rate, not by each payment's
    // own rate. Example: payments of 1000 at rate 10 and 500 at rate 1 give 1500 / 10 = 150 here,
    // while the payment list shows 100 and 500.
    val paidTotal = orderPayments.orEmpty().sumOf { it.amount } / exchange
    val isPointRounding = orderSummary.isPoint
    // The bill is reduced by the discount, treating null as 0, and then rounded up.
    val expected = PriceFormatter.roundPrice((orderSummary.totalBill ?: 0.0) - (discount.amount ?: 0.0), RoundingMode.CEILING)
    // Fees round half-even for point payments and up for everything else. The expected amount is
    // always rounded up.
    val roundingFees: Double = feeItems.sumOf { PriceFormatter.roundPrice(it.value, if (isPointRounding) RoundingMode.HALF_EVEN else RoundingMode.CEILING) }
    // toInt truncates toward zero, so a difference of 0.6 becomes 0 and no adjustment is stored. A
    // difference of 2.4 stores 2.
    val diff = Math.abs(paidTotal - (expected + roundingFees)).toInt()
    if (diff > 0) {
        orderSummary.roundingAdjustment = diff
    }

    // Checked on the first item's category, ignoring case. Donation orders get no transaction
    // summary at all.
    val isDonation = orderItems?.firstOrNull()?.category?.equals("donation", true) ?: false

    if (!isDonation) {
        transactionDetail.orderTransactionSummaries = orderSummary
    }

    // Requires a non-blank address. The name joins whichever of first and last name are present,
    // with a space between them.
    recipient?.takeIf { !it.address.isNullOrBlank() }?.let {
        transactionDetail.shippingAddress =
            TransactionDetail.ShippingAddress2(
                recipient = listOfNotNull(it.firstName, it.lastName).joinToString(" "),
                phoneNumber = it.phone,
                address = it.address
            )
    }

    // Orders never carry a program name. The card number comes from the first payment, and the
    // merchant name falls back from brand to name.
    transactionDetail.programInfo =
        TransactionDetail.ProgramInfo(
            programName = null,
            cardNumber = paymentMethod?.cardNumber,
            merchantName = merchant?.brand ?: merchant?.name
        )
    return transactionDetail
}

/**
 * Base sections come from top-level fields, and metadata blocks are then applied in order.
 * levelInfo and subscription both clear reward. buyback and qrisExchange both set status,
 * statusOrder and the summary, and since qrisExchange runs later it wins. subscription and
 * qrisExchange both set paymentMethod. The transaction reference is applied last.
 */
fun TrxHistoryDetailResponse.toTrxDetail(): TransactionDetail {
    // Kept nullable and passed as it is to formatters and payment methods, but replaced with 0 in
    // order summaries.
    val pricePrecision = merchant?.currency?.decimalDigits
    val symbol = merchant?.currency?.symbol
    // A null amount type gives false.
    val isPoint = amountType.equals("point", ignoreCase = true)
    val isUseStamps = isStamp ?: false
    // True unless the payment method is "balance" or "wallet", ignoring case. The value is reused
    // below as isExternal for status orders and payment methods.
    val shouldShownFees = !paymentMethod.equals("balance", ignoreCase = true) && !paymentMethod.equals("wallet", ignoreCase = true)

    val trxType = DisplayHelper.StatusHelper.getTransactionType(type)

    // The transaction number falls back to code, and the date falls back to createdAt.
    val headerDetail = TransactionDetail.TrxHeaderDetail(
        trxType = trxType,
        status = status,
        rawTrxType = type,
        trxNo = transactionNumber ?: code,
        date = date ?: createdAt
    )

    // Both maps come from the same raw type string. Notes are only filled for COMPLIMENTARY
    // transactions.
    val transactionDetail = TransactionDetail(
        id = id,
        transactionId = id,
        trxHeaderDetail = headerDetail,
        source = TransactionDetail.TransactionSource.TRANSACTION,
        trxMap = toTransactionKind(type),
        eVoucherMap = toVoucherStatus(type),
        isNeedToShowProgramName = isStatusChangeType(type),
        programName = name ?: "-",
        trxSign = sign,
        notes = if (trxType == TransactionType.COMPLIMENTARY) description else null
    )

    when {
        // QRIS is checked first and wins over a store. When neither case holds, brandLocation
        // stays unset.
        trxType == TransactionType.QRIS -> {
            transactionDetail.brandLocation =
                TransactionDetail.BrandLocation(
                    brandName = metadata?.qrisExchange?.distributorName ?: merchant?.brand ?: "-",
                    location = null,
                    phoneNumber = ""
                )
        }
        // The location falls back to the top-level location, and a missing store phone becomes an
        // empty string.
        store != null -> {
            transactionDetail.brandLocation =
                TransactionDetail.BrandLocation(
                    brandName = merchant?.brand ?: "-",
                    location = store.location ?: location,
                    phoneNumber = store.phone ?: ""
                )
        }
    }

    if (isDeactivationType(type)) {
        metadata?.reason?.let {
            transactionDetail.reason = TransactionDetail.Reason(message = it)
        }
    }

    // Always one entry here, but the levelInfo or subscription blocks below may replace it with
    // null.
    transactionDetail.reward = listOf(
        TransactionDetail.Rewards(
            name = name ?: "-",
            sign = sign ?: "",
            value = amount,
            isPoint = isPoint,
            isStamps = isUseStamps
        )
    )

    // Redemptions get redeemInfo, and every other type gets amountInfo.
    if (type == "redemption") {
        transactionDetail.redeemInfo =
            TransactionDetail.RedeemInfo(
                name = name,
                balance = amount,
                isPoint = isPoint,
                isStamps = isUseStamps
            )
    } else {
        // Only topups show the amount as earned. Example: an adjustment of 50 shows 0 earned. For
        // topups the original amount is also flagged as non-point.
        val amountValue = if (type == "topup") amount else 0.0
        transactionDetail.amountInfo =
            TransactionDetail.AmountInfo(
                amount = TransactionDetail.Amount(
                    amount = originalAmount,
                    isPoint = if (type == "topup") false else isPoint,
                    isStamps = isUseStamps
                ),
                pointEarned = TransactionDetail.PointEarned(
                    amount = amountValue,
                    isPoint = isPoint,
                    isStamps = isUseStamps
                )
            )
    }

    // Every section in this block needs metadata. The item order also needs item.
    metadata?.let { meta ->
        item?.let {
            // items stays null when item.data is null. A missing name or SKU shows "-", and a
            // missing price is formatted as 0.
            transactionDetail.trxItemOrder = TransactionDetail.TrxItemOrder(
                billNumber = meta.billNumber,
                items = it.data?.map { order ->
                    TransactionDetail.ItemOrder(
                        name = order.name ?: "-",
                        sku = order.sku ?: "-",
                        quantity = order.quantity,
                        price = PriceFormatter.formatPrice(order.price ?: 0.0, pricePrecision)
                    )
                }
            )
        }

        // Built only when the previous amount is known. Without finalAmount the balance is
        // derived: previous 100, amount 30 and sign "-" give 70, while any other sign, including
        // null, gives 130.
        if (trxType == TransactionType.ADJUSTMENT) {
            meta.previousAmount?.let { balanceBefore ->
                transactionDetail.adjustmentInfo =
                    TransactionDetail.AdjustmentInfo(
                        name = name,
                        sign = sign,
                        adjustment = PriceFormatter.formatAmount(isPoint, isUseStamps, amount, null, pricePrecision),
                        finalBalance = PriceFormatter.formatAmount(isPoint, isUseStamps, meta.finalAmount ?: if (sign == "-") balanceBefore - amount else balanceBefore + amount, null, pricePrecision)
                    )
            }
        }

        // The reward must be read into the level details before the next step clears it. Swapping
        // the two steps would lose the reward.
        meta.levelInfo?.let {
            transactionDetail.levelUpdateDetails = TransactionDetail.LevelUpdateDetails(
                currentLevel = it.current?.let { level -> capitalizeWords(level) },
                previousLevel = it.previous?.let { level -> capitalizeWords(level) },
                rewards = transactionDetail.reward?.firstOrNull()
            )
            transactionDetail.reward = null
        }

        meta.missionActivity?.let {
            transactionDetail.missionActivity = TransactionDetail.MissionActivity(type = it.type, name = it.name)
        }

        // The order number comes from the top-level order, not from metadata.
        meta.referralFriend?.let {
            transactionDetail.detailInfo = TransactionDetail.DetailInfo(
                referralFriend = it.name,
                orderNo = order?.orderNumber,
                billNumber = meta.billNumber,
                referralId = it.refNumber
            )
        }

        // Null entries in the list become commissions named "-".
        meta.referrals?.let { referralCommission ->
            transactionDetail.commissions = referralCommission.map { TransactionDetail.Commission(name = it?.name ?: "-") }
        }

        // Period joins whichever of value and type are present. The single payment entry uses the
        // top-level amount at rate 1.0.
        meta.subscription?.let { detail ->
            transactionDetail.subscriptionInfo = TransactionDetail.SubscriptionInfo(brandName = name, price = amount)
            transactionDetail.reward = null
            transactionDetail.subscriptionDetails = TransactionDetail.SubscriptionDetails(
                period = listOfNotNull(detail.periodValue, detail.periodType).joinToString(" "),
                nextPaymentOn = detail.nextPaymentOn
            )
            transactionDetail.paymentMethod = listOf(
                TransactionDetail.PaymentMethod(
                    method = detail.paymentType,
                    amount = amount,
                    conversionRate = 1.0,
                    isPoint = isPoint,
                    isStamps = isUseStamps,
                    prefix = null,
                    decimal = pricePrecision,
                    isExternal = shouldShownFees
                )
            )
        }

        // The status, recipient and reason are set even when order is null, but trxMap,
        // statusOrder and the summary need the order.
        meta.buyback?.let {
            order?.let { order ->
                transactionDetail.trxMap = toTransactionKind(order.type ?: "")
                if (transactionDetail.trxMap == TransactionKind.BUYBACK) {
                    transactionDetail.statusOrder = TransactionDetail.StatusOrder(
                        status = DisplayHelper.StatusHelper.getOrderStatus(order.status ?: "", shouldShownFees, paymentMethod, true),
                        isExternal = shouldShownFees,
                        paymentType = paymentMethod,
                        isSellPoint = true
                    )
                }
                val fees = ArrayList<TransactionDetail.OrderTransactionSummary.Fee>()

                // Each fee is skipped when a corporate absorbs it, a missing amount counts as 0,
                // and both fees are always flagged as non-point.
                if (it.absorber != "corporate") {
                    fees.add(TransactionDetail.OrderTransactionSummary.Fee(name = "Buyback Fee", value = it.fee ?: 0.0, isPoint = false, currency = symbol))
                }

                if (it.taxFeeAbsorberBy != "corporate") {
                    fees.add(TransactionDetail.OrderTransactionSummary.Fee(name = "Tax", value = it.taxFee ?: 0.0, isPoint = false, currency = symbol))
                }

                // The bill is the transaction amount, and the total is the amount the customer
                // received.
                transactionDetail.orderTransactionSummaries =
                    TransactionDetail.OrderTransactionSummary(
                        fees = fees,
                        totalBill = amount,
                        totalAmount = it.receivedAmount,
                        currency = symbol,
                        decimal = pricePrecision ?: 0,
                        isPoint = isPoint,
                        isStamps = isUseStamps,
                        isBuyBack = true
                    )
            }

            // Overwrites the status with the buyback status, even when that status is null.
            transactionDetail.status = it.status

            transactionDetail.buyBackRecipient =
                TransactionDetail.BuyBackRecipient(
                    bank = it.bankName,
                    accountNumber = it.accountNumber,
                    accountHolderName = it.accountName
                )

            transactionDetail.reason = TransactionDetail.Reason(message = it.reason)
        }

        meta.egift?.let {
            val egiftCodes = ArrayList<TransactionDetail.Egift.Code>()
            // A used egift collects external codes first, then a code or link from an integration
            // source, then an internal number. Any other status shows only its own number.
            if (it.status == "used") {
                it.externalCodes?.forEach { code ->
                    egiftCodes.add(TransactionDetail.Egift.Code(number = code.number ?: ""))
                }

                // Only an egift whose source is "Integration", ignoring case, adds an integration
                // code.
                if (it.sourceType?.equals("Integration", ignoreCase = true) == true) {
                    val url = it.integrationCode
                    val integrationType = it.integrationType
                    // A "code" integration needs a non-blank code. A "url" integration adds its
                    // value even when it is null, shown as "-".
                    if (integrationType?.equals("code", ignoreCase = true) == true && url?.isNotBlank() == true) {
                        egiftCodes.add(TransactionDetail.Egift.Code(number = url))
                    } else if (integrationType?.equals("url", ignoreCase = true) == true) {
                        egiftCodes.add(TransactionDetail.Egift.Code(number = url ?: "-"))
                    }
                }

                if (it.sourceType?.equals("internal", ignoreCase = true) == true && it.number?.isNotBlank() == true) {
                    egiftCodes.add(TransactionDetail.Egift.Code(number = it.number))
                }
            } else {
                if (it.number?.isNotBlank() == true) {
                    egiftCodes.add(TransactionDetail.Egift.Code(number = it.number))
                }
            }

            // externalLink holds the integration code only for an Integration source of type url.
            // Every other case gives an empty string.
            transactionDetail.egift = TransactionDetail.Egift(
                mId = it.mId,
                number = it.number,
                imageUrl = it.imageUrl,
                title = it.name,
                codes = egiftCodes,
                sourceType = DisplayHelper.parseSourceType(it.sourceType ?: ""),
                externalLink = if (it.sourceType?.equals("Integration", ignoreCase = true) == true && it.integrationType?.equals("url", ignoreCase = true) == true) it.integrationCode ?: "" else ""
            )
        }

        // A missing rate becomes 0. The review link comes from the store, not from metadata.
        meta.storeRating?.let {
            transactionDetail.rating = TransactionDetail.StoreRating(
                rate = it.rate ?: 0,
                description = it.description,
                reviewLink = store?.reviewLink
            )
        }

        meta.qrisExchange?.let {
            // Two raw values are renamed, and any other status, including null, passes through
            // unchanged.
            val qrisStatus = when (it.status) {
                "success" -> "completed"
                "onprocessed" -> "on process"
                else -> it.status
            }
            transactionDetail.status = qrisStatus
            transactionDetail.statusOrder = TransactionDetail.StatusOrder(
                status = DisplayHelper.StatusHelper.getOrderStatus(qrisStatus ?: "", shouldShownFees, paymentMethod),
                isExternal = shouldShownFees,
                paymentType = paymentMethod,
                isSellPoint = true
            )
            transactionDetail.qrisPayment = TransactionDetail.QrisPayment(
                amount = it.amount,
                currency = symbol,
                invoiceNo = it.invoice
            )

            // Fees absorbed by a corporate are dropped, and unnamed fees are called "Fee".
            // Example: an amount of 10000 with a 1000 customer fee and a 500 corporate fee gives a
            // total of 11000.
            val fees = it.fees?.filter { fee -> fee.absorber != "corporate" }?.map { fee ->
                TransactionDetail.OrderTransactionSummary.Fee(
                    name = fee.name ?: "Fee",
                    value = fee.amount ?: 0.0,
                    isPoint = isPoint,
                    currency = symbol
                )
            }

            transactionDetail.orderTransactionSummaries = TransactionDetail.OrderTransactionSummary(
                fees = fees,
                totalBill = it.amount,
                totalAmount = it.amount + (fees?.sumOf { fee -> fee.value } ?: 0.0),
                currency = symbol,
                decimal = pricePrecision ?: 0,
                isPoint = isPoint,
                isStamps = isUseStamps,
                isQrisPayment = true
            )

            // Uses the top-level amount at rate 1.0, not the QRIS amount, and replaces any payment
            // method the subscription block set.
            transactionDetail.paymentMethod = listOf(
                TransactionDetail.PaymentMethod(
                    method = paymentMethod,
                    amount = amount,
                    conversionRate = 1.0,
                    isPoint = isPoint,
                    isStamps = isUseStamps,
                    prefix = null,
                    decimal = pricePrecision,
                    isExternal = shouldShownFees
                )
            )
        }

        meta.paidMembership?.let {
            transactionDetail.paidMembership = TransactionDetail.PaidMembership(
                name = it.name,
                value = it.value,
                expiredAt = it.expiredAt
            )
        }

        meta.scannedForCustomer?.let {
            transactionDetail.scannedOthers = TransactionDetail.ScannedOthers(
                name = it.name,
                phone = it.phone,
                action = TransactionDetail.ScannedOthers.ScannedAction.SCANNED_FOR
            )
        }

        // When both are present, the scanning actor is written last and wins.
        meta.scanActor?.let {
            // Sets the same field as scannedForCustomer, so only one scan action is kept.
            transactionDetail.scannedOthers = TransactionDetail.ScannedOthers(
                name = it.name,
                phone = it.phone,
                action = TransactionDetail.ScannedOthers.ScannedAction.SCANNED_BY
            )
        }

        meta.transferPoint?.let {
            // Only RECEIVE_POINT counts as receiving. Every other transaction type is shown as a
            // transfer.
            val action = when (trxType) {
                TransactionType.RECEIVE_POINT -> TransactionDetail.TransferPoint2.TransferAction.RECEIVE
                else -> TransactionDetail.TransferPoint2.TransferAction.TRANSFER
            }

            // Only transfers show what the recipient received. It uses the converted amount, or
            // the amount when that is null, and is skipped when both are null.
            val received = (it.convertedAmount ?: it.amount)?.takeIf { action == TransactionDetail.TransferPoint2.TransferAction.TRANSFER }?.let { value ->
                TransactionDetail.TransferPoint2.TransferAmount(
                    amount = value,
                    isPoint = it.unitType.equals("point", ignoreCase = true),
                    isStamp = it.isStamp ?: false
                )
            }

            // The sent amount uses the transaction's own amount, flags and sign. received uses the
            // transfer's unit and stamp flags.
            transactionDetail.transferPoint = TransactionDetail.TransferPoint2(
                amount = TransactionDetail.TransferPoint2.TransferAmount(
                    amount = amount,
                    isPoint = isPoint,
                    isStamp = isUseStamps,
                    name = it.walletName,
                    sign = sign
                ),
                billNumber = meta.billNumber,
                cardNumber = it.cardNumber,
                name = it.customerName,
                phoneNumber = it.phoneNumber,
                received = received,
                note = it.note,
                action = action
            )
        }
    }

    // Runs after all metadata blocks. A void amount is set whenever a reference exists, whatever
    // the transaction type.
    transactionReference?.let {
        transactionDetail.transactionReference = TransactionDetail.TransactionReference(
            transactionNumber = it.transactionNumber,
            referenceId = it.id
        )

        transactionDetail.voidAmount = TransactionDetail.VoidAmount(
            name = name,
            amount = TransactionDetail.Amount(amount = amount, isPoint = isPoint, isStamps = isUseStamps),
            sign = sign
        )

        // The only place toTrxDetail sets items. Prices are formatted without any rate conversion.
        it.order?.items?.let { itemOrders ->
            transactionDetail.items = itemOrders.map { orderItem ->
                TransactionDetail.OrderItem(
                    item = TransactionDetail.OrderItem.Item(
                        name = orderItem.name,
                        imageUrl = orderItem.image,
                        quantity = orderItem.quantity,
                        priceInString = PriceFormatter.formatWithRounding(isPoint, isUseStamps, orderItem.price ?: 0.0, symbol, pricePrecision),
                        price = orderItem.price,
                        category = orderItem.category,
                        brand = merchant?.brand
                    )
                )
            }
        }
    }

    // Always replaces programInfo. Unlike orders, the merchant name does not fall back to the
    // merchant's name when the brand is missing.
    transactionDetail.programInfo = TransactionDetail.ProgramInfo(
        programName = name,
        cardNumber = cardNumber,
        merchantName = merchant?.brand
    )
    return transactionDetail
}
