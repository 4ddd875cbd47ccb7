package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.serialization.Serializable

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
    val banner: List<Banner>? = null,
    val stores: List<CardStore>?,
    val foodOrder: FoodOrder? = null,
    val customCheckoutField: CustomCheckoutField? = null,
    val missionCycle: List<Cycle>?,
    val lorbeNor: List<LorbeNor>? = null,
    val menus: List<Menu>?,
    val orderHistoryUrl: String? = null,
    val hasQrisExchange: Boolean? = null,
    val shippingRule: ShippingRule? = null,
    val paidMembershipInfo: PaidMembershipInfo? = null,
    val taxConfig: TaxConfig? = null,
    var featureEligibilityList: List<FeatureEligibility>? = null
) {

    /**
     * Mixes every constructor property, matching the data-class equals, so equal cards hash
     * equally. featureEligibilityList is a var, so changing it after the card is placed in a
     * hash-based set or map key changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + number.hashCode()
        result = 31 * result + displayNumber.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + card.hashCode()
        result = 31 * result + balances.hashCode()
        result = 31 * result + (loyalty?.hashCode() ?: 0)
        result = 31 * result + conditions.hashCode()
        result = 31 * result + ambassador.hashCode()
        result = 31 * result + (programId?.hashCode() ?: 0)
        result = 31 * result + program.hashCode()
        result = 31 * result + (cardSubscription?.hashCode() ?: 0)
        result = 31 * result + (referral?.hashCode() ?: 0)
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + (buyback?.hashCode() ?: 0)
        result = 31 * result + deliveryOrder.hashCode()
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (stores?.hashCode() ?: 0)
        result = 31 * result + (foodOrder?.hashCode() ?: 0)
        result = 31 * result + (customCheckoutField?.hashCode() ?: 0)
        result = 31 * result + (missionCycle?.hashCode() ?: 0)
        result = 31 * result + (lorbeNor?.hashCode() ?: 0)
        result = 31 * result + (menus?.hashCode() ?: 0)
        result = 31 * result + (orderHistoryUrl?.hashCode() ?: 0)
        result = 31 * result + (hasQrisExchange?.hashCode() ?: 0)
        result = 31 * result + (shippingRule?.hashCode() ?: 0)
        result = 31 * result + (paidMembershipInfo?.hashCode() ?: 0)
        result = 31 * result + (taxConfig?.hashCode() ?: 0)
        result = 31 * result + (featureEligibilityList?.hashCode() ?: 0)
        return result
    }

    /**
     * True when there is no subscription or no subscription program; otherwise true only while the
     * subscription is not pending renewal.
     */
    fun isSubscriptionValid(): Boolean {
        return cardSubscription?.subscriptionProgram == null || !cardSubscription.isPendingRenewal
    }

    @Serializable
    data class Ambassador(
        val id: String,
        val bannerColor: String?,
        val bannerCaption: String?
    ) : Parcelable {

        /**
         * No file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares the same three fields that hashCode mixes; keep both in step when adding
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ambassador) return false

            if (id != other.id) return false
            if (bannerColor != other.bannerColor) return false
            if (bannerCaption != other.bannerCaption) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (bannerColor?.hashCode() ?: 0)
            result = 31 * result + (bannerCaption?.hashCode() ?: 0)
            return result
        }

        /**
         * Write order must match the read order in createFromParcel; adding a field means adding
         * it at the same position in both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(bannerColor)
            out.writeString(bannerCaption)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ambassador> = AmbassadorCreator()
        }

        class AmbassadorCreator : Parcelable.Creator<Ambassador> {
            override fun createFromParcel(parcel: Parcel): Ambassador {
                return Ambassador(
                    id = parcel.readString()!!,
                    bannerColor = parcel.readString(),
                    bannerCaption = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Ambassador?> {
                return arrayOfNulls(size)
            }
        }

    }

}
