package app.wallet.model2

import com.eldarel.common.model.network.response.OrderHistoryDetailResponse
import com.eldarel.common.model.network.response.TrxHistoryDetailResponse
import com.eldarel.wallet.common.catalog.model.CatalogItem.ItemType
import app.ui2.DisplayHelper
import app.ui2.PriceFormatter
import app.ui2.capitalizeWords
import kotlinx.serialization.json.jsonPrimitive
import java.math.RoundingMode
import java.util.Locale

/**
 * Matching is exact and case-sensitive. Any string not listed, including a differently cased one,
 * maps to UNKNOWN. "void", "suspended" and "expired" all map to the same INACTIVE_VOUCHER
 * category.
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

fun toOrderItemCategory(itemType: String): OrderItemCategory {
    return when (itemType) {
        "point exchange" -> OrderItemCategory.POINT_EXCHANGE
        else -> OrderItemCategory.OTHERS
    }
}

/**
 * Returns null for a null or blank message, and for a message that contains neither "berhasil" nor
 * "sukses". If the message contains both, the "berhasil" rule is used.
 */
fun extractReferenceCode(message: String?): String? {
    if (message.isNullOrBlank()) return null
    // Any exception from the indexing below is caught and printed, and the function returns null
    // instead of throwing.
    return try {
        val statusText = when {
            // Takes the first ";"-separated segment. dropLastWhile removes only trailing empty
            // segments, so ";" at the end of the message does not shift the index.
            message.contains("berhasil", ignoreCase = true) -> message.split(";").dropLastWhile { it.isEmpty() }[0]
            // Takes the second ";"-separated segment. A message with no ";" has only one segment,
            // so [1] throws and the catch returns null.
            message.contains("sukses", ignoreCase = true) -> message.split(";").dropLastWhile { it.isEmpty() }[1]
            else -> null
        }

        // Example: "Token berhasil: 1234/5678;x" gives segment "Token berhasil: 1234/5678". The
        // text after the last ":" is " 1234/5678", the text before the first "/" is " 1234", and
        // trimming leaves "1234". A segment without ":" is returned whole, only trimmed.
        var result = statusText
        if (result != null) {
            if (result.contains(":")) {
                result = result.split(":").lastOrNull()
                if (result?.contains("/") == true) {
                    result = result?.split("/")?.firstOrNull()
                }
            }

            // This trim strips every character with a code at or below a space, so control
            // characters are removed along with spaces.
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
 * Matching is exact and case-sensitive. "BuyBack" must keep its capital letters to reach BUYBACK.
 * toTrxDetail relies on this when it re-derives the kind from the buyback order type.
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
 * Only these four exact strings return true. This controls shouldShowStatusOrder in toTrxDetail.
 */
fun isStatusChangeType(type: String): Boolean {
    return type == "suspended" ||
            type == "unsuspend" ||
            type == "deactivation" ||
            type == "activation"
}

/**
 * Every type accepted here is also accepted by isStatusChangeType. toTrxDetail attaches the reason
 * only for these types.
 */
fun isDeactivationType(type: String): Boolean {
    return type == "deactivation" ||
            type == "suspended"

}

fun OrderHistoryDetailResponse.toOrderDetail(): TransactionDetail {
    val currencyName = merchant?.currency
    val currencyDigits = currencyName?.precision ?: 0

    val itemTypeFirst = items?.firstOrNull()?.type
    val isPointExchange = itemTypeFirst.equals(ItemType.POINT_EXCHANGE.raw, ignoreCase = true)
    // PURCHASE is returned only when there is exactly one payment and it is direct. A null list,
    // an empty list or several payments all give REDEMPTION.
    val transactionType = when {
        payments.let { list ->
            !list.isNullOrEmpty() &&
                    list.size == 1 &&
                    list[0].isDirectPayment
        } == true -> TransactionType.PURCHASE
        else -> TransactionType.REDEMPTION
    }

    val firstPayment = payments?.firstOrNull()
    // The function requires at least one payment. The !! throws for a null or empty payments list
    // before any mapping is done.
    val paymentMethod = firstPayment!!
    val isUseStamps = paymentMethod.isCardNeeded == true || paymentMethod.isDirectPayment
    // True only when the first payment's name contains "stamps", ignoring case. A null or blank
    // name gives false.
    val stampsOnly = paymentMethod.name.let { !it.isNullOrBlank() && it!!.lowercase(Locale.ROOT).contains("stamps") }

    val isPaymentUsePoint = (payments?.firstOrNull()?.type?.lowercase(Locale.ROOT)) == "point"

    val pointSymbol = if (isUseStamps) merchant?.currency?.symbol else null

    // A rate of zero or less falls back to 1.0, so every division by exchange below has a positive
    // divisor. Example: totalAmount 5000 with rate 100 gives 50.
    val exchange = if (paymentMethod.rate > 0) paymentMethod.rate else 1.0

    val trxHeaderDetail = TransactionDetail.TrxHeaderDetail(
        orderNumber = status ?: "",
        type = transactionType,
        stampsLabel = createdAt ?: "",
        orderItemName = payments?.firstOrNull()?.description ?: "",
        trxDate = transactionType.toString()
    )

    val orderStatus = DisplayHelper.StatusHelper.getOrderStatus(status ?: "", isUseStamps, paymentMethod.method)
    val statusCode = paymentMethod.method
    val s = updatedAt
    val isCorporate = corporate
    val statusOrder = TransactionDetail.StatusOrder(
        orderStatus,
        isUseStamps,
        statusCode = statusCode,
        trxDate = s,
        isCorporate = isCorporate
    )

    val responseError = TransactionDetail.Reason(refId = status, response = null, description = reason)
    val itemCategory = toOrderItemCategory(items?.firstOrNull()?.type ?: "")

    val transactionDetail = TransactionDetail(
        id = id,
        trxHeaderDetail = trxHeaderDetail,
        trxTime = status,
        statusOrder = statusOrder,
        responseError = responseError,
        trxType = "-",
        transactionSource = TransactionDetail.TransactionSource.ORDER,
        itemCategory = itemCategory
    )

    val totalPricedSafe = pointAmount ?: 0.0
    // This is used as transactionFee, and the rounding check later compares the payment total
    // against it.
    val totalPoint = totalAmount / exchange

    val pointBalance = TransactionDetail.OrderTransactionSummary.PointBalance(
        outletPointBefore = outletPointBefore,
        customerPointBefore = customerPointBefore,
        pointDifference = pointDifference,
        totalPoint = if (totalPricedSafe > 0.0) totalPricedSafe / exchange else 0.0,
        isPoint = isPaymentUsePoint
    )

    val orderSummary = TransactionDetail.OrderTransactionSummary(
        transactionFee = totalPoint,
        orderTotal = grandTotal,
        pointBalanceList = pointBalance,
        symbol = pointSymbol,
        precisionDigits = currencyDigits,
        isPointExchange = isPaymentUsePoint,
        isUseStamps = stampsOnly
    )

    // Process Payment Methods
    val paymentMethods = payments

    if (paymentMethods != null) {
        val paymentMethodsList = paymentMethods.map { payment ->
            val isPoint = payment.type?.lowercase(Locale.ROOT).equals("point")
            // Each payment is divided by its own rate, with the same fallback to 1.0 for
            // non-positive rates.
            val paymentRate = if (payment.rate > 0) payment.rate else 1.0
            TransactionDetail.PaymentMethod(
                name = payment.name ?: payment.method ?: "-",
                amount = (payment.amount / paymentRate),
                rate = paymentRate,
                isUsePoint = isPoint,
                isStampBased = stampsOnly,
                symbol = null,
                precisionDigits = currencyDigits,
                isCardNeeded = payment.isCardNeeded ?: false
            )
        }
        // The raw sum of all payments is divided by the first payment's rate, not by each
        // payment's own rate. Example: payments of 1000 at rate 10 and 500 at rate 1 give 1500 /
        // 10 = 150 here, while the list above shows 100 and 500.
        orderSummary.totalPayment = paymentMethods.sumOf { it.amount } / exchange

        transactionDetail.paymentMethods = paymentMethodsList
    }

    val orderItems = ArrayList<TransactionDetail.OrderItem>()
    val programInfoPaymentMethodMap = HashMap<String?, String?>()
    val evoucherInfos = ArrayList<TransactionDetail.EVoucherInfo>()

    // Several maps are shared across all items: the additional-info map, the e-voucher list and
    // pointExchangeInfo. A later item can overwrite what an earlier item wrote.
    items?.forEach { orderItem ->

        val itemCategory = ItemType.fromRaw(orderItem.type)

        // Create item (always)
        val item = TransactionDetail.OrderItem.Item(
            itemId = orderItem.id,
            itemName = orderItem.name,
            quantity = orderItem.quantity,
            originalPrice = orderItem.price,
            price = PriceFormatter.formatPrice(isPointBased = isPaymentUsePoint, isStampBased = stampsOnly, price = orderItem.price?.let { (it / exchange) } ?: 0.0, symbol = pointSymbol, precision = currencyDigits),
            itemCategory = orderItem.type,
            vendorId = orderItem.vendorId,
            ppobId = orderItem.postpaid.let { if (it == false) ((orderItem.nominal ?: 0.0) / 1000.0).toString() else null },
            details = orderItem.category,
            currency = merchant?.name ?: "-"
        )

        // Create shipping if exists
        val shipping = orderItem.awbOrder?.let {
            val address = orderItem.awbOrder?.code

            // ✅ BUILD RECIPIENT INFO FIRST
            val recipientInfo = orderItem.awbOrder?.displayCode ?: orderItem.awbOrder?.code

            TransactionDetail.OrderItem.ShippingInfo(
                phoneNumber = address,
                emailAddress = recipientInfo,
                courierName = orderShipping?.driver?.name,
                courierCode = orderShipping?.driver?.code,
                policy = orderShipping?.driver?.policy,
                policyName = orderShipping?.driver?.policyName,
                awb = orderItem.awbOrder?.awbNumber,
                shippingId = orderShipping?.let { shipping -> if (shipping.isTrackable) orderShipping?.trackingId else null },
                shippingAddress = orderShipping?.address,
                isDelivered = orderItem.awbOrder?.delivered,
                note = orderItem.awbOrder?.note
            )
        }

        // Add item and shipping to orderItems
        orderItems.add(TransactionDetail.OrderItem(
            item = item,
            shipping = shipping)
        )

        val programInfo = orderItem.vendorResponse

        // E-Vouchers
        programInfo?.integrations?.let { orders ->
            val validOrders = orders.filter {
                // Integrations without both a store name and a code produce no voucher.
                it.egift?.storeName != null && it.egift?.code != null
            }

            validOrders.forEach { order ->
                val eVoucherDetail = ArrayList<TransactionDetail.EVouchers>()

                order.egift?.let { voucher ->
                    eVoucherDetail.add(
                        TransactionDetail.EVouchers(
                            storeName = voucher.storeName,
                            code = voucher.code,
                            pin = null,
                            link = voucher.link,
                            period = orderItem.name
                        )
                    )
                    // Each valid integration adds its own EVoucherInfo holding a single voucher,
                    // even when several integrations share one order item.
                    evoucherInfos.add(
                        TransactionDetail.EVoucherInfo(
                            eVoucherItem = TransactionDetail.EVoucherItem(
                                id = orderItem.id
                            ),
                            evouchers = eVoucherDetail
                        )
                    )
                }
            }
        }

        // isPointExchange comes from the first item's type but is tested for every item that has a
        // vendor response. When several items qualify, the last one's info is kept.
        if (programInfo != null && isPointExchange) {
            val item = TransactionDetail.PointExchangeInfo(
                payment = TransactionDetail.PointExchangeInfo.Payment(
                    name = merchant?.name,
                    balance = payments?.firstOrNull()?.method ?: "",
                    amount = PriceFormatter.formatPrice(isPaymentUsePoint, stampsOnly, (paymentMethod.amount / exchange), pointSymbol, currencyDigits, RoundingMode.CEILING),
                    logo = merchant?.logo
                ),
                exchange = TransactionDetail.PointExchangeInfo.Exchange(
                    name = orderItem.name,
                    amount = orderItem.sku,
                    value = PriceFormatter.formatPrice(false, false, orderItem.vendorResponse?.integrations?.firstOrNull()?.amount ?: 0.0, null, currencyDigits),
                    unit = orderItem.id
                )
            )

            transactionDetail.pointExchangeInfo = item
        }

        // Program Info Payment Methods
        if (itemCategory !in listOf(ItemType.E_VOUCHER, ItemType.ITEM, ItemType.GOLD, ItemType.DONATION)) {
            if (programInfo?.attributes?.isNotEmpty() == true) {
                orderItem.vendorResponse?.attributes?.let { paymentMethods ->
                    paymentMethods.forEach { paymentMethod ->
                        programInfoPaymentMethodMap[paymentMethod.key] = paymentMethod.value
                    }
                }
            }
            if (itemCategory in listOf(ItemType.ELECTRIC, ItemType.PHONE_CREDIT))
                // The token fallback applies only while the shared map is still empty. Attributes
                // or entries from an earlier item suppress it.
                if (programInfoPaymentMethodMap.isEmpty()) {
                    extractReferenceCode(orderItem.message)?.let {
                        val token = if (itemCategory == ItemType.ELECTRIC) "token" else "serial-number"
                        programInfoPaymentMethodMap[token] = it
                    }
                }
            // Written after the attributes, so this entry overwrites an attribute that uses the
            // same key as the item type.
            programInfoPaymentMethodMap[orderItem.type] = orderItem.sku
        }
        // Program Info Fields
        additionalData?.let { jsonObject ->
            val entries = jsonObject.toList()
            // additionalData belongs to the order, not the item, so it is rewritten on every item
            // and wins over item entries with the same key. Every value must be a JSON primitive;
            // jsonPrimitive throws for objects and arrays.
            entries.forEach { entry ->
                programInfoPaymentMethodMap[entry.first] = entry.second.jsonPrimitive.content
            }
        }
    }

    // Add program info to order detail
    if (programInfoPaymentMethodMap.size > 0) {
        // Left unset rather than assigned an empty map when nothing was collected.
        transactionDetail.additionalInfo = programInfoPaymentMethodMap
    }

    // Add order items
    transactionDetail.orderItems = orderItems

    if (evoucherInfos.isNotEmpty()) {
        transactionDetail.eVoucherInfos = evoucherInfos
    }

    // Shipping is shown per item unless exactly one distinct, complete shipping exists
    val shippingList = orderItems.mapNotNull { it.shipping }
    // Items without shipping are ignored. Duplicates are judged by the pair of emailAddress and
    // shippingId.
    val uniqueShippingList = shippingList.distinctBy { it.emailAddress to it.shippingId }
    val onlyShipping = uniqueShippingList.singleOrNull { !it.shippingId.isNullOrBlank() && !it.emailAddress.isNullOrBlank() }
    // Example: two items carrying the same shipping with a non-blank tracking id and recipient
    // give one distinct entry, so shipping is shown once. No shipping at all, or two different
    // shippings, gives true.
    transactionDetail.isShippingPerItem = !(uniqueShippingList.size == 1 && onlyShipping != null)

    // Process fees - group corporate vs non-corporate
    val feeItems = ArrayList<TransactionDetail.OrderTransactionSummary.Fee>()
    fees?.let { fees ->
        val groupedFees = fees.groupBy { it.name ?: "-" }
        groupedFees.forEach { (feeType, feeGroup) ->
            if (feeGroup[0].chargedTo != "corporate") {
                val orderFee = TransactionDetail.OrderTransactionSummary.Fee(
                    name = feeType,
                    amount = feeGroup.sumOf { it.amount } / exchange,
                    unit = isPaymentUsePoint,
                    isUseStamps = stampsOnly,
                    symbol = pointSymbol
                )
                feeItems.add(orderFee)
            }
        }
    }

    val priceFormatter = PriceFormatter
    val didNotRound4 = orderSummary.totalPayment
    if (didNotRound4 != null) {
        val isPointRounding = orderSummary.isPointExchange
        val expected = PriceFormatter.roundPrice(orderSummary.transactionFee ?: 0.0, RoundingMode.CEILING)
        // Fees round half-even for point payments and up for everything else. The expected fee is
        // always rounded up.
        var roundingFees: Double = feeItems.sumOf { priceFormatter.roundPrice(it.amount, if (isPointRounding) RoundingMode.HALF_EVEN else RoundingMode.CEILING) }
        // The difference is taken as an absolute value and truncated toward zero. Anything below
        // 1, for example 0.9, yields 0 and records no adjustment.
        val diff = Math.abs(didNotRound4 - (expected + roundingFees)).toInt()
        if (diff > 0) {
            orderSummary.roundingAdjustment = diff
        }
    }

    // Only the first item's category is checked, ignoring case. A null items list counts as not a
    // donation.
    val transfer = items?.firstOrNull()?.category?.equals("donation", true) ?: false
    items?.firstOrNull()?.type

    // For donations both the summary and the fees computed above are dropped.
    if (!transfer) {
        orderSummary.fees = feeItems
        transactionDetail.orderTransactionSummary = orderSummary
    }

    // A recipient with a blank or null address adds no shipping address.
    recipient?.takeIf { !it.address.isNullOrBlank() }?.let {
        transactionDetail.shippingAddress =
            TransactionDetail.ShippingAddress2(
                name = it.name,
                phoneNumber = it.phone,
                address = it.address
            )
    }

    transactionDetail.programInfo =
        TransactionDetail.ProgramInfo(
            name = payments?.firstOrNull()?.programName ?: "-",
            html = "",
            templateHtml = "",
            imageUrl = "",
            symbol = merchant?.name
        )
    return transactionDetail
}

fun TrxHistoryDetailResponse.toTrxDetail(): TransactionDetail {
    val pricePrecision = merchant?.currency?.precision
    val symbol = merchant?.currency?.symbol
    val isPoint = unit.equals("point", ignoreCase = true)
    val isUseStamps = useStamps ?: false
    // True unless the payment method is "balance" or "wallet", ignoring case. A null method gives
    // true. The value is reused below as isUseStamps and isCardNeeded for status orders.
    val shouldShownFees = !paymentMethod.equals("balance", ignoreCase = true) && !paymentMethod.equals("wallet", ignoreCase = true)

    val type = DisplayHelper.StatusHelper.getTransactionType(transactionType)

    val headerDetail = TransactionDetail.TrxHeaderDetail(
        type = type,
        stampsLabel = subtitle ?: "",
        orderItemName = title ?: "",
        trxDate = transactionType
    )

    val transactionDetail = TransactionDetail(
        id = id,
        trxHeaderDetail = headerDetail,
        title = name,
        transactionSource = TransactionDetail.TransactionSource.TRANSACTION,
        transactionKind = toTransactionKind(transactionType),
        shouldShowStatusOrder = isStatusChangeType(transactionType),
        voucherStatus = toVoucherStatus(transactionType),
        refundType = if (type == TransactionType.COMPLIMENTARY) metadata?.referenceNumber else null
    )
    // This must run before the deactivation reason below, which copies trxTime as its refId.
    sign?.let { transactionDetail.trxTime = it }

    when {
        // QRIS takes precedence over the store. When neither applies, brandLocation is left unset.
        type == TransactionType.QRIS -> {
            transactionDetail.brandLocation =
                TransactionDetail.BrandLocation(
                    brandName = brandName ?: "-",
                    name = ""
                )
        }
        store != null -> {
            transactionDetail.brandLocation =
                TransactionDetail.BrandLocation(
                    brandName = brandName ?: "-",
                    name = store?.name ?: "-",
                    address = store?.address
                )
        }
    }

    if (isDeactivationType(transactionType)) {
        reason?.let {
            transactionDetail.responseError =
                TransactionDetail.Reason(
                    refId = transactionDetail.trxTime,
                    response = transactionType,
                    description = it
                )
        }
    }

    // Always exactly one reward. The level and subscription branches below may clear it.
    val rewards = ArrayList<TransactionDetail.Rewards>()
    rewards.add(
        TransactionDetail.Rewards(
            name = name ?: "-",
            value = amount,
            unit = sign ?: "",
            isPoint = isPoint,
            isUseStamps = isUseStamps
        )
    )
    transactionDetail.rewards = rewards

    if (transactionType == "redemption") {
        transactionDetail.redeemInfo =
            TransactionDetail.RedeemInfo(
                name = name,
                pointBalanceDifference = amount,
                photo = null,
                isPoint = isPoint,
                isUseStamps = isUseStamps
            )
    } else {
        // Only top-ups report the amount as points earned. Every other type reports 0.0, and the
        // top-up amount is never shown as points.
        val amountValue = if (transactionType == "topup") amount else 0.0
        val amountModel = TransactionDetail.Amount(
            value = total,
            isPoint = if (transactionType == "topup") false else isPoint,
            isUseStamps = isUseStamps
        )
        transactionDetail.amountInfo =
            TransactionDetail.AmountInfo(
                amount = amountModel,
                pointEarned = TransactionDetail.PointEarned(
                    value = amountValue,
                    isPoint = isPoint,
                    isUseStamps = isUseStamps
                ),
                fee = null
            )
    }

    // Every detail section below requires metadata. Without it, only the header, rewards and
    // amount sections are filled.
    metadata?.let { refundDetail ->
        item?.let {
            val items = ArrayList<TransactionDetail.ItemOrder>()
            it.data?.forEach { order ->
                items.add(TransactionDetail.ItemOrder(
                    name = order.name ?: "-",
                    sku = order.sku ?: "-",
                    id = order.id.toString(),
                    price = PriceFormatter.formatPrice(isPointBased = false, isStampBased = false, price = order.price ?: 0.0, symbol = null, precision = pricePrecision))
                )
            }
            transactionDetail.trxItemOrder = TransactionDetail.TrxItemOrder(
                referenceNumber = refundDetail.referenceNumber,
                item = items
            )
        }

        refundDetail.levelInfo?.let {
            val previousLevel = it.previousLevel?.let { level -> capitalizeWords(level) }
            val currentLevel = it.currentLevel?.let { level -> capitalizeWords(level) }
            val levelDetail = TransactionDetail.LevelUpdateDetails(
                currentLevel = currentLevel,
                previousLevel = previousLevel,
                reward = transactionDetail.rewards?.firstOrNull()
            )
            transactionDetail.levelUpdateDetails = levelDetail
            transactionDetail.rewards = null
        }

        refundDetail.missionActivity?.let {
            val activityDetail = TransactionDetail.MissionActivity(
                activityName = it.name,
                rewardsEarned = it.rewards
            )
            transactionDetail.missionActivity = activityDetail
        }

        refundDetail.referralFriend?.let {
            val info = TransactionDetail.DetailInfo(
                title = it.title,
                referralToUserName = it.userName,
                transactionReferralId = refundDetail.referenceNumber
            )
            transactionDetail.detailInfo = info
        }

        refundDetail.referrals?.let { referralCommission ->
            val commissions = ArrayList<TransactionDetail.Commission>()
            referralCommission.forEach {
                commissions.add(
                    TransactionDetail.Commission(
                        name = it?.name ?: "-",
                        amount = it?.amount.toString()
                    )
                )
            }
            transactionDetail.commissions = commissions
        }

        refundDetail.subscription?.let { detail ->
            val info = TransactionDetail.SubscriptionInfo(
                name = name,
                pointBalanceDifference = amount
            )
            transactionDetail.subscriptionInfo = info
            // Subscriptions also clear rewards, including any reward the level branch already
            // moved.
            transactionDetail.rewards = null
            val subscription = TransactionDetail.SubscriptionDetails(
                duration = (detail.duration + " " + detail.durationUnit),
                percentage = detail.percentage
            )
            transactionDetail.subscriptionDetails = subscription

            val paymentMethods = ArrayList<TransactionDetail.PaymentMethod>()
            paymentMethods.add(
                TransactionDetail.PaymentMethod(
                    name = detail.paymentMethod?.replace("_", " ")?.toLowerCase()?.capitalize() ?: "-",
                    amount = amount,
                    rate = 1.0,
                    isUsePoint = isPoint,
                    isStampBased = isUseStamps,
                    symbol = null,
                    precisionDigits = pricePrecision,
                    isCardNeeded = shouldShownFees
                )
            )
            transactionDetail.paymentMethods = paymentMethods
        }

        refundDetail.buyback?.let {
            order?.let { order ->
                transactionDetail.transactionKind = toTransactionKind(order.type ?: "")
                // The status order is built only when the recomputed kind is BUYBACK.
                if (transactionDetail.transactionKind.name == "BUYBACK") {
                    DisplayHelper.StatusHelper.getOrderStatus(order.status ?: "", shouldShownFees, paymentMethod, true).let { orderStatus ->
                        if (orderStatus != null) {
                            transactionDetail.statusOrder = TransactionDetail.StatusOrder(
                                orderStatus = orderStatus,
                                isUseStamps = shouldShownFees,
                                isBuyBack = true,
                                statusCode = paymentMethod
                            )
                        }
                    }
                }
                val fees = ArrayList<TransactionDetail.OrderTransactionSummary.Fee>()

                // Fee and tax are each left out when charged to the corporate party. A null amount
                // counts as 0.0.
                if (it.feeChargedTo != "corporate") {
                    fees.add(
                        TransactionDetail.OrderTransactionSummary.Fee(
                            name = "Buyback Fee",
                            amount = it.fee ?: 0.0,
                            unit = false,
                            isUseStamps = false,
                            symbol = symbol
                        )
                    )
                }

                if (it.taxChargedTo != "corporate") {
                    fees.add(
                        TransactionDetail.OrderTransactionSummary.Fee(
                            name = "Tax",
                            amount = it.tax ?: 0.0,
                            unit = false,
                            isUseStamps = false,
                            symbol = symbol
                        )
                    )
                }

                transactionDetail.orderTransactionSummary =
                    TransactionDetail.OrderTransactionSummary(
                        transactionFee = amount,
                        orderTotal = it.totalAmount,
                        fees = fees,
                        orderType = order.type,
                        symbol = merchant?.currency?.symbol,
                        precisionDigits = merchant?.currency?.precision ?: 0,
                        isPointExchange = isPoint,
                        isUseStamps = isUseStamps
                    )
            }

            transactionDetail.status = it.status

            transactionDetail.buyBackRecipient =
                TransactionDetail.BuyBackRecipient(
                    accountName = it.accountName,
                    bankName = it.bankName,
                    accountNumber = it.accountNumber
                )

            // Replaces any deactivation reason set earlier.
            transactionDetail.responseError =
                TransactionDetail.Reason(
                    refId = it.status,
                    response = transactionType,
                    description = it.note
                )
        }

        refundDetail.egift?.let {
            val egiftCodes = ArrayList<TransactionDetail.EgiftInfo.Code>()
            // A used egift collects external codes first, then a code or link from an integration
            // source, then an internal link. Any other status shows only its own code.
            if (it.status == "used") {
                it.externalCodes?.forEach { code ->
                    egiftCodes.add(TransactionDetail.EgiftInfo.Code(
                        code = code.code ?: ""))
                }

                if (it.source?.equals("Integration", ignoreCase = true) == true) {
                    val url = it.value
                    val type = it.deliveryType
                    // A "code" delivery with a blank value adds nothing. A "url" delivery falls
                    // back to "-" when the link is null.
                    if (type?.equals("code", ignoreCase = true) == true && url?.isNotBlank() == true) {
                        egiftCodes.add(TransactionDetail.EgiftInfo.Code(
                            code = url))
                    } else if (type?.equals("url", ignoreCase = true) == true) {
                        egiftCodes.add(
                            TransactionDetail.EgiftInfo.Code(
                                code = it.link ?: "-"))
                    }
                }

                if (it.source?.equals("internal", ignoreCase = true) == true && it.link?.isNotBlank() == true) {
                    egiftCodes.add(TransactionDetail.EgiftInfo.Code(code = it.link!!))
                }
            } else {
                if (it.code?.isNotBlank() == true) {
                    egiftCodes.add(TransactionDetail.EgiftInfo.Code(code = it.code!!))
                }
            }

            val egiftInfo = TransactionDetail.EgiftInfo(
                name = it.name,
                description = it.code,
                imageUrl = it.link,
                type = transactionType,
                price = it.price,
                brandName = merchant?.name,
                expiryDate = it.expiryDate,
                code = it.code,
                codes = egiftCodes,
                eGiftExternalUrl = if (it.source?.equals("Integration", ignoreCase = true) == true && it.deliveryType != null && it.deliveryType!!.equals("url", ignoreCase = true)) it.value else null,
                status = DisplayHelper.getEgiftStatus(it.source ?: ""))
            transactionDetail.egiftInfo = egiftInfo
        }

        if (refundDetail.storeRating != null) {
            transactionDetail.storeRating = TransactionDetail.StoreRating(
                userRating = refundDetail.storeRating?.rating ?: 0,
                title = store?.imageUrl,
                subtitle = refundDetail.storeRating?.comment
            )
        }

        refundDetail.balanceBefore?.let {
            val balanceBefore = it.toDouble()
            transactionDetail.balanceChange =
                TransactionDetail.BalanceChange(
                    action = name,
                    name = sign,
                    inBalance = PriceFormatter.formatPrice(isPointBased = isPoint, isStampBased = isUseStamps, price = amount, symbol = null, precision = pricePrecision),
                    outBalance = PriceFormatter.formatPrice(isPointBased = isPoint, isStampBased = isUseStamps, price = refundDetail.balanceAfter ?: if (sign == "-") balanceBefore - amount else balanceBefore + amount, symbol = null, precision = pricePrecision)
                )
        }

        refundDetail.qrisExchange?.let {
            // "success" is shown as "completed" and "onprocessed" as "on process". Every other
            // value passes through unchanged.
            val qrisStatus = when (it.status) {
                "success" -> "completed"
                "onprocessed" -> "on process"
                else -> it.status
            }
            transactionDetail.status = qrisStatus
            DisplayHelper.StatusHelper.getOrderStatus(qrisStatus ?: "", shouldShownFees, paymentMethod).let { orderStatus ->
                if (orderStatus != null) {
                    transactionDetail.statusOrder = TransactionDetail.StatusOrder(
                        orderStatus = orderStatus,
                        isUseStamps = shouldShownFees,
                        isBuyBack = true,
                        statusCode = paymentMethod
                    )
                }
            }
            transactionDetail.qrisPayment = TransactionDetail.QrisPayment(
                outlet = total,
                outletName = it.merchantName?.split("-")?.firstOrNull() ?: it.merchantName,
                isPoint = isPoint,
                isUseStamps = isUseStamps,
                currency = symbol,
            )

            val fees = it.fees?.filter { fee -> fee.chargedTo != "corporate" }?.map { fee ->
                TransactionDetail.OrderTransactionSummary.Fee(
                    name = fee.name ?: "Fee",
                    amount = fee.amount ?: 0.0,
                    unit = isPoint,
                    isUseStamps = null,
                    symbol = symbol
                )
            }

            // Example: an amount of 10000 with non-corporate fees of 500 and 250 gives an order
            // total of 10750. Corporate fees are excluded from both the list and the total.
            val transactionFeePlusFee = it.amount + (fees?.sumOf { fee -> fee.amount } ?: 0.0)
            transactionDetail.orderTransactionSummary = TransactionDetail.OrderTransactionSummary(
                transactionFee = it.amount,
                orderTotal = transactionFeePlusFee,
                fees = fees,
                orderType = transactionType,
                symbol = merchant?.currency?.symbol,
                precisionDigits = merchant?.currency?.precision ?: 0,
                isPointExchange = isPoint,
                isUseStamps = isUseStamps
            )

            val paymentMethods = ArrayList<TransactionDetail.PaymentMethod>()
            paymentMethods.add(
                TransactionDetail.PaymentMethod(
                    name = name ?: "-",
                    amount = amount,
                    rate = 1.0,
                    isUsePoint = isPoint,
                    isStampBased = isUseStamps,
                    symbol = null,
                    precisionDigits = pricePrecision,
                    isCardNeeded = shouldShownFees
                )
            )
            transactionDetail.paymentMethods = paymentMethods
        }

        refundDetail.paidMembership?.let {
            transactionDetail.paidMembership = TransactionDetail.PaidMembership(
                duration = it.duration,
                membershipLevel = it.level,
                transactionId = it.transactionId
            )
        }

        if (refundDetail.scannedFor != null) {
            refundDetail.scannedFor?.let {
                transactionDetail.scannedOthers = TransactionDetail.ScannedOthers(
                    name = it.name,
                    idNumber = it.idNumber,
                    action = TransactionDetail.ScannedOthers.ScannedAction.SCANNED_FOR
                )
            }
        }

        // When both scannedFor and scannedBy are present, scannedBy is written last and wins.
        if (refundDetail.scannedBy != null) {
            refundDetail.scannedBy?.let {
                transactionDetail.scannedOthers = TransactionDetail.ScannedOthers(
                    name = it.name,
                    idNumber = it.idNumber,
                    action = TransactionDetail.ScannedOthers.ScannedAction.SCANNED_BY
                )
            }
        }

        if (refundDetail.transferPoint != null) {
            refundDetail.transferPoint?.let {
                // RECEIVE applies only to RECEIVE_POINT. Every other type is treated as a
                // transfer.
                val action = when (type) {
                    TransactionType.RECEIVE_POINT -> TransactionDetail.TransferPoint2.TransferAction.RECEIVE
                    else -> TransactionDetail.TransferPoint2.TransferAction.TRANSFER
                }

                var pointDiffer = it.pointAmount
                if (pointDiffer == null) {
                    pointDiffer = it.amount
                }

                var pointDiff: TransactionDetail.TransferPoint2.TransferAmount? = null
                // Only transfers get a point difference. It uses pointAmount, or amount when
                // pointAmount is null, and is skipped when both are null.
                if (action == TransactionDetail.TransferPoint2.TransferAction.TRANSFER && pointDiffer != null) {
                    pointDiff = TransactionDetail.TransferPoint2.TransferAmount(
                        value = pointDiffer,
                        points = it.unit.equals("point", ignoreCase = true),
                        isUseStamps = it.useStamps ?: false
                    )
                }

                transactionDetail.transferPoint = TransactionDetail.TransferPoint2(
                    amount = TransactionDetail.TransferPoint2.TransferAmount(
                        value = amount,
                        name = sign,
                        to = it.to,
                        points = isPoint,
                        isUseStamps = isUseStamps
                    ),
                    userLevel = refundDetail.referenceNumber,
                    referenceId = it.referenceId,
                    date = it.date,
                    time = it.time,
                    pointDiff = pointDiff,
                    pointLevel = it.level,
                    action = action
                )
            }
        }
    }

    transactionReference?.let {
        transactionDetail.transactionReference = TransactionDetail.TransactionReference(
            transactionId = it.transactionId,
            referenceId = it.referenceId
        )

        val item = TransactionDetail.ReferenceItem(
            price = TransactionDetail.Amount(
                value = amount,
                isPoint = isPoint,
                isUseStamps = isUseStamps
            ),
            name = name,
            sku = sign ?: ""
        )
        transactionDetail.referenceItem = item

        // Order items are filled only through a transaction reference that carries an order with
        // items.
        it.order?.let {
            it.items?.let { itemOrders ->
                val orderItems = ArrayList<TransactionDetail.OrderItem>()
                itemOrders.forEach { orderItem ->
                    orderItems.add(
                        TransactionDetail.OrderItem(
                            item = TransactionDetail.OrderItem.Item(
                                itemId = orderItem.id,
                                itemName = orderItem.name,
                                quantity = orderItem.quantity,
                                originalPrice = orderItem.price,
                                price = PriceFormatter.formatPrice(isPointBased = isPoint, isStampBased = isUseStamps, price = orderItem.price ?: 0.0, symbol = symbol, precision = pricePrecision),
                                details = orderItem.details,
                                currency = merchant?.name ?: "-"
                            ),
                        )
                    )
                }
                transactionDetail.orderItems = orderItems
            }
        }
    }

    transactionDetail.programInfo = TransactionDetail.ProgramInfo(
        name = "",
        html = "",
        templateHtml = "",
        imageUrl = "",
        symbol = merchant?.name,
    )
    return transactionDetail
}
