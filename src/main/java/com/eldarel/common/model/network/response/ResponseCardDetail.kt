package com.eldarel.common.model.network.response

import utils.isDateStringPast
import kotlinx.serialization.Serializable

/**
 * Server card payload. The flags declared in the body are computed once from the constructor
 * fields when the object is built, so they do not update as time passes.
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
    val taxConfig               : TaxConfig? = null
) {

    val balanceName             : String?            = balance?.name
    // A null status is neither suspended nor deactivated.
    val isSuspended             : Boolean            = status.equals("suspended", ignoreCase = true)
    // Checking expiredAt for null first lets it smart-cast for isDateStringPast. A card counts as
    // expired only when hasExpiry is true, so null or false hasExpiry means never expired.
    val isExpired               : Boolean            = expiredAt != null && isDateStringPast(expiredAt) && hasExpiry == true
    val isDeactivated           : Boolean            = status.equals("deactivated", ignoreCase = true)
    // A null merchant, or a null merchant active flag, makes the card inactive.
    val isActive                : Boolean            = !isSuspended && !isExpired && cardProgram.active && merchant?.active == true && !isDeactivated
    val productType             : String?            = cardProgram.productType
    // A null group matches neither value and blocks transactions. A "default" card is allowed even
    // when expired, while a "favorite" card is allowed only until it expires.
    val isTransactionAllowed    : Boolean            = group.equals("default", ignoreCase = true) || (group.equals("favorite", ignoreCase = true) && !isExpired)
    val isStamps                : Boolean            = !balanceName.isNullOrBlank() && balanceName.contains("stamps", ignoreCase = true)
    // A null productType makes all four product checks false.
    val isGiftCard              : Boolean            = productType.equals("Giftcard", ignoreCase = true)
    val isProductTada360        : Boolean            = productType.equals("Tada360", ignoreCase = true)
    val isProductCard           : Boolean            = productType.equals("card", ignoreCase = true)
    val isProductTada           : Boolean            = productType.equals("Tada", ignoreCase = true)
    // True when there is no customer or the customer has no confirmedAt value.
    val isRegisterCustomer      : Boolean            = (customer == null || customer.confirmedAt.isNullOrBlank())



    // Only constructor fields are compared. The body flags are derived from them.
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

        return true
    }

    // Every path yields true; the wallet redemption scan does not change the result.
    fun hasHoldrRule(): Boolean {
        val g = giftCardRules
        // An empty redeem list returns at once. A missing one becomes an empty list and falls
        // through.
        val rulesList = if (g?.redeem?.isEmpty() == true) {
            return true
        } else {
            g?.redeem.orEmpty()
        }

        return if (rulesList.any { it.brand?.contains("holdr", ignoreCase = true) == true }) {
            true
        } else if (isProductCard) {
            val walletList = if (g?.walletRedemption?.isEmpty() == true) {
                return true
            } else {
                g?.walletRedemption.orEmpty()
            }

            walletList.any { it.brand?.contains("holdr", ignoreCase = true) == true }
            true
        } else {
            true
        }
    }

    
    fun getDisplayName(): String {
        // Never empty: a single space when both names are null.
        return cardProgram.programName ?: merchant?.brand ?: " "
    }

}
