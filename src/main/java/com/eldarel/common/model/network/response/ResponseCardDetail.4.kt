package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so partial responses decode. balanceList may hold
 * null entries as well as being null.
 */
@Serializable
data class ResponseCardDetail(
    val alias: String? = null,
    val isActive: Boolean? = null,
    val isUpdateCustomerRequired: Boolean? = null,
    val isNeedGlobalId: Boolean? = null,
    val group: String? = null,
    val gciUserId: String? = null,
    val id: String? = null,
    val no: String? = null,
    val walletId: String? = null,
    val distributionId: String? = null,
    val pin: String? = null,
    val status: String? = null,
    val hasExpiry: Boolean? = null,
    val activatedAt: String? = null,
    val expiredAt: String? = null,
    val hasQrisExchange: Boolean? = null,
    val cardProgram: CardProgram? = null,
    val customer: Customer? = null,
    val merchant: Merchant? = null,
    val buyback: Buyback? = null,
    val currency: Currency? = null,
    val balance: Balance? = null,
    val balanceList: List<BalanceList?>? = null,
    val features: Features? = null,
    val giftCardRules: GiftCardRules? = null,
    val visualAttributes: VisualAttributes? = null
) {
    /**
     * The JSON key is "buybackConfigs"; the SerialName keeps decoding working if configs is
     * renamed.
     */
    @Serializable
    data class Buyback(
        val isEnable: Boolean? = null,
        val categoryName: String? = null,
        val absorbBy: String? = null,
        val feePct: Double? = null,
        val chargeRate: Double? = null,
        @SerialName("buybackConfigs") val configs: List<BuybackConfig>? = null
    ) {
        @Serializable
        data class BuybackConfig(
            val type: String? = null,
            val id: String? = null,
        )
    }

    /**
     * Absent keys fall back to the defaults, so isEnabled reads true and isDefault false. An
     * explicit JSON null for either fails decoding unless the Json instance coerces input values.
     * tags, isPublic, isPurchasable and the other flags with defaults stay nullable and can still
     * hold null.
     */
    @Serializable
    data class CardProgram(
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
        val shippingFeeRule: ShippingFeeRule? = null
    )
}
