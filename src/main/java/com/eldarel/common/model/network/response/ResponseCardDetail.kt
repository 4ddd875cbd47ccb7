/*
 * Models a card-detail response decoded with kotlinx.serialization, with nested types for the
 * program, customer, merchant, balances, rules, visuals, pairing and tax settings. Decoding fills
 * the constructor properties. The class body then computes a set of flags from them once, at
 * construction: suspended, expired, deactivated, active, transaction permission and product kind.
 * Those flags and hasHoldrRule read the nested objects, so changing a nested field's nullability
 * or default changes the outer flags too. A custom equals compares every constructor property,
 * including the private ones.
 */
package com.eldarel.common.model.network.response

import app.catalog.isDateStringPast
import kotlinx.serialization.Serializable
import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.SerialName

/**
 * Most properties are nullable with defaults, so missing keys decode to null or the default. The
 * private properties are decoded and compared in equals but cannot be read from outside. The
 * derived vals below are stored once at construction, so copy() recomputes them but an existing
 * instance never refreshes them.
 */
@Serializable
data class ResponseCardDetail(
    val alias: String?             = null,
    val isFixedAddress          : Boolean?           = false,
    val isUpdateCustomerRequired: Boolean?           = false,
    val isNeedGlobalId: Boolean?= false,
    val group                   : String?            = "default",
    val gciUserId: String?             = null,
    val id                      : String             = "",
    val no                      : String?            = null,
    val walletId: String?             = null,
    val distributionId: String?             = null,
    val pin: String?                   = null,
    val status                  : String?            = null,
    val hasExpiry               : Boolean?           = null,
    val activatedAt             : String?            = null,
    val expiredAt               : String?            = null,
    val hasQrisExchange         : Boolean?           = null,
    val cardProgram             : CardProgram,
    val customer                : Customer?         = null,
    val merchant                : Merchant?          = null,
    val buyback                 : Buyback?           = null,
    val currency                : Currency?          = null,
    val balance                 : Balance?           = null,
    val balanceList: List<BalanceList>? = null,
    val features                : Features?          = null,
    val giftCardRules           : GiftCardRules?    = null,
    val visualAttributes        : VisualAttributes?  = null,
    val leadGenerations         : List<LorbeNor>? = null,
    val devicePairingInfo       : DevicePairingInfo? = null,
    val taxConfig               : TaxConfig? = null,
    val discountRate: Double? = null,
    val partner: Partner? = null,
    val badgeTariffOf: String? = null,
    val offers: List<Offer>? = null,
    val currencyRate: Double? = null,
    val type: String? = null,
    val isVipActive: Boolean? = null,
    val isEditable: Boolean = false,
    val isPairedDevice: Boolean = false,
    val isRevision: Boolean = false,
    val isEligible: Boolean = false,
    val isNotYetEligible: Boolean = false,
    val showDisclaimer: Boolean? = null,
    val disclaimer: String? = null,
    val images: Images = Images(),
    private val code: String? = null,
    private val enabled: Boolean? = null,
    private val visible: Boolean? = null,
    private val active: Boolean? = null,
    private val name: String? = null,
    private val number: String? = null,
    private val title: String? = null,
    private val description: String? = null,
    private val image: String? = null,
    private val note: String? = null,
    private val selected: Boolean? = null,
    private val label: String? = null,
    private val reference: String? = null,
    private val available: Boolean? = null,
) {
    val balanceName             : String?            = balance?.name

    // Kotlin's nullable String.equals returns false for a null status, so a card with no status is
    // never suspended; "SUSPENDED" matches because case is ignored.
    val isSuspended             : Boolean            = status.equals("suspended", ignoreCase = true)

    // All three conditions must hold: a non-null expiredAt, isDateStringPast returning true, and
    // hasExpiry exactly true, so a null hasExpiry counts as not expired. The date is checked only
    // when the object is built, so an instance made before expiry stays unexpired afterwards.
    val isExpired               : Boolean            = expiredAt != null && expiredAt.isDateStringPast() && hasExpiry == true

    val isDeactivated           : Boolean            = status.equals("deactivated", ignoreCase = true)

    // A missing merchant or a null merchant.active makes the card inactive, while
    // cardProgram.active defaults to true. Any one of suspended, expired or deactivated also makes
    // it inactive.
    val isActive                : Boolean            = !isSuspended && !isExpired && cardProgram.active && merchant?.active == true && !isDeactivated

    val productType             : String?            = cardProgram.productType

    // Only "default" or "favorite" groups (any case) allow transactions, and a favorite must not
    // be expired; a group decoded as explicit null or any other name yields false. Example: group
    // "Favorite" with isExpired true gives false.
    val isTransactionAllowed    : Boolean            = group.equals("default", ignoreCase = true) || (group.equals("favorite", ignoreCase = true) && !isExpired)

    // Uses the smart cast after the isNullOrBlank check; a balance named "Loyalty Stamps" gives
    // true.
    val isStamps                : Boolean            = !balanceName.isNullOrBlank() && balanceName.contains("stamps", ignoreCase = true)

    // These product checks ignore case and are all false when productType is null; isProductCard
    // also gates the wallet branch of hasHoldrRule.
    val isGiftCard              : Boolean            = productType.equals("Giftcard", ignoreCase = true)

    val isProductTada360        : Boolean            = productType.equals("Tada360", ignoreCase = true)

    val isProductCard           : Boolean            = productType.equals("card", ignoreCase = true)

    val isProductTada           : Boolean            = productType.equals("Tada", ignoreCase = true)

    // True when there is no customer or the customer has a null or blank confirmedAt.
    val isRegisterCustomer      : Boolean            = (customer == null || customer.confirmedAt.isNullOrBlank())

    // Checks the constructor properties one by one and stops at the first difference; the
    // body-derived flags are skipped because they follow from these inputs. Being a data class,
    // hashCode is still generated from the same constructor properties, which keeps the two
    // consistent. Nested values are compared with their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseCardDetail) return false

        if (alias != other.alias) return false
        if (isFixedAddress != other.isFixedAddress) return false
        if (isUpdateCustomerRequired != other.isUpdateCustomerRequired) return false
        if (isNeedGlobalId != other.isNeedGlobalId) return false
        if (group != other.group) return false
        if (gciUserId != other.gciUserId) return false
        if (id != other.id) return false
        if (no != other.no) return false
        if (walletId != other.walletId) return false
        if (distributionId != other.distributionId) return false
        if (pin != other.pin) return false
        if (status != other.status) return false
        if (hasExpiry != other.hasExpiry) return false
        if (activatedAt != other.activatedAt) return false
        if (expiredAt != other.expiredAt) return false
        if (hasQrisExchange != other.hasQrisExchange) return false
        if (cardProgram != other.cardProgram) return false
        if (customer != other.customer) return false
        if (merchant != other.merchant) return false
        if (buyback != other.buyback) return false
        if (currency != other.currency) return false
        if (balance != other.balance) return false
        if (balanceList != other.balanceList) return false
        if (features != other.features) return false
        if (giftCardRules != other.giftCardRules) return false
        if (visualAttributes != other.visualAttributes) return false
        if (leadGenerations != other.leadGenerations) return false
        if (devicePairingInfo != other.devicePairingInfo) return false
        if (taxConfig != other.taxConfig) return false
        if (discountRate != other.discountRate) return false
        if (partner != other.partner) return false
        if (badgeTariffOf != other.badgeTariffOf) return false
        if (offers != other.offers) return false
        if (currencyRate != other.currencyRate) return false
        if (type != other.type) return false
        if (isVipActive != other.isVipActive) return false
        if (isEditable != other.isEditable) return false
        if (isPairedDevice != other.isPairedDevice) return false
        if (isRevision != other.isRevision) return false
        if (isEligible != other.isEligible) return false
        if (isNotYetEligible != other.isNotYetEligible) return false
        if (showDisclaimer != other.showDisclaimer) return false
        if (disclaimer != other.disclaimer) return false
        if (images != other.images) return false
        if (code != other.code) return false
        if (enabled != other.enabled) return false
        if (visible != other.visible) return false
        if (active != other.active) return false
        if (name != other.name) return false
        if (number != other.number) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (note != other.note) return false
        if (selected != other.selected) return false
        if (label != other.label) return false
        if (reference != other.reference) return false
        if (available != other.available) return false

        return true
    }

    // True when the checked rule list is empty or contains a holdr brand.
    fun hasHoldrRule(): Boolean {
        // An empty list and a null list differ here: a redeem list that is present but empty
        // returns true at once, while a null redeem becomes an empty list that matches nothing and
        // falls through.
        val rules = giftCardRules
        val rulesList = if (rules?.redeem?.isEmpty() == true) {
            // This return leaves the whole function, not just the if expression, so the branch
            // yields Nothing.
            return true
        } else {
            rules?.redeem.orEmpty()
        }

        // Brand matching is a case-insensitive substring test, and a null brand never matches.
        // Example: redeem [{brand "Acme"}], productType "card" and walletRedemption [{brand "HOLDR
        // Pay"}] give true through the wallet branch.
        return if (rulesList.any { it.brand?.contains("holdr", ignoreCase = true) == true }) {
            true
        } else if (isProductCard) {
            // Only card products reach this branch, and walletRedemption follows the same rule as
            // redeem: present but empty returns true, null gives false.
            val walletList = if (rules?.walletRedemption?.isEmpty() == true) {
                return true
            } else {
                rules?.walletRedemption.orEmpty()
            }

            walletList.any { it.brand?.contains("holdr", ignoreCase = true) == true }
        } else {
            // Non-card products with no holdr brand in redeem end here.
            false
        }
    }

    // Falls back from the program name to the merchant brand, and finally to a single space rather
    // than an empty string.
    fun getDisplayName(): String {
        return cardProgram.programName ?: merchant?.brand ?: " "
    }

    // Properties with defaults may be absent from the payload. logoUrl, currencyCode,
    // iconIllustrationUrl, menu, displayRate, currencyName and chatbotCode have no default, so
    // under default Json settings their keys must be present, even if null, or decoding fails.
    // iconUrl is read from "programIconURL" and promotedProgram from "cluster". The active flag
    // feeds the outer isActive, and productType feeds the outer product checks.
    @Serializable
    data class CardProgram(
        val cardType: String? = null,
        val cardSubType: String? = null,
        val cardProgramId: String? = null,
        val cardProgramName: String? = null,
        val cardTemplateName: String? = null,
        val topUpQrContent: String? = null,
        val deepLinkUrl: String? = null,
        val id: String? = null,
        val name: String? = null,
        val code: String? = null,
        val type: String? = null,
        // Enabled unless the response says otherwise
        val isEnabled: Boolean = true,
        val description: String? = null,
        val imageUrl: String? = null,
        val isDefault: Boolean = false,
        val minValue: Double? = null,
        val maxValue: Double? = null,
        val isVisible: Boolean? = null,
        val isShareable: Boolean? = null,
        val programType: String? = null,
        val isCustomerRequired: Boolean? = null,
        val isPinRequired: Boolean? = null,
        val tags: List<String>? = listOf(),
        val isPublic: Boolean? = false,
        val isPurchasable: Boolean? = false,
        val customerDataRules: List<CustomerDataRules>? = null,
        val registrationForms: List<RegistrationForm>? = null,
        val note: String? = null,
        val isRegistrationEnabled: Boolean? = false,
        val externalId: String? = null,
        val isShippingEnabled: Boolean? = false,
        val menus: List<Menu?>? = null,
        val shippingFeeRule: ShippingFeeRule? = null,
        val productType: String? = null,
        val programId: String? = null,
        val programName: String? = null,
        val active: Boolean = true,
        @SerialName(value = "programIconURL")
        val iconUrl: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double? = null,
        val pointTopupRate: Double? = null,
        val isBalanceHide: Boolean? = null,
        val isLevelHide: Boolean? = null,
        val buyCatalogId: String? = null,
        val isConvertReward: Boolean? = null,
        val isPromoted: Boolean? = null,
        @SerialName(value = "cluster")
        val promotedProgram: List<String>? = emptyList(),
        val isRequiredCustomerData: Boolean? = false,
        val isCustomerDataTemplate: Boolean? = false,
        val registrationForm: List<RegistrationForm>? = null,
        val balanceExpiryType: String? = null,
        val allowMixPayment: Boolean? = false,
        val landingPageImage: String? = null,
        val allowRegisterOther: Boolean? = false,
        val logoUrl: String?,
        val currencyCode: String?,
        val iconIllustrationUrl: String?,
        val menu: List<Menu>?,
        val displayRate: Double?,
        val currencyName: String?,
        val chatbotCode: String?,
    ) {
        // An entry of the program's menu lists; position defaults to 0 when absent.
        @Serializable
        data class Menu(
            val position: Int? = 0,
            val name: String? = null,
            val icon: String? = null,
            val type: String? = null,
            val key: String? = null,
            val show: Boolean? = null,
        )

        // The program's shipping fee setting: who absorbs it, its unit and its value.
        @Serializable
        data class ShippingFeeRule(
            val absorber: String? = null,
            val unit: String? = null,
            val value: Double? = null,
        )
    }

    // Customer attached to the card; a null or blank confirmedAt makes the outer
    // isRegisterCustomer true.
    @Serializable
    data class Customer(
        val customerId: String? = null,
        val customerName: String? = null,
        val customerAlias: String? = null,
        val dateOfBirth: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        val address: String? = null,
        val gender: String? = null,
        val maritalStatus: String? = null,
        val childrenNumber: Int? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val countryCode: String? = null,
        val identityNumber: String? = null,
        val id: String? = null,
        val confirmedAt: String? = null,
        val phone: String? = null,
        val name: String? = null,
        val sex: String? = null,
        val birthday: String? = null,
        val occupation: String? = null,
        val data: List<Data>? = null,
    ) {
        /**
         * A free-form key and value pair from the customer's data list.
         */
        @Serializable
        data class Data(
            val key: String? = null,
            val value: String? = null,
        )
    }

    // active is nullable, and the outer isActive counts null as inactive; brand is the second
    // choice for getDisplayName.
    @Serializable
    data class Merchant(
        val id: String? = null,
        val name: String? = null,
        val logoUrl: String? = null,
        val shortName: String? = null,
        @SerialName("mId") val mId: String? = null,
        @SerialName("brand") val brand: String? = null,
        @SerialName("active") val active: Boolean? = null,
        @SerialName("countryCode") val countryCode: String? = null,
        @SerialName("countryName") val countryName: String? = null,
        // Serialized under the support-desk agent key
        @SerialName("zendeskAgentId") val contactId: String? = null,
        @SerialName("merchantType") val merchantType: String? = null,
    ) {
        companion object {
        }
    }

    // The configs list is read from the "buybackConfigs" key.
    @Serializable
    data class Buyback(
        val isEnable: Boolean? = null,
        val categoryName: String? = null,
        val absorbBy: String? = null,
        val feePct: Double? = null,
        val chargeRate: Double? = null,
        @SerialName("buybackConfigs") val configs: List<BuybackConfig>? = null,
    ) {
        /**
         * One buyback config entry with a type and an id.
         */
        @Serializable
        data class BuybackConfig(
            val type: String? = null,
            val id: String? = null,
        )
    }

    // unit has no default and is non-nullable, so a currency object without it fails to decode.
    @Serializable
    data class Currency(
        val code: String? = null,
        val subUnit: Int? = null,
        val unit: Int,
        val symbol: String? = null,
        val decimalSeparator: String? = null,
        val thousandsSeparator: String? = null,
        val isPrefix: Boolean? = null,
        val decimalDigits: Int? = null,
    )

    // A plain class, not a data class, so its equals and hashCode are by reference; name feeds the
    // outer balanceName and isStamps.
    @Serializable
    class Balance(
        val availableBalance: Double = 0.0,
        val actualBalance: Double = 0.0,
        val name: String? = null,
        val expiredDate: String? = null,
        val isNewBalance: Boolean? = null,
    )

    // Pairs a currency with a balance for each entry of balanceList; both may be absent.
    @Serializable
    class BalanceList(
        val currency: Currency? = null,
        val balance: Balance? = null,
    )

    // The card's feature switches; most default to null, but channelIncentive and qrisPayment
    // default to false.
    @Serializable
    data class Features(
        val isAllowCancel: Boolean? = null,
        val isAllowRefund: Boolean? = null,
        val isAllowTransfer: Boolean? = null,
        val isAllowTopUp: Boolean? = null,
        val isScratchable: Boolean? = null,
        val isAllowQrPayment: Boolean? = null,
        val isAllowOnlinePayment: Boolean? = null,
        val loyalty: Boolean? = null,
        val perk: Boolean? = null,
        val item: Boolean? = null,
        val banner: Boolean? = null,
        val ambassador: Boolean? = null,
        val subscription: Boolean? = null,
        val dynamicReward: Boolean? = null,
        val lorbeNor: Boolean? = null,
        val channelIncentive: Boolean? = false,
        val qrisPayment: Boolean? = false,
        val mission: Boolean? = null,
    )

    // Each action has its own rule list; "topup" and "walletTopup" map onto the camel-case
    // properties. hasHoldrRule reads redeem and walletRedemption, where an empty list and a null
    // list give different results.
    @Serializable
    data class GiftCardRules(
        val isAllowUnregisteredPurchase: Boolean? = null,
        val activate: List<Rules>? = null,
        @SerialName("topup") val topUp: List<Rules>? = null,
        val redeem: List<Rules>? = null,
        val checkBalance: List<Rules>? = null,
        @SerialName("walletTopup") val walletTopUp: List<Rules>? = null,
        val walletRedemption: List<Rules>? = null,
    ) {
        // brand is matched by hasHoldrRule as a case-insensitive "holdr" substring.
        @Serializable
        data class Rules(
            val id: String? = null,
            val brand: String? = null,
            val address: String? = null,
        )
    }

    // Display and button settings for the card; every field is optional.
    @Serializable
    data class VisualAttributes(
        val cardHolderNameAttribute: String? = null,
        val cardNumberAttribute: String? = null,
        val pinAttribute: String? = null,
        val validationAttribute: String? = null,
        val nameColor: String? = null,
        val showNameOnCard: Boolean? = null,
        val showRewardExtTrans: Boolean? = null,
        val showDeliveryButton: Boolean? = null,
        val deliveryType: String? = null,
        val showBtnFoodOrdering: Boolean? = null,
        val customFieldNames: List<String>? = null,
        val showBtnChat: Boolean? = null,
        val showBtnShop: Boolean? = null,
        val showBtnUseCashier: Boolean? = null,
        val showScanBarcode: Boolean? = null,
        val showCustomField: Boolean? = null,
        val showActivityMission: Boolean? = null,
        val showScanQris: Boolean? = null,
        val showTransferPoint: Boolean? = null,
        val showProminentScanToEarn: Boolean? = null,
        val externalLink: String? = null,
        val deliveryCode: String? = null,
        val deliveryUrl: String? = null,
        val primaryColor: String? = null,
        val fontColor: String? = null,
        val secondaryColor: String? = null,
        val deliveryUrlOrderHistory: String? = null,
        val foodOrderUrl: String? = null,
        val membershipTimeFrame: String? = null,
    ) {
        /**
         * Recomputed on each read, unlike the outer flags: "abcd" gives true, while "abc" or null
         * give false.
         */
        val isCardValidationAttributeValid: Boolean
            get() = validationAttribute != null && validationAttribute.length > 3
    }

    // Element type of leadGenerations; every field is optional, and imageUrl is bound to the key
    // of the same name.
    @Serializable
    data class LorbeNor(
        val id: String? = null,
        val name: String? = null,
        val label: String? = null,
        val dataType: String? = null,
        val isMandatory: Boolean? = null,
        val defaultValue: String? = null,
        @SerialName("imageUrl") val imageUrl: String? = null,
    ) {
        companion object {
        }
    }

    // isActive defaults to false when absent, unlike the nullable fields beside it.
    @Serializable
    data class DevicePairingInfo(
        val type: String? = null,
        val pairingCode: String? = null,
        val isDefaultPairingDevice: Boolean? = null,
        val isUserPairable: Boolean? = null,
        val isActive: Boolean = false,
        val metadata: Metadata? = null,
    ) {
        /**
         * Computed once at construction, this needs isDefaultPairingDevice exactly true and
         * isUserPairable exactly false, so a null isUserPairable leaves the device pairable.
         */
        val isNotPairable = isDefaultPairingDevice == true && isUserPairable == false

        /**
         * Extra pairing data with an identity value and a target.
         */
        @Serializable
        data class Metadata(
            val identityValue: String? = null,
            val target: String? = null,
        )
    }

    // The outer images property defaults to an Images with both URLs null, so images itself is
    // never null.
    @Serializable
    data class Images(
        val cardImageUrl: String? = null,
        val defaultCardImageUrl: String? = null,
    )

    // The card's tax settings; every field is optional.
    @Serializable
    data class TaxConfig(
        val isActive: Boolean? = null,
        val fixedTaxPerQuantity: Boolean? = null,
        val allowCrossTopUp: Boolean? = null,
        val absorbBy: String? = null,
        val percentage: Double? = null,
    )

    companion object {
    }
}

/**
 * Declared at top level and used by the outer partner field; as a plain class, it compares by
 * reference in equals.
 */
@Serializable
class Partner(
    val id: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val shortName: String? = null,
)

/**
 * Element type of the offers list; as a plain class, it compares by reference, so two decoded
 * lists with the same contents are not equal.
 */
@Serializable
class Offer(
    val type: String? = null,
    val value: String? = null,
)
