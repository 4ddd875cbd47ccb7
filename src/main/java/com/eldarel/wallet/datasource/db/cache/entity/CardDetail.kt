package com.eldarel.wallet.datasource.db.cache.entity

import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import app.ui2.PriceFormatter
import tuples.CompositeKeys
import tuples.KeyValuePair
import java.math.RoundingMode

data class CardDetail(
    val id: String,
    val walletId: String?,
    val number: String,
    val displayNumber: String,
    val image: String?,
    val expiredAt: String?,
    val iconUrl: String?,
    val user: User?,
    val card: Card,
    val balances: List<BalanceModel>,
    val loyalty: Loyalty?,
    val conditions: Condition,
    val ambassador: List<Ambassador>,
    val programId: String?,
    val program: Program,
    val cardSubscription: CardSubscription?,
    val referral: Referral?,
    val merchant: Merchant?,
    val buyback: Buyback?,
    val deliveryOrder: DeliveryOrder,
    val banner: List<Banner>?,
    val stores: List<CardStore>?,
    val foodOrder: FoodOrder?,
    val customCheckoutField: CustomCheckoutField?,
    val missionCycle: List<Cycle>?,
    val lorbeNor: List<LorbeNor>?,
    val menus: List<Menu>?,
    val orderHistoryUrl: String?,
    val hasQrisExchange: Boolean?,
    val shippingRule: ShippingRule?,
    val paidMembershipInfo: PaidMembershipInfo?,
    val taxConfig: TaxConfig?,
    var featureEligibilityList: List<FeatureEligibility>?
) {

    /**
     * Takes the buyback fee and the tax off the withdrawal, each only when the user or customer
     * absorbs it. With 100000, a 3000 fee and 300 tax, the user receives 96700.
     */
    fun getBuybackTotalReceived(withdrawAmount: Double): Double {
        val deductTax =
            if (taxConfig?.isActive == true && taxConfig.isAbsorbedByCustomer == true) {
                getTotalTaxFee(withdrawAmount)
            } else {
                0.0
            }

        val deductBuyback =
            if (buyback?.isAbsorbedByUser == true) {
                getTotalBuybackFee(withdrawAmount)
            } else {
                0.0
            }

        return withdrawAmount - deductBuyback - deductTax
    }

    fun getCardName() = program.name ?: merchant?.brand

    fun getFeatureEligibility(menu: Menu.Key): FeatureEligibility? =
        featureEligibilityList?.find { it.feature == menu::class.java.simpleName }

    fun getImageUrl() = image ?: program.cardProgramProfile?.imageUrl

    // Merchant id paired with the paid membership name, only when both are present.
    fun getPaidMembershipBrand(): KeyValuePair<String, String>? =
        if (!merchant?.mId.isNullOrBlank() &&
            paidMembershipInfo?.isPaidMembership == true &&
            !paidMembershipInfo.name.isNullOrBlank()
        ) {
            CompositeKeys.pairOf(merchant?.mId!!, paidMembershipInfo.name)
        } else {
            null
        }

    fun getProgramName() =
        if (paidMembershipInfo?.isPaidMembership == true && !paidMembershipInfo.name.isNullOrBlank()) {
            paidMembershipInfo.name
        } else {
            getCardName()
        }

    fun getTotalBuybackFee(withdrawAmount: Double): Double {
        return buyback?.let {
            // feePct is a fraction plus a flat chargeRate. For example, 100000 * 0.02 + 1000 =
            // 3000, rounded up. Zero or negative amounts cost nothing.
            if (withdrawAmount > 0.0) {
                with(PriceFormatter.instance) {
                    // make round up
                    roundByMode((withdrawAmount * it.feePct) + it.chargeRate, RoundingMode.CEILING)
                }
            } else 0.0
        } ?: 0.0
    }

    fun getTotalTaxFee(withdrawAmount: Double): Double {
        if (withdrawAmount <= 0 || taxConfig == null) return 0.0

        val totalBuybackFee = getTotalBuybackFee(withdrawAmount)

        // The tax applies to the buyback fee, not to the withdrawal. percentage is in percent, so
        // 10 on a 3000 fee gives 300, rounded up.
        return if (taxConfig.isAbsorbedByCustomer == true && taxConfig.percentage ?: 0.0 > 0.0) {
            val feeValue = taxConfig.percentage!! / 100
            val feeReceivedAfterFee = totalBuybackFee * feeValue
            with(PriceFormatter.instance) {
                return roundByMode(feeReceivedAfterFee, RoundingMode.CEILING)
            }
        } else 0.0
    }

}
