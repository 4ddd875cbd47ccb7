package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "isActive" fills isActive2. A missing key takes the default here, so isActive2 and
 * hasQrisExchange become false when absent but null when sent as null. An explicit null for alias,
 * expiredAt, merchant, features or visualAttributes fails decoding, because those types are
 * non-null.
 */
@Serializable
data class ResponseCardDetail(
    private val alias: String = "",
    @SerialName("isActive") private val isActive2: Boolean? = false,
    private val isUpdateCustomerRequired: Boolean? = null,
    private val walletId: String? = null,
    private val distributionId: String? = null,
    private val status: String? = null,
    private val expiredAt: String = "",
    private val hasQrisExchange: Boolean? = false,
    private val merchant: Merchant = Merchant(),
    private val features: Features = Features(),
    private val visualAttributes: VisualAttributes = VisualAttributes(),
    private val taxConfig: TaxConfig? = null
) {

    /**
     * JSON keys "active" and "isBalanceHide" fill active2 and isBalanceHide2. An absent rate
     * decodes as 0.0, but an explicit null stays null.
     */
    @Serializable
    data class CardProgram(
        val productType: String? = "",
        val programType: String? = "",
        val programId: String? = "",
        val programName: String? = null,
        @SerialName("active") val active2: Boolean = false,
        val imageUrl: String? = null,
        val iconUrl: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double? = 0.0,
        val pointTopupRate: Double? = 0.0,
        @SerialName("isBalanceHide") val isBalanceHide2: Boolean? = null,
        val isLevelHide: Boolean? = null,
        val buyCatalogId: String? = null,
        val isConvertReward: Boolean? = null,
        val isPromoted: Boolean? = null,
        val promotedProgram: List<String>? = null,
        val isRequiredCustomerData: Boolean? = null,
        val isCustomerDataTemplate: Boolean? = null,
        val customerDataRules: List<CustomerDataRules>? = null,
        val registrationForm: List<RegistrationForm>? = null,
        val balanceExpiryType: String? = null,
        val allowMixPayment: Boolean? = null,
        val landingPageImage: String? = null,
        val allowRegisterOther: Boolean? = null,
        val menus: List<Menu>? = null,
        val shippingFeeRule: ShippingFeeRule? = null
    )

}
