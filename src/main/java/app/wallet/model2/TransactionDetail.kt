package app.wallet.model2

/**
 * What the transaction and order detail screens show, built by TransactionHistoryMapper from a
 * transaction or an order response. The constructor holds the header; each section is set
 * afterwards only when the response carries it, so a null section is not shown.
 */
class TransactionDetail(
    val id: String?,
    val trxHeaderDetail: TrxHeaderDetail?,
    val transactionSource: TransactionSource,
    val trxTime: String? = null,
    var statusOrder: StatusOrder? = null,
    var responseError: Reason? = null,
    val trxType: String? = null,
    val itemCategory: OrderItemCategory? = null,
    val title: String? = null,
    var transactionKind: TransactionKind? = null,
    val shouldShowStatusOrder: Boolean = false,
    val voucherStatus: VoucherCategory? = null,
    val refundType: String? = null,
) {
    var status: String? = null
    var additionalInfo: Map<String, String>? = null
    var amountInfo: AmountInfo? = null
    var balanceChange: BalanceChange? = null
    var brandLocation: BrandLocation? = null
    var buyBackRecipient: BuyBackRecipient? = null
    var commissions: List<Commission>? = null
    var detailInfo: DetailInfo? = null
    var eVoucherInfos: List<EVoucherInfo>? = null
    var egiftInfo: EgiftInfo? = null
    var isShippingPerItem: Boolean = false
    var levelUpdateDetails: LevelUpdateDetails? = null
    var missionActivity: MissionActivity? = null
    var orderItems: List<OrderItem>? = null
    var orderTransactionSummary: OrderTransactionSummary? = null
    var paidMembership: PaidMembership? = null
    var paymentMethods: List<PaymentMethod>? = null
    var pointExchangeInfo: PointExchangeInfo? = null
    var programInfo: ProgramInfo? = null
    var qrisPayment: QrisPayment? = null
    var redeemInfo: RedeemInfo? = null
    var referenceItem: ReferenceItem? = null
    var rewards: List<Rewards>? = null
    var scannedOthers: ScannedOthers? = null
    var shippingAddress: ShippingAddress2? = null
    var storeRating: StoreRating? = null
    var subscriptionDetails: SubscriptionDetails? = null
    var subscriptionInfo: SubscriptionInfo? = null
    var transactionReference: TransactionReference? = null
    var transferPoint: TransferPoint2? = null
    var trxItemOrder: TrxItemOrder? = null

    enum class TransactionSource { ORDER, TRANSACTION }

    class TrxHeaderDetail(
        val orderNumber: String?,
        val type: TransactionType?,
        val stampsLabel: String?,
        val orderItemName: String?,
        val trxDate: String?,
    )

    class StatusOrder(
        val orderStatus: String?,
        val isUseStamps: Boolean = false,
        val statusCode: String? = null,
        val trxDate: String? = null,
        val isCorporate: Boolean? = null,
        val isBuyBack: Boolean = false,
    )

    class Reason(val refId: String?, val response: String?, val description: String?)

    class Amount(val value: Double?, val isPoint: Boolean, val isUseStamps: Boolean)

    class PointEarned(val value: Double?, val isPoint: Boolean, val isUseStamps: Boolean)

    class AmountInfo(val amount: Amount?, val pointEarned: PointEarned?, val fee: Amount?)

    class BalanceChange(val action: String?, val name: String?, val inBalance: String?, val outBalance: String?)

    class BrandLocation(val brandName: String?, val name: String?, val address: String? = null)

    class BuyBackRecipient(val accountName: String?, val bankName: String?, val accountNumber: String?)

    class Commission(val name: String?, val amount: String?)

    class DetailInfo(val title: String?, val referralToUserName: String?, val transactionReferralId: String?)

    class EVoucherItem(val id: String?, val image: String? = null)

    class EVouchers(
        val storeName: String?,
        val code: String?,
        val pin: String?,
        val link: String?,
        val period: String?,
        val mId: String? = null,
        val status: String? = null,
        val expiredDate: String? = null,
        val programName: String? = null,
    )

    class EVoucherInfo(val eVoucherItem: EVoucherItem, val evouchers: List<EVouchers>)

    class EgiftInfo(
        val name: String?,
        val description: String?,
        val imageUrl: String?,
        val type: String?,
        val price: Double?,
        val brandName: String?,
        val expiryDate: String?,
        val code: String?,
        val codes: List<Code>,
        val eGiftExternalUrl: String?,
        val status: String?,
    ) {
        class Code(val code: String, val pin: String? = null, val link: String? = null)
    }

    class ItemOrder(val name: String, val sku: String, val id: String, val price: String)

    class TrxItemOrder(val referenceNumber: String?, val item: List<ItemOrder>)

    class LevelUpdateDetails(val currentLevel: String?, val previousLevel: String?, val reward: Rewards?)

    class MissionActivity(val activityName: String?, val rewardsEarned: String?)

    class OrderItem(val item: Item, val shipping: ShippingInfo? = null) {
        class Item(
            val itemId: String?,
            val itemName: String?,
            val quantity: Int?,
            val originalPrice: Double?,
            val price: String?,
            val itemCategory: String? = null,
            val vendorId: String? = null,
            val ppobId: String? = null,
            val details: String?,
            val currency: String?,
        )

        class ShippingInfo(
            val phoneNumber: String?,
            val emailAddress: String?,
            val courierName: String?,
            val courierCode: String?,
            val policy: String?,
            val policyName: String?,
            val awb: String?,
            val shippingId: String?,
            val shippingAddress: String?,
            val isDelivered: Boolean?,
            val note: String?,
        )
    }

    class OrderTransactionSummary(
        val transactionFee: Double?,
        val orderTotal: Double?,
        val pointBalanceList: PointBalance? = null,
        val symbol: String?,
        val precisionDigits: Int,
        val isPointExchange: Boolean,
        val isUseStamps: Boolean,
        var fees: List<Fee>? = null,
        val orderType: String? = null,
    ) {
        class Fee(
            val name: String?,
            val amount: Double,
            val unit: Boolean,
            val isUseStamps: Boolean,
            val symbol: String?,
        )

        class PointBalance(
            val outletPointBefore: Double?,
            val customerPointBefore: Double?,
            val pointDifference: Double?,
            val totalPoint: Double,
            val isPoint: Boolean,
        )
    }

    class PaidMembership(val duration: String?, val membershipLevel: String?, val transactionId: String?)

    class PaymentMethod(
        val name: String,
        val amount: Double,
        val rate: Double,
        val isUsePoint: Boolean,
        val isStampBased: Boolean,
        val symbol: String?,
        val precisionDigits: Int,
        val isCardNeeded: Boolean,
    )

    class PointExchangeInfo(val payment: Payment, val exchange: Exchange) {
        class Payment(val name: String?, val balance: String?, val amount: String?, val logo: String?)

        class Exchange(val name: String?, val amount: String?, val value: String?, val unit: String?)
    }

    class ProgramInfo(
        val name: String?,
        val html: String?,
        val templateHtml: String?,
        val imageUrl: String?,
        val symbol: String?,
    )

    class QrisPayment(
        val outlet: Double?,
        val outletName: String?,
        val isPoint: Boolean,
        val isUseStamps: Boolean,
        val currency: String?,
    )

    class RedeemInfo(
        val name: String?,
        val pointBalanceDifference: Double?,
        val photo: String?,
        val isPoint: Boolean,
        val isUseStamps: Boolean,
    )

    class ReferenceItem(val price: Amount, val name: String?, val sku: String)

    class Rewards(
        val name: String,
        val value: Double?,
        val unit: String,
        val isPoint: Boolean,
        val isUseStamps: Boolean,
    )

    class ScannedOthers(val name: String?, val idNumber: String?, val action: ScannedAction) {
        enum class ScannedAction { SCANNED_BY, SCANNED_FOR }
    }

    class ShippingAddress2(val name: String?, val phoneNumber: String?, val address: String?)

    class StoreRating(
        val userRating: Int,
        val title: String?,
        val subtitle: String?,
        val point: Int,
        val storeName: String?,
    )

    class SubscriptionDetails(val duration: String?, val percentage: Double?)

    class SubscriptionInfo(val name: String?, val pointBalanceDifference: Double?)

    class TransactionReference(val transactionId: String?, val referenceId: String?)

    class TransferPoint2(
        val amount: TransferAmount,
        val userLevel: String?,
        val referenceId: String?,
        val date: String?,
        val time: String?,
        val pointDiff: TransferAmount?,
        val pointLevel: String?,
        val action: TransferAction,
    ) {
        enum class TransferAction { TRANSFER, RECEIVE }

        class TransferAmount(
            val value: Double?,
            val points: Boolean,
            val isUseStamps: Boolean,
            val name: String? = null,
            val to: String? = null,
        )
    }
}
