package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json settings, every key must be present because no property has a default
 * value, though any may be null. Properties stay private yet are still serialized. Renamed JSON
 * keys: "isActive", "_id", "cardNumber", "doesCardExpired" and "programCurrency".
 */
@Serializable
data class ResponseCardDetail(
    private val alias: String?,

    @SerialName(value = "isActive")
    private val isActive2: Boolean?,

    private val isUpdateCustomerRequired: Boolean?,

    private val isNeedGlobalId: Boolean?,

    private val group: String?,

    private val gciUserId: String?,

    @SerialName(value = "_id")
    private val id: String?,

    @SerialName(value = "cardNumber")
    private val no: String?,

    private val walletId: String?,

    private val distributionId: String?,

    private val pin: String?,

    private val status: String?,

    @SerialName(value = "doesCardExpired")
    private val hasExpiry: Boolean?,

    private val activatedAt: String?,

    private val expiredAt: String?,

    private val hasQrisExchange: Boolean?,

    private val cardProgram: CardProgram?,

    private val customer: Customer?,

    private val merchant: Merchant?,

    private val buyback: Buyback?,

    @SerialName(value = "programCurrency")
    private val currency: Currency?,

    private val balance: Balance?,

    private val balanceList: List<BalanceList>?,

    private val features: Features?,

    private val giftCardRules: GiftCardRules?,

    private val visualAttributes: VisualAttributes?
) {
    /**
     * Every property has a default, so a missing key decodes without error. A missing "active"
     * reads as true, and a missing "isPointProgram" as false. JSON "cluster" fills
     * promotedProgram.
     */
    @Serializable
    data class CardProgram(
        val productType: String? = null,
        val programType: String? = null,
        val programId: String? = null,
        val programName: String? = null,
        val active: Boolean = true,
        val imageUrl: String? = null,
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
        val customerDataRules: List<CustomerDataRules>? = null,
        val registrationForm: List<RegistrationForm>? = null,
        val balanceExpiryType: String? = null,
        val allowMixPayment: Boolean? = false,
        val landingPageImage: String? = null,
        val allowRegisterOther: Boolean? = false,
        val menus: List<Menu>? = null,
        val shippingFeeRule: ShippingFeeRule? = null
    )
}
