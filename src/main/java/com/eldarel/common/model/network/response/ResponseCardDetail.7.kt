package com.eldarel.common.model.network.response

import com.eldarel.common.model.app.CustomerDataRules
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so keys absent from the response decode to null
 * instead of failing.
 */
@Serializable
class ResponseCardDetail(
    val id: String? = null,
    val walletId: String? = null,
    val isActive: Boolean? = null,
    val isUpdateCustomerRequired: Boolean? = null,
    val group: String? = null,
    val alias: String? = null,
    val discountRate: Double? = null,
    val partner: Partner? = null,
    val balance: Double? = null,
    val isNeedGlobalId: Boolean? = null,
    val gciUserId: String? = null,
    val merchant: Merchant? = null,
    val badgeTariffOf: String? = null,
    val offers: List<Offer>? = null,
    val currency: Currency? = null,
    val currencyRate: Double? = null,
    val type: String? = null,
    val isVipActive: Boolean? = null
) {
    @Serializable
    class Merchant(
        val id: String? = null,
        val name: String? = null,
        val logoUrl: String? = null,
        val shortName: String? = null
    )

    @Serializable
    data class Currency(
        val symbol: String? = null,
        val code: String? = null,
        val decimalDigits: Int? = null,
    )

    /**
     * Unlike the other types here, no property has a default, so with default Json settings every
     * key must be present. A missing key, or null for active, makes decoding fail.
     */
    @Serializable
    class CardProgram(
        val id: String?,
        val programType: String?,
        val active: Boolean,
        val logoUrl: String?,
        val shippingFeeRule: ShippingFeeRule?,
        val currencyCode: String?,
        val iconUrl: String?,
        val iconIllustrationUrl: String?,
        val type: String?,
        val menu: List<Menu>?,
        val displayRate: Double?,
        val pointProgramRate: Double?,
        val promotedProgram: List<String>?,
        val currencyName: String?,
        val chatbotCode: String?,
        val customerDataRules: List<CustomerDataRules>?
    ) {
        /**
         * position defaults to 0 when its key is absent, but an explicit JSON null still decodes
         * to null.
         */
        @Serializable
        data class Menu(
            val position: Int? = 0,
            val name: String? = null,
            val icon: String? = null,
            val type: String? = null,
            val key: String? = null,
            val show: Boolean? = null
        )

        @Serializable
        data class ShippingFeeRule(
            val absorber: String? = null,
            val unit: String? = null,
            val value: Double? = null
        )
    }
}

@Serializable
class Partner(
    val id: String? = null,
    val name: String? = null,
    val logoUrl: String? = null,
    val shortName: String? = null,
)

@Serializable
class Offer(
    val type: String? = null,
    val value: String? = null,
)
