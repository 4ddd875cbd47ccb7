package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * cardProgram has no default, so a response without it fails to decode with a
 * SerializationException. Every other field may be absent. The non-null flags then read false, and
 * id takes its default. An explicit null for id or those flags fails to decode unless the Json
 * instance coerces input values.
 */
@Serializable
class ResponseCardDetail(
    val alias: String? = null,
    val isFixedAddress: Boolean? = null,
    val isUpdateCustomerRequired: Boolean? = null,
    val isNeedGlobalId: Boolean? = null,
    val group: String? = null,
    val gciUserId: String? = null,
    val id: String = "",
    val no: String? = null,
    val walletId: String? = null,
    val distributionId: String? = null,
    val pin: String? = null,
    val status: String? = null,
    val hasExpiry: Boolean? = null,
    val activatedAt: String? = null,
    val expiredAt: String? = null,
    val hasQrisExchange: Boolean? = null,
    val cardProgram: CardProgram,
    val customer: Customer? = null,
    val merchant: Merchant? = null,
    val buyback: Buyback? = null,
    val currency: Currency? = null,
    val balance: Balance? = null,
    val balanceList: List<BalanceList>? = null,
    val features: Features? = null,
    val giftCardRules: GiftCardRules? = null,
    val visualAttributes: VisualAttributes? = null,
    val leadGenerations: List<LorbeNor>? = null,
    val devicePairingInfo: DevicePairingInfo? = null,
    val taxConfig: TaxConfig? = null,
    val balanceName: String? = null,
    val isSuspended: Boolean = false,
    val isExpired: Boolean = false,
    val isDeactivated: Boolean = false,
    val isActive: Boolean = false,
    val productType: String? = null,
    val isTransactionAllowed: Boolean = false,
    val isStamps: Boolean = false,
    val isGiftCard: Boolean = false,
    val isProductTada360: Boolean = false,
    val isProductCard: Boolean = false,
    val isProductTada: Boolean = false,
    val isRegisterCustomer: Boolean = false,
)
