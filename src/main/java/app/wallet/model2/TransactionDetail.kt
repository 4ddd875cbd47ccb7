/*
 * Holds the display data for one transaction or order detail screen as plain classes whose only
 * behaviour is a voucher expiry check. The header, source and the eVoucherMap and orderMap layout
 * selectors are fixed at construction, while trxMap stays writable like the section properties.
 * Each nested class groups one section's values. Amounts carry isPoint and isStamps flags that
 * mark the unit as points, stamps or neither.
 */
package app.wallet.model2

import app.catalog.isDateStringPast
import app.ui2.DisplayHelper

/**
 * What the transaction and order detail screens show, built by TransactionHistoryMapper from a
 * transaction or an order response. The constructor holds the header; each section is set
 * afterwards only when the response carries it, so a null section is not shown.
 */
class TransactionDetail(
    val id: String?,
    val transactionId: String,
    val trxHeaderDetail: TrxHeaderDetail,
    val source: TransactionSource,
    var trxMap: TransactionKind? = null,
    val eVoucherMap: VoucherCategory? = null,
    val orderMap: MembershipType? = null,
    val isNeedToShowProgramName: Boolean = false,
    val programName: String? = null,
    val trxSign: String? = null,
    val notes: String? = null,
) {
    /**
     * Independent of trxHeaderDetail.status, so setting one does not change the other.
     */
    var status: String? = null
    var adjustmentInfo: AdjustmentInfo? = null
    var amountInfo: AmountInfo? = null
    var brandLocation: BrandLocation? = null
    var buyBackRecipient: BuyBackRecipient? = null
    var commissions: List<Commission>? = null
    var detailInfo: DetailInfo? = null
    /**
     * Typed as ArrayList rather than List, so a holder of this object can add voucher groups to it
     * in place.
     */
    var eVoucherInfo: ArrayList<EVoucherInfo>? = null
    var egift: Egift? = null
    /**
     * The only section property that is not nullable, and it starts as false.
     */
    var isMultipleItemTracking: Boolean = false
    var items: List<OrderItem>? = null
    var levelUpdateDetails: LevelUpdateDetails? = null
    var missionActivity: MissionActivity? = null
    var orderDetails: Map<String, String>? = null
    var orderTransactionSummaries: OrderTransactionSummary? = null
    var paidMembership: PaidMembership? = null
    var paymentMethod: List<PaymentMethod>? = null
    var pointExchangeInfo: PointExchangeInfo? = null
    var programInfo: ProgramInfo? = null
    var qrisPayment: QrisPayment? = null
    var rating: StoreRating? = null
    var reason: Reason? = null
    var redeemInfo: RedeemInfo? = null
    var reward: List<Rewards>? = null
    var scannedOthers: ScannedOthers? = null
    var shippingAddress: ShippingAddress2? = null
    var statusOrder: StatusOrder? = null
    var subscriptionDetails: SubscriptionDetails? = null
    var subscriptionInfo: SubscriptionInfo? = null
    var transactionReference: TransactionReference? = null
    var transferPoint: TransferPoint2? = null
    var trxItemOrder: TrxItemOrder? = null
    var voidAmount: VoidAmount? = null

    /**
     * Records whether the detail was built from an order response or a transaction response.
     */
    enum class TransactionSource { ORDER, TRANSACTION }

    /**
     * Always present, unlike the sections. trxNo and date are non-null, while status and
     * rawTrxType may be null.
     */
    class TrxHeaderDetail(
        val trxType: TransactionType,
        val status: String?,
        val rawTrxType: String?,
        val trxNo: String,
        val date: String,
    )

    /**
     * isSellPoint, transferInstruction and invoiceUrl default to false or null, so callers that
     * only know the payment type can leave them out.
     */
    class StatusOrder(
        val status: DisplayHelper.StatusData?,
        val isExternal: Boolean,
        val paymentType: String?,
        val isSellPoint: Boolean = false,
        val transferInstruction: String? = null,
        val invoiceUrl: String? = null,
    )

    class Reason(val message: String?)

    /**
     * isPoint and isStamps flag the amount's unit, and with both false it is neither. A null
     * amount carries no value.
     */
    class Amount(val amount: Double?, val isPoint: Boolean, val isStamps: Boolean)

    /**
     * Same shape as Amount but its own type, so AmountInfo's two arguments cannot be swapped
     * without a compile error.
     */
    class PointEarned(val amount: Double?, val isPoint: Boolean, val isStamps: Boolean)

    class AmountInfo(val amount: Amount?, val pointEarned: PointEarned?)

    class AdjustmentInfo(val name: String?, val adjustment: String?, val sign: String?, val finalBalance: String?)

    class VoidAmount(val name: String?, val amount: Amount?, val sign: String?)

    /**
     * phoneNumber is the only non-null part of a brand location.
     */
    class BrandLocation(val brandName: String?, val location: String?, val phoneNumber: String)

    class BuyBackRecipient(val bank: String?, val accountNumber: String?, val accountHolderName: String?)

    class Commission(val name: String)

    class DetailInfo(val referralFriend: String?, val orderNo: String?, val billNumber: String?, val referralId: String?)

    class EVoucherItem(val image: String?)

    class EVouchers(
        val code: String?,
        val mId: String?,
        val status: String? = null,
        val expiredDate: String? = null,
        val programName: String? = null,
    )

    class EVoucherInfo(val eVoucherItem: EVoucherItem, val evouchers: List<EVouchers>) {
        // True only when there is at least one voucher and every voucher has an expiry date for
        // which isDateStringPast returns true. For example, two vouchers dated in the past give
        // true, but adding a third with a null date gives false, and so does an empty list.
        fun isExpired() = evouchers.isNotEmpty() && evouchers.all { it.expiredDate?.isDateStringPast() == true }
    }

    /**
     * sourceType and externalLink are required, while codes may be null or empty.
     */
    class Egift(
        val mId: String?,
        val number: String?,
        val imageUrl: String?,
        val title: String?,
        val codes: List<Code>?,
        val sourceType: VoucherOrigin,
        val externalLink: String,
    ) {
        class Code(val number: String)
    }

    class ItemOrder(val name: String?, val sku: String?, val quantity: Double?, val price: String?)

    class TrxItemOrder(val billNumber: String?, val items: List<ItemOrder>?)

    class LevelUpdateDetails(val currentLevel: String?, val previousLevel: String?, val rewards: Rewards?)

    class MissionActivity(val type: String?, val name: String?)

    /**
     * shippingInfo defaults to null for items built without shipping data.
     */
    class OrderItem(val item: Item?, val shippingInfo: ShippingInfo? = null) {
        class Item(
            val name: String?,
            val imageUrl: String? = null,
            val variantName: String? = null,
            val weight: Double? = null,
            val quantity: Int?,
            val priceInString: String?,
            val price: Double?,
            val category: String?,
            val type: String? = null,
            val brand: String?,
        )

        /**
         * realCourierName and trackingNo are non-null, and every other tracking field may be
         * missing.
         */
        class ShippingInfo(
            val realCourierName: String,
            val courierName: String?,
            val trackingNo: String,
            val awbNumber: String?,
            val trackUrl: String?,
            val trackable: Boolean?,
            val driver: String?,
            val driverPhoneNumber: String?,
            val vehicleType: String?,
            val vehicleNo: String?,
            val shipperId: String?,
        )
    }

    /**
     * roundingAdjustment is the only var, so it can be set after the summary is built. isPostpaid,
     * isQrisPayment and isBuyBack default to false.
     */
    class OrderTransactionSummary(
        val fees: List<Fee>?,
        val totalBill: Double?,
        val totalAmount: Double?,
        val currency: String?,
        val decimal: Int?,
        val isPoint: Boolean,
        val isStamps: Boolean,
        val isPostpaid: Boolean = false,
        val isQrisPayment: Boolean = false,
        val isBuyBack: Boolean = false,
        val discount: Discount? = null,
        var roundingAdjustment: Int? = null,
    ) {
        /**
         * value is required for each fee, while a null isPoint leaves its unit unmarked.
         */
        class Fee(val name: String, val value: Double, val isPoint: Boolean?, val currency: String?)

        class Discount(val type: String?, val name: String?, val code: String?, val amount: Double?)
    }

    class PaidMembership(val name: String?, val value: Double?, val expiredAt: String?)

    /**
     * conversionRate is required, while amount, prefix and decimal may be null.
     */
    class PaymentMethod(
        val method: String?,
        val amount: Double?,
        val conversionRate: Double,
        val isPoint: Boolean,
        val isStamps: Boolean,
        val prefix: String?,
        val decimal: Int?,
        val isExternal: Boolean,
    )

    /**
     * Amounts here are strings, unlike the Double amounts used elsewhere in this class.
     */
    class PointExchangeInfo(val payment: Payment?, val exchange: Exchange?) {
        class Payment(val brandImgUrl: String?, val name: String?, val type: String?, val amount: String?)

        class Exchange(val brandImgUrl: String?, val name: String?, val execNumber: String?, val amount: String?)
    }

    class ProgramInfo(
        val merchantId: Int? = null,
        val programName: String?,
        val programId: String? = null,
        val cardNumber: String?,
        val merchantName: String?,
    )

    class QrisPayment(val amount: Double?, val currency: String?, val invoiceNo: String?)

    /**
     * balance is non-null here, unlike Amount.amount.
     */
    class RedeemInfo(val name: String?, val balance: Double, val isPoint: Boolean, val isStamps: Boolean)

    class Rewards(val name: String?, val sign: String, val value: Double, val isPoint: Boolean, val isStamps: Boolean)

    class ScannedOthers(val name: String?, val phone: String?, val action: ScannedAction) {
        /**
         * Which side of the scan the named person was on.
         */
        enum class ScannedAction { SCANNED_BY, SCANNED_FOR }
    }

    class ShippingAddress2(val recipient: String?, val phoneNumber: String?, val address: String?)

    /**
     * rate is a plain Int with no range enforced here.
     */
    class StoreRating(val rate: Int, val description: String?, val reviewLink: String?)

    class SubscriptionDetails(val period: String?, val nextPaymentOn: String?)

    class SubscriptionInfo(val brandName: String?, val price: Double)

    class TransactionReference(val transactionNumber: String?, val referenceId: String?)

    /**
     * amount is required and received is optional. action separates a sent transfer from a
     * received one.
     */
    class TransferPoint2(
        val amount: TransferAmount,
        val billNumber: String?,
        val cardNumber: String?,
        val name: String?,
        val phoneNumber: String?,
        val received: TransferAmount?,
        val note: String?,
        val action: TransferAction,
    ) {
        enum class TransferAction { TRANSFER, RECEIVE }

        /**
         * isStamp, singular here, plays the role that isStamps plays in the other amount classes.
         */
        class TransferAmount(
            val amount: Double,
            val isPoint: Boolean,
            val isStamp: Boolean,
            val name: String? = null,
            val sign: String? = null,
        )
    }
}
