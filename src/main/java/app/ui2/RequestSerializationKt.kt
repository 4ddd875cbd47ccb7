/*
 * Turns each network request type into a short string. The request is encoded to JSON with the
 * shared StorageModule.jsonFormat and the request's own generated serializer, then passed through
 * sha1Hex. The result therefore depends on every encoded property value, on property names and
 * declaration order, and on the jsonFormat settings. Changing any of these changes the output for
 * otherwise equal requests. A few aliases reuse another request's helper, so their output matches
 * it exactly. Wrappers that take the request as a parameter carry @JvmName, so they do not clash
 * with the extension functions of the same name.
 */
package app.ui2

import app.di.module.StorageModule
import com.eldarel.common.model.network.request.BuybackRequest
import com.eldarel.common.model.network.request.CheckEWalletRequest
import com.eldarel.common.model.network.request.CheckGarudaMilesMemberRequest
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.request.ClaimRewardRequest
import com.eldarel.common.model.network.request.ClaimRewardsRequest
import com.eldarel.common.model.network.request.CreateOrderRequest
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.request.FeesRequest
import com.eldarel.common.model.network.request.InquiryQrisRequest
import com.eldarel.common.model.network.request.LorbeNorShareRequest
import com.eldarel.common.model.network.request.LoginWalletRequest
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.request.OrdersVoucherCheckRequest
import com.eldarel.common.model.network.request.OrdersVoucherListRequest
import com.eldarel.common.model.network.request.PinChangeRequest
import com.eldarel.common.model.network.request.PinCheckRequest
import com.eldarel.common.model.network.request.PinCreateRequest
import com.eldarel.common.model.network.request.PinInfoRequest
import com.eldarel.common.model.network.request.PinLoginRequest
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.QrScanRequest
import com.eldarel.common.model.network.request.QrisPaymentRequest
import com.eldarel.common.model.network.request.RedeemCashierRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.request.RequestAddCard
import com.eldarel.common.model.network.request.RequestCardActivation
import com.eldarel.common.model.network.request.RequestEVoucherExternalPair
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.request.RequestRateApp
import com.eldarel.common.model.network.request.RequestRedeemVoucher
import com.eldarel.common.model.network.request.RequestScanReferral
import com.eldarel.common.model.network.request.RequestShippingAddress
import com.eldarel.common.model.network.request.RequestSubscriptionChangePayment
import com.eldarel.common.model.network.request.RequestSubscriptionPending
import com.eldarel.common.model.network.request.RequestWalletDeassociate
import com.eldarel.common.model.network.request.ShareAmbassadorRequest
import com.eldarel.common.model.network.request.SharePlatformTrackerRequest
import com.eldarel.common.model.network.request.ShippingFeeRequest
import com.eldarel.common.model.network.request.ShippingOptionRequest
import com.eldarel.common.model.network.request.StoreRatingRequest
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.request.SubmitTaskRequest
import com.eldarel.common.model.network.request.SubscriptionCancelRequest
import com.eldarel.common.model.network.request.TrackOrderRequest
import com.eldarel.common.model.network.request.UsersProfileRequest
import com.eldarel.common.model.network.request.VendorInquiryRequest
import com.eldarel.common.model.network.request.WalletCheckRequest

/**
 * The serializer is chosen from the static type RequestAddCard, so the JSON carries no polymorphic
 * type discriminator.
 */
fun RequestAddCard.serializeAddCard(): String {
    // The local holds the full JSON object text, for example {"field":"value"}. Only the sha1Hex
    // result leaves this function.
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestAddCard.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Properties are encoded in declaration order. Reordering the fields of RequestCardActivation
 * therefore changes the JSON text, and so the result, even with identical values.
 */
fun RequestCardActivation.serializeCardActivation(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestCardActivation.serializer(), this)
    return contentToHash.sha1Hex()
}

fun RequestEVoucherExternalPair.serializeEVoucherExternalPair(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestEVoucherExternalPair.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * The serializeMoveGroupV2Of wrapper below calls this, so both give the same string.
 */
fun RequestMoveGroupV2.serializeMoveGroupV2(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestMoveGroupV2.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Whether properties left at their defaults appear in the JSON depends on jsonFormat's
 * encodeDefaults setting. Changing that setting shifts results for every helper here.
 */
fun RequestRateApp.serializeRateApp(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestRateApp.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Whether null properties are written as null or left out depends on jsonFormat's explicitNulls
 * setting.
 */
fun RequestRedeemVoucher.serializeRedeemVoucher(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestRedeemVoucher.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Nothing random or time-based is added, so equal requests give equal strings under the same
 * jsonFormat.
 */
fun RequestScanReferral.serializeScanReferral(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestScanReferral.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Nested objects and lists are encoded recursively. A change anywhere inside the request, such as
 * a nested address field, alters the result.
 */
fun RequestShippingAddress.serializeShippingAddress(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestShippingAddress.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * encodeToString throws SerializationException if a value cannot be encoded. It is not caught
 * here, so it reaches the caller.
 */
fun RequestSubscriptionChangePayment.serializeSubscriptionChangePayment(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestSubscriptionChangePayment.serializer(), this)
    return contentToHash.sha1Hex()
}

fun RequestSubscriptionPending.serializeSubscriptionPending(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestSubscriptionPending.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * The serializeWalletDeassociateOf wrapper below delegates here.
 */
fun RequestWalletDeassociate.serializeWalletDeassociate(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RequestWalletDeassociate.serializer(), this)
    return contentToHash.sha1Hex()
}

fun ShareAmbassadorRequest.serializeShareAmbassador(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(ShareAmbassadorRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun SharePlatformTrackerRequest.serializeSharePlatformTracker(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(SharePlatformTrackerRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun ShippingFeeRequest.serializeShippingFee(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(ShippingFeeRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun ShippingOptionRequest.serializeShippingOption(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(ShippingOptionRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun StoreRatingRequest.serializeStoreRating(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(StoreRatingRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun SubmitPerkRequest.serializeSubmitPerk(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(SubmitPerkRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun SubmitTaskRequest.serializeSubmitTask(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(SubmitTaskRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun SubscriptionCancelRequest.serializeSubscriptionCancel(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(SubscriptionCancelRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * The serializeTrackOrderOf wrapper below delegates here.
 */
fun TrackOrderRequest.serializeTrackOrder(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(TrackOrderRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun UsersProfileRequest.serializeUsersProfile(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(UsersProfileRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun VendorInquiryRequest.serializeVendorInquiry(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(VendorInquiryRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun WalletCheckRequest.serializeWalletCheck(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(WalletCheckRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun BuybackRequest.serializeBuyback(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(BuybackRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun CheckEWalletRequest.serializeCheckEWallet(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(CheckEWalletRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun CheckGarudaMilesMemberRequest.serializeCheckGarudaMilesMember(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(CheckGarudaMilesMemberRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun CheckKeyRequest.serializeCheckKey(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(CheckKeyRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun ClaimRewardRequest.serializeClaimReward(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(ClaimRewardRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * This uses ClaimRewardsRequest's own serializer, which is separate from the ClaimRewardRequest
 * helper above, so the two can be changed independently.
 */
fun ClaimRewardsRequest.serializeClaimRewards(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(ClaimRewardsRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun CreateOrderRequest.serializeCreateOrder(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(CreateOrderRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun CustomerFormRequest.serializeCustomerForm(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(CustomerFormRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun FeesRequest.serializeFees(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(FeesRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun InquiryQrisRequest.serializeInquiryQris(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(InquiryQrisRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * serializeLeadGenerationShare returns exactly this value. Editing this helper changes both.
 */
fun LorbeNorShareRequest.serializeLorbeNorShare(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(LorbeNorShareRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun LoginWalletRequest.serializeLoginWallet(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(LoginWalletRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun OrderFeeRequest.serializeOrderFee(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(OrderFeeRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun OrdersVoucherCheckRequest.serializeOrdersVoucherCheck(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(OrdersVoucherCheckRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun OrdersVoucherListRequest.serializeOrdersVoucherList(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(OrdersVoucherListRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * Only the sha1Hex result is returned. The JSON text built from the request exists just within
 * this call.
 */
fun PinChangeRequest.serializePinChange(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PinChangeRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun PinCheckRequest.serializePinCheck(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PinCheckRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun PinCreateRequest.serializePinCreate(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PinCreateRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun PinInfoRequest.serializePinInfo(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PinInfoRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun PinLoginRequest.serializePinLogin(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PinLoginRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun PolicyLinkRequest.serializePolicyLink(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(PolicyLinkRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun QRParseRequest.serializeQrParse(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(QRParseRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun QrScanRequest.serializeQrScan(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(QrScanRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun QrisPaymentRequest.serializeQrisPayment(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(QrisPaymentRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

fun RedeemCashierRequest.serializeRedeemCashier(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RedeemCashierRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * This is also reached through serializeAllowedCardBalance and serializeRedeemInfoOf, so all three
 * give the same string for the same request.
 */
fun RedeemInfoRequest.serializeRedeemInfo(): String {
    val contentToHash = StorageModule.jsonFormat.encodeToString(RedeemInfoRequest.serializer(), this)
    return contentToHash.sha1Hex()
}

/**
 * The alias adds no data of its own. For any request, it returns the same string as
 * serializeLorbeNorShare.
 */
fun LorbeNorShareRequest.serializeLeadGenerationShare(): String = serializeLorbeNorShare()

/**
 * The allowed-balance call sends the same hash as the redeem-info call for that request.
 */
fun serializeAllowedCardBalance(request: RedeemInfoRequest): String = request.serializeRedeemInfo()

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("serializeMoveGroupV2Of")
fun serializeMoveGroupV2(request: RequestMoveGroupV2): String = request.serializeMoveGroupV2()

@JvmName("serializeRedeemInfoOf")
fun serializeRedeemInfo(request: RedeemInfoRequest): String = request.serializeRedeemInfo()

@JvmName("serializeScanReferralOf")
fun serializeScanReferral(request: RequestScanReferral): String = request.serializeScanReferral()

@JvmName("serializeTrackOrderOf")
fun serializeTrackOrder(request: TrackOrderRequest): String = request.serializeTrackOrder()

/**
 * Like the other wrappers, this one only delegates, so it always matches the extension's result.
 */
@JvmName("serializeWalletDeassociateOf")
fun serializeWalletDeassociate(request: RequestWalletDeassociate): String = request.serializeWalletDeassociate()
