/*
 * Models the detail of one wallet card: its program, merchant, balances, subscription, menus,
 * delivery and fee rules. Each nested type can be stored in up to three forms. The first is
 * kotlinx JSON through the shared jsonFormat. The second is Android Parcel writes, whose read
 * order must mirror the write order field by field. The third is Room TypeConverters that turn
 * objects and lists into JSON text and map null, empty or blank input to null. The fee helpers on
 * CardDetail chain together: getBuybackTotalReceived calls getTotalBuybackFee and getTotalTaxFee,
 * and the tax is computed as a percentage of the buyback fee.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.di.module.jsonFormat
import app.ui2.DateTimeUtils
import app.wallet.model2.MerchantCurrency
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.datasource.model.BalanceModel
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import app.ui2.PriceFormatter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Root card model; most fields are nullable or defaulted so partial payloads still build, while
 * card, conditions, program, deliveryOrder, balances and ambassador must always be present.
 */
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
     * Net amount left from a withdrawal after subtracting the fees that fall on the user, each fee
     * computed from the same withdrawAmount.
     */
    fun getBuybackTotalReceived(withdrawAmount: Double): Double {
        // Tax is subtracted only when the config is both active and customer-absorbed;
        // getTotalTaxFee checks the absorber and percentage but not isActive, so that check lives
        // here.
        val deductTax =
            if (taxConfig?.isActive == true && taxConfig.isAbsorbedByCustomer == true) {
                getTotalTaxFee(withdrawAmount)
            } else {
                0.0
            }

        // The buyback fee is subtracted only when buybackAbsorbBy is "user" in any letter case;
        // otherwise the fee does not reduce the amount received.
        val deductBuyback =
            if (buyback?.isAbsorbedByUser() == true) {
                getTotalBuybackFee(withdrawAmount)
            } else {
                0.0
            }

        // Example: withdrawAmount 1000, feePct 0.25, chargeRate 50, active tax absorbed by
        // customer at percentage 25, buyback absorbed by user: buyback fee 1000 * 0.25 + 50 = 300,
        // tax 300 * 25 / 100 = 75, result 1000 - 300 - 75 = 625.
        return withdrawAmount - deductBuyback - deductTax
    }

    /**
     * Falls back to the merchant brand when the program has no name; returns null when both are
     * missing.
     */
    fun getCardName() = program.name ?: merchant?.brand

    /**
     * Matches on the runtime class's simple name of the key, so Menu.Key.PAY looks for a feature
     * "PAY" and any UNDEFINED key looks for "UNDEFINED" regardless of its value; returns null when
     * the list is null or nothing matches.
     */
    fun getFeatureEligibility(menu: Menu.Key): FeatureEligibility? =
        featureEligibilityList?.find { it.feature == menu::class.java.simpleName }

    /**
     * An explicit card image wins over the program profile image; null when neither exists.
     */
    fun getImageUrl() = image ?: program.cardProgramProfile?.imageUrl

    // Merchant id paired with the paid membership name, only when both are present.
    fun getPaidMembershipBrand(): Pair<String, String>? =
        if (!merchant?.mId.isNullOrBlank() &&
            paidMembershipInfo?.isPaidMembership == true &&
            !paidMembershipInfo.name.isNullOrBlank()
        ) {
            // The non-null assertion holds because the first condition already required a
            // non-blank mId.
            Pair(merchant?.mId!!, paidMembershipInfo.name)
        } else {
            null
        }

    /**
     * Uses the paid membership name only when membership is flagged true and the name is
     * non-blank; otherwise the result of getCardName, which may itself be null.
     */
    fun getProgramName() =
        if (paidMembershipInfo?.isPaidMembership == true && !paidMembershipInfo.name.isNullOrBlank()) {
            paidMembershipInfo.name
        } else {
            getCardName()
        }

    /**
     * Fee = withdrawAmount * feePct + chargeRate, rounded up; feePct is used as a fraction, not
     * divided by 100. A missing buyback config or an amount of zero or less gives 0.0, so the
     * fixed chargeRate is never charged on an empty withdrawal.
     */
    fun getTotalBuybackFee(withdrawAmount: Double): Double {
        return buyback?.let {
            if (withdrawAmount > 0.0) {
                // Rounding goes through the shared PriceFormatter with CEILING, so any fractional
                // part raises the fee rather than lowering it.
                with(PriceFormatter.instance) {
                    // make round up
                    roundByMode((withdrawAmount * it.feePct) + it.chargeRate, RoundingMode.CEILING)
                }
            } else 0.0
        } ?: 0.0
    }

    /**
     * Tax owed on a withdrawal, derived from the buyback fee rather than from the amount itself;
     * it is 0.0 for a non-positive amount, a missing config, a non-customer absorber, or a null or
     * non-positive percentage.
     */
    fun getTotalTaxFee(withdrawAmount: Double): Double {
        if (withdrawAmount <= 0 || taxConfig == null) return 0.0

        // Recomputed here rather than passed in, so this method gives the same tax whether or not
        // the buyback fee is actually deducted from the user.
        val totalBuybackFee = getTotalBuybackFee(withdrawAmount)

        // The elvis binds tighter than the comparison, so a null percentage is read as 0.0 and
        // fails the > 0.0 test.
        return if (taxConfig.isAbsorbedByCustomer == true && taxConfig.percentage ?: 0.0 > 0.0) {
            // Unlike feePct, percentage is in whole percent and is divided by 100; the assertion
            // holds because the condition above already required a positive value.
            val feeValue = taxConfig.percentage!! / 100
            val feeReceivedAfterFee = totalBuybackFee * feeValue
            with(PriceFormatter.instance) {
                // Returns from the whole method with the rounded-up tax; for a buyback fee of 300
                // and percentage 25 that is 75.
                return roundByMode(feeReceivedAfterFee, RoundingMode.CEILING)
            }
        } else 0.0
    }


    /**
     * Folds every constructor property in declaration order with the usual 31 multiplier, nulls
     * contributing 0; any property added to the constructor also has to be added here to take part
     * in the hash.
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
        // featureEligibilityList is a var, so reassigning it changes the hash of an instance
        // already stored in a hash-based collection.
        result = 31 * result + (featureEligibilityList?.hashCode() ?: 0)
        return result
    }

    /**
     * True when there is no subscription program at all, or when the subscription is not waiting
     * for renewal as defined by isPendingRenewal.
     */
    fun isSubscriptionValid(): Boolean {
        return cardSubscription?.subscriptionProgram == null || !cardSubscription.isPendingRenewal()
    }

    /**
     * Ambassador banner entry, serialized by kotlinx and parcelled by hand with an explicit
     * creator.
     */
    @Serializable
    data class Ambassador(
        val id: String,
        val bannerColor: String?,
        val bannerCaption: String?
    ) : Parcelable {

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares the same three fields that hashCode mixes, keeping equal instances at equal
         * hashes.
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
         * Write order is id, bannerColor, bannerCaption; AmbassadorCreator reads in exactly this
         * order, so reordering one side corrupts every field after it.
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
            /**
             * id is asserted non-null on read, matching its non-null type; a parcel holding a null
             * id throws here.
             */
            override fun createFromParcel(parcel: Parcel): Ambassador {
                return Ambassador(
                    id = parcel.readString()!!,
                    bannerColor = parcel.readString(),
                    bannerCaption = parcel.readString(),
                )
            }

            /**
             * Fresh array of the requested size with every slot null, as the Parcelable.Creator
             * contract expects.
             */
            override fun newArray(size: Int): Array<Ambassador?> {
                return arrayOfNulls(size)
            }
        }

    }


    @Serializable
    data class Banner(
        val bannerType: String?,
        val bannerValue: String? = null,
        val imageUrl: String? = null,
        val isRedirect: Boolean? = null,
        val position: Int? = null,
        val data: Data? = null
    ) {

        // Maps the raw banner type to a known type, falling back to UNIDENTIFIED.
        fun resolveBannerType(): BannerType {
            // Compares against each enum's value string, case-sensitively: "perks" gives PERK and
            // "website" gives WEBSITE, while "Perks", null or any unknown text gives UNIDENTIFIED.
            return try {
                BannerType.values().find { it.value == bannerType } ?: BannerType.UNIDENTIFIED
            } catch (e: Exception) {
                BannerType.UNIDENTIFIED
            }
        }

        @Serializable
        data class Data(
            val perkId: String? = null
        )

        /**
         * value holds the wire text matched by resolveBannerType, which is not the same as the
         * constant name (PERK maps to "perks").
         */
        enum class BannerType(val value: String) {
            WEBSITE("website"),
            PERK("perks"),
            UNIDENTIFIED("unidentified")
        }

    }

    /**
     * Card identity data; parcelled by hand with a presence flag for the nullable Boolean, since a
     * plain int cannot hold null.
     */
    @Serializable
    data class Card(
        val no: String?,
        val maskedId: String?,
        val distributionId: String?,
        val group: String?,
        val pin: String?,
        val hasExpiry: Boolean?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
                override fun createFromParcel(parcel: Parcel) = Card(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Card>(size)
            }
        }

        /**
         * Reads the five strings and then the expiry flag in the same order writeToParcel writes
         * them.
         */
        private constructor(parcel: Parcel) : this(
            no = parcel.readString(),
            maskedId = parcel.readString(),
            distributionId = parcel.readString(),
            group = parcel.readString(),
            pin = parcel.readString(),
            // A presence flag precedes the value; 0 means null
            hasExpiry = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(no)
            parcel.writeString(maskedId)
            parcel.writeString(distributionId)
            parcel.writeString(group)
            parcel.writeString(pin)
            // Copied into a local so the null check smart-casts before writing; the presence int 0
            // or 1 comes first, then 1 or 0 for the value only when present.
            val expiry = hasExpiry
            if (expiry == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (expiry) 1 else 0)
            }
        }
    }

    /**
     * Buyback fee rule; chargeRate and feePct default to 0.0, so a payload without them yields a
     * zero fee, while configs has no default and must be present.
     */
    @Serializable
    data class Buyback(
        val buybackAbsorbBy: String? = null,
        val chargeRate: Double = 0.0,
        val feePct: Double = 0.0,
        val categoryName: String? = null,
        val configs: List<Config>
    ) {
        @Serializable
        data class Config(
            val relationType: String?,
            val relationId: String?
        )

        /**
         * Case-insensitive check, so "User" and "USER" both count; a null absorber returns false.
         */
        fun isAbsorbedByUser(): Boolean = buybackAbsorbBy.equals("user", true)
    }
    /**
     * Store entry; only id is required, and distance is parcelled behind a presence flag like
     * Card.hasExpiry.
     */
    @Serializable
    data class CardStore(
        val id: String,
        val name: String? = null,
        val address: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val coordinate: String? = null,
        val distance: Double? = null,
        val brand: String? = null,
        val distributorId: String? = null,
        val distributorAddress: String? = null,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(address)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            parcel.writeString(coordinate)
            // Writes 0 for a null distance, or 1 followed by the double; the creator reads the
            // flag first and reads the double only when the flag is non-zero.
            if (distance == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(distance)
            }
            parcel.writeString(brand)
            parcel.writeString(distributorId)
            parcel.writeString(distributorAddress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardStore> = object : Parcelable.Creator<CardStore> {
                override fun createFromParcel(parcel: Parcel): CardStore {
                    // Reads fields in write order; id is asserted non-null, so a parcel with a
                    // null id throws.
                    return CardStore(
                        id = parcel.readString()!!,
                        name = parcel.readString(),
                        address = parcel.readString(),
                        latitude = parcel.readString(),
                        longitude = parcel.readString(),
                        coordinate = parcel.readString(),
                        distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        brand = parcel.readString(),
                        distributorId = parcel.readString(),
                        distributorAddress = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<CardStore?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Subscription attached to a card, with its program, payment and daily reward list; parcelled
     * by hand so the nested parcelable types can be written behind presence flags.
     */
    @Serializable
    data class CardSubscription(
        val subscriptionNo: String? = null,
        val startAt: String? = null,
        val endAt: String? = null,
        val status: String? = null,
        val source: String? = null,
        val isDailyReward: Boolean = false,
        val payment: Payment? = null,
        val subscriptionProgram: SubscriptionProgram? = null,
        val dailyRewards: List<DailyRewards>? = null,
    ) : Parcelable {
        /**
         * Requires both an active program and a status of exactly "active"; a status of "ACTIVE"
         * or null does not count.
         */
        fun isActive(): Boolean = subscriptionProgram?.isActive == true && status == "active"
        /**
         * True only for daily-reward subscriptions that still have at least one unclaimed reward;
         * a null reward list gives false.
         */
        fun hasPendingRewards(): Boolean = isDailyReward == true && dailyRewards?.any { !it.claimed } == true
        /**
         * Pending renewal means the program is active and explicitly not terminated while the
         * subscription itself is not active. Example: program isActive true, isTerminated false,
         * status "expired" gives true; isTerminated null gives false.
         */
        fun isPendingRenewal(): Boolean {
            return subscriptionProgram?.isTerminated == false && !isActive() && subscriptionProgram.isActive
        }

        override fun describeContents() = 0
        /**
         * Order is five strings, the daily-reward int, then payment, subscriptionProgram and
         * dailyRewards, each behind a 0/1 presence int; the creator below must read in this same
         * sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subscriptionNo)
            parcel.writeString(startAt)
            parcel.writeString(endAt)
            parcel.writeString(status)
            parcel.writeString(source)
            parcel.writeInt(if (isDailyReward) 1 else 0)
            parcel.apply {
                if (payment == null) this.writeInt(0) else {
                    this.writeInt(1)
                    // Nested values are written with their own writeToParcel rather than
                    // writeParcelable, so no class name is stored and the reader must pick the
                    // creator by type.
                    payment.writeToParcel(this, flags)
                }
            }
            parcel.apply {
                if (subscriptionProgram == null) this.writeInt(0) else {
                    this.writeInt(1)
                    subscriptionProgram.writeToParcel(this, flags)
                }
            }
            parcel.apply {
                if (dailyRewards == null) this.writeInt(0) else {
                    this.writeInt(1)
                    // The list is written as its size followed by each element, so the reader
                    // knows how many entries to pull.
                    val size = dailyRewards.size
                    this.writeInt(size)
                    for (i in 0 until size) {
                        dailyRewards[i].writeToParcel(this, flags)
                    }
                }
            }
        }

        @Serializable
        @Parcelize
        data class Payment(
            @SerialName("type")
            val type: String? = null,
            @SerialName("recurring")
            val isRecurring: Boolean? = false,
            @SerialName("masked_card_number")
            val maskedCardNumber: String? = null
        ) : Parcelable

        @Parcelize
        @Serializable
        data class SubscriptionProgram(
            val description: String? = null,
            val periodType: String? = null,
            val periodValue: Int = 0,
            val price: Double = 0.0,
            val normalPriceTag: String? = null,
            val salePriceTag: String? = null,
            val savedPriceTag: String? = null,
            val themeColor: String? = null,
            val imageUrl: String? = null,
            val isActive: Boolean = false,
            val isTerminated: Boolean? = null
        ) : Parcelable

        @Serializable
        @Parcelize
        data class DailyRewards(
            val subscriptionId: String? = null,
            val subscriptionDirectRewardId: String? = null,
            val rewardName: String? = null,
            val imageUrl: String? = null,
            val claimed: Boolean = false
        ) : Parcelable

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardSubscription> = object : Parcelable.Creator<CardSubscription> {
                override fun createFromParcel(parcel: Parcel): CardSubscription {
                    // Mirrors writeToParcel step by step; any positive int for isDailyReward reads
                    // back as true.
                    return CardSubscription(
                        subscriptionNo = parcel.readString(),
                        startAt = parcel.readString(),
                        endAt = parcel.readString(),
                        status = parcel.readString(),
                        source = parcel.readString(),
                        isDailyReward = parcel.readInt() > 0,
                        payment = parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> parcelableCreator<Payment>().createFromParcel(parcel)
                            }
                        },
                        subscriptionProgram = parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> parcelableCreator<SubscriptionProgram>().createFromParcel(parcel)
                            }
                        },
                        dailyRewards = parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> {
                                    // Element count written before the rewards; exactly this many
                                    // are read, and a count of 0 yields an empty list rather than
                                    // null.
                                    val len = this.readInt()
                                    val array = mutableListOf<DailyRewards>()
                                    for (i in 0 until len) {
                                        val model = parcelableCreator<DailyRewards>().createFromParcel(this)
                                        array.add(model)
                                    }
                                    array
                                }
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<CardSubscription?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * No flag before minimumRequired has a default, so a serialized payload missing any of them
     * fails to decode.
     */
    @Keep
    @Serializable
    data class Condition @JvmOverloads constructor(
        val isSuspended: Boolean,
        val isDeactivated: Boolean,
        val isChatAllowed: Boolean,
        val isActive: Boolean,
        val isRedeemAllowed: Boolean,
        val isTransactionAllowed: Boolean,
        val isPayAllowed: Boolean,
        val isScanToEarnAllowed: Boolean,
        val isAvailableForOnlineRedemption: Boolean,
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val isShopAllowed: Boolean,
        val isFixedAddress: Boolean,
        val isExtTransactionAllowed: Boolean,
        val allowMixPayment: Boolean,
        val enableChannelIncentive: Boolean,
        val showActivityMission: Boolean,
        val showScanQris: Boolean,
        val showTransferPoint: Boolean,
        val showProminentScanToEarn: Boolean,
        val minimumRequired: Boolean = false,
        val maximumRequired: Boolean = false,
        val isVerified: Boolean = true,
        val hasPrireTra: Boolean = false,
        val isLevelInfoEnabled: Boolean = true
    )


    @Serializable
    data class CustomCheckoutField(
        val isActive: Boolean,
        val field: List<String>
    )

    /**
     * Delivery settings for the card; deliveryUrl is a sealed polymorphic value so the JSON
     * records whether the link is external or internal.
     */
    @Serializable
    data class DeliveryOrder(
        val isActive: Boolean,
        val deliveryCode: String?,
        val deliveryUrl: UrlType?
    ) {

        /**
         * Sealed so kotlinx can encode the concrete subclass alongside value and decode back into
         * the right one.
         */
        @Serializable
        sealed class UrlType {
            abstract val value: String

            /**
             * Derived from the runtime subclass, so Internal always reports false.
             */
            val isExternal: Boolean
                get() = this is External

            @Serializable
            class External(override val value: String) : UrlType()

            @Serializable
            class Internal(override val value: String) : UrlType()
        }

        // Converts a delivery URL type to and from its JSON text
        class UrlCodec {

            /**
             * Null passes through as null; otherwise the polymorphic serializer encodes the
             * subclass marker as well as the value.
             */
            fun encode(value: UrlType?): String? {
                return value?.let {
                    jsonFormat.encodeToString(UrlType.serializer(), value)
                }
            }

            /**
             * Null input gives null, but malformed or unknown JSON makes kotlinx throw instead of
             * returning null.
             */
            fun decode(value: String?): UrlType? {
                return value?.let {
                    jsonFormat.decodeFromString(UrlType.serializer(), value)
                }
            }
        }
    }


    /**
     * One menu entry in the card screen; the type decides what the entry opens, and the whole list
     * is stored through MenuListConverter.
     */
    @Serializable
    data class Menu(
        val position: Int,
        val name: String? = null,
        val icon: String?,
        val show: Boolean = false,
        val type: Type?
    ) : Parcelable {

        // Undefined has a property named type, so the stored form names the subclass under another key
        @OptIn(ExperimentalSerializationApi::class)
        @JsonClassDiscriminator("menuType")
        @Serializable
        sealed class Type(val value: String? = null) : Parcelable {
            /**
             * Equality of intent rather than of instance: data-carrying types compare their
             * payload, everything else falls back to identity.
             */
            fun isSameType(other: Type?): Boolean {
                if (other == null) return false

                // Branches are tested in order; a pair of different subclasses reaches the last
                // branch and gives false, while two references to the same object subtype give
                // true.
                return if (this is InApp && other is InApp) {
                    (key == other.key)
                } else if (this is Privilege && other is Privilege) {
                    (perkId == other.perkId)
                } else if (this is ExternalLink && other is ExternalLink) {
                    (link == other.link)
                } else if (this is Undefined && other is Undefined) {
                    (type == other.type && key == other.key)
                } else this === other
            }

            /**
             * Menu that opens an in-app screen chosen by a Key.
             */
            @Serializable
            class InApp(val key: Key) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // writeParcelable records the key's class name before its contents, so the
                    // reader can rebuild any Key subtype.
                    dest.writeParcelable(key, flags)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<InApp> = InAppCreator()
                }

                class InAppCreator : Parcelable.Creator<InApp> {
                    /**
                     * The class loader is needed to resolve the stored Key class name; the
                     * assertion throws if a null key was written.
                     */
                    override fun createFromParcel(source: Parcel): InApp {
                        return InApp(
                            key = source.readParcelable(InApp::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<InApp?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Menu that opens a perk by id; the id may be null.
             */
            @Serializable
            class Privilege(val perkId: String?) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(perkId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Privilege> = PrivilegeCreator()
                }

                class PrivilegeCreator : Parcelable.Creator<Privilege> {
                    override fun createFromParcel(source: Parcel): Privilege {
                        return Privilege(
                            perkId = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Privilege?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Menu that opens a link; only the link string is parcelled.
             */
            @Serializable
            class ExternalLink(val link: String?) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(link)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ExternalLink> = ExternalLinkCreator()
                }

                class ExternalLinkCreator : Parcelable.Creator<ExternalLink> {
                    override fun createFromParcel(source: Parcel): ExternalLink {
                        return ExternalLink(
                            link = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ExternalLink?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Holds a type string that matched none of the known kinds, with its raw key, so
             * unknown menus survive a round trip.
             */
            @Serializable
            class Undefined(
                val type: String,
                val key: String?
            ) : Type() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(type)
                    dest.writeString(key)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Undefined> = UndefinedCreator()
                }

                class UndefinedCreator : Parcelable.Creator<Undefined> {
                    override fun createFromParcel(source: Parcel): Undefined {
                        // type is read back with an assertion, matching its non-null declaration.
                        return Undefined(
                            type = source.readString()!!,
                            key = source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Undefined?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object {
                /**
                 * Builds a Type from raw strings; matching is exact and case-sensitive, and a null
                 * or blank type gives null.
                 */
                fun parse(type: String?, key: String?): Type? {
                    return when {
                        // For IN_APP the key goes through Key.of, which ignores case:
                        // parse("IN_APP", "pay") gives InApp(Key.PAY), while parse("in_app",
                        // "pay") falls through to Undefined.
                        !type.isNullOrBlank() && type!!.equals("IN_APP") -> Key.of(key).let { k ->
                            InApp(key = k)
                        }
                        !type.isNullOrBlank() && type!!.equals("PRIVILEGE") ->
                            Privilege(perkId = key)
                        // Any other non-blank type, however spelled, becomes Undefined carrying
                        // the type and key unchanged.
                        !type.isNullOrBlank() && type!!.equals("EXTERNAL_LINK") ->
                            ExternalLink(link = key)
                        !type.isNullOrBlank() -> Undefined(
                            type = type!!,
                            key = key
                        )
                        else -> null
                    }
                }
            }
            /**
             * Singleton menu type with a hand-written parcel form: a single marker int, because an
             * object has no state.
             */
            @Serializable
            object MY_VOUCHER : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<MY_VOUCHER> = object : Parcelable.Creator<MY_VOUCHER> {
                    override fun createFromParcel(parcel: Parcel): MY_VOUCHER {
                        // The marker written by writeToParcel is read and discarded, keeping the
                        // parcel position in step, and the singleton is returned.
                        parcel.readInt()
                        return MY_VOUCHER
                    }

                    override fun newArray(size: Int): Array<MY_VOUCHER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object CLAIM_POINT : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<CLAIM_POINT> = object : Parcelable.Creator<CLAIM_POINT> {
                    override fun createFromParcel(parcel: Parcel): CLAIM_POINT {
                        parcel.readInt()
                        return CLAIM_POINT
                    }

                    override fun newArray(size: Int): Array<CLAIM_POINT?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object ADD_FRIEND : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<ADD_FRIEND> = object : Parcelable.Creator<ADD_FRIEND> {
                    override fun createFromParcel(parcel: Parcel): ADD_FRIEND {
                        parcel.readInt()
                        return ADD_FRIEND
                    }

                    override fun newArray(size: Int): Array<ADD_FRIEND?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object TRADING_CARD : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<TRADING_CARD> = object : Parcelable.Creator<TRADING_CARD> {
                    override fun createFromParcel(parcel: Parcel): TRADING_CARD {
                        parcel.readInt()
                        return TRADING_CARD
                    }

                    override fun newArray(size: Int): Array<TRADING_CARD?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }
            @Serializable
            object DUMMY : Type() {
                @JvmField
                val CREATOR: Parcelable.Creator<DUMMY> = object : Parcelable.Creator<DUMMY> {
                    override fun createFromParcel(parcel: Parcel): DUMMY {
                        parcel.readInt()
                        return DUMMY
                    }

                    override fun newArray(size: Int): Array<DUMMY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            // The menus below carry the plain string value the server sends for them.
            @Parcelize object HISTORY : Type("history")
            @Parcelize object NOTIFICATION : Type("notification")
            @Parcelize object TOPUP : Type("topup")
            @Parcelize object RTA : Type("rta")
            @Parcelize object ONBOARDING : Type("onboarding")
            @Parcelize object E_VOUCHER : Type("voucher")
            @Parcelize object CARD_BLOCK : Type("card_block")
            @Parcelize object BUY_CARD : Type("buy_card")
            @Parcelize object EARNING : Type("earning")
            @Parcelize object FAQ : Type("faq")
            @Parcelize object REPORT_CONSUMER_ISSUE : Type("report_consumer_issue")
            @Parcelize object ADD_FELLOW : Type("add_fellow")
            @Parcelize object COMMUNITY : Type("community")
            @Parcelize object REDEEM_REWARD : Type("redeem_reward")
            @Parcelize object CONTACT_US : Type("contact_us")
            @Parcelize object PROMOTIONS : Type("promotions")
            @Parcelize object US_HOME : Type("us_home")
            @Parcelize object EXPLORE : Type("explore")
            @Parcelize object CSR : Type("csr")
            @Parcelize object INVEST : Type("invest")
            @Parcelize object M_BANKING : Type("m_banking")
            @Parcelize object FOOD_ORDERING : Type("food_ordering")
            @Parcelize object KOPERASI : Type("koperasi")

            /**
             * Unlike the Parcelize objects above, these pass no value, so their value property
             * stays null.
             */
            @Serializable
            @Parcelize
            object CARD_HISTORY : Type()

            @Serializable
            @Parcelize
            object REFER_A_FRIEND : Type()

            @Serializable
            @Parcelize
            object WIDTHDRAW_CASH : Type()

            @Serializable
            @Parcelize
            object REQUEST_CASH_IN : Type()

            @Serializable
            @Parcelize
            object REDEMPTION : Type()

            @Serializable
            @Parcelize
            object ACTIVATION_CASH_CARD : Type()

            @Serializable
            @Parcelize
            object CARDLESS_CASH_WITHDRAWAL : Type()

            @Serializable
            @Parcelize
            object MERCHANT_INFO : Type()

            @Serializable
            @Parcelize
            object MOBILE_CASH : Type()

            @Serializable
            @Parcelize
            object TRANSACTION_STATEMENT : Type()

            @Serializable
            @Parcelize
            object LIFE_STYLE : Type()

            @Serializable
            @Parcelize
            object VOLUNTEER_JOURNEYS : Type()

            @Serializable
            @Parcelize
            object CASH_OUT_TO_BANK : Type()
        }

        /**
         * Identifies the in-app screen an InApp menu opens; kept from shrinking so the object
         * names used by of stay intact.
         */
        @Serializable
        @Keep
        sealed class Key : Parcelable {

            companion object {

                // Resolves a key by its object name, ignoring case; unknown names become UNDEFINED.
                fun of(key: String?): Key {
                    // Looks through the direct sealed subclasses for a simple name equal to the
                    // key, ignoring case. "pay" yields PAY. A null or unknown key yields
                    // UNDEFINED(key). The text "undefined" matches the UNDEFINED class, but that
                    // class has no object instance, so it also ends in UNDEFINED(key).
                    return Key::class
                        .sealedSubclasses
                        .firstOrNull { it.simpleName.equals(key, ignoreCase = true) }
                        ?.objectInstance ?: UNDEFINED(key)
                }
            }

            /**
             * Data class, so two UNDEFINED keys are equal when their values are equal, which
             * isSameType relies on through InApp key comparison.
             */
            @Serializable
            data class UNDEFINED(val value: String?) : Key() {
                override fun describeContents(): Int { return 0 }
                /**
                 * Only the raw value is parcelled; the creator rebuilds the key from that single
                 * string.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(value) }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<UNDEFINED> = object : Parcelable.Creator<UNDEFINED> {
                        override fun createFromParcel(parcel: Parcel): UNDEFINED = UNDEFINED(parcel.readString())
                        override fun newArray(size: Int): Array<UNDEFINED?> { return arrayOfNulls(size) }
                    }
                }
            }

            /**
             * Hand-parcelled singleton key, using the same one-int marker scheme as the object
             * menu types.
             */
            @Serializable
            @Keep
            object HISTORY : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<HISTORY> = object : Parcelable.Creator<HISTORY> {
                    override fun createFromParcel(parcel: Parcel): HISTORY {
                        parcel.readInt()
                        return HISTORY
                    }

                    override fun newArray(size: Int): Array<HISTORY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object MY_VOUCHER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<MY_VOUCHER> = object : Parcelable.Creator<MY_VOUCHER> {
                    override fun createFromParcel(parcel: Parcel): MY_VOUCHER {
                        parcel.readInt()
                        return MY_VOUCHER
                    }

                    override fun newArray(size: Int): Array<MY_VOUCHER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object OFFER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<OFFER> = object : Parcelable.Creator<OFFER> {
                    override fun createFromParcel(parcel: Parcel): OFFER {
                        parcel.readInt()
                        return OFFER
                    }

                    override fun newArray(size: Int): Array<OFFER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object ORDER : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<ORDER> = object : Parcelable.Creator<ORDER> {
                    override fun createFromParcel(parcel: Parcel): ORDER {
                        parcel.readInt()
                        return ORDER
                    }

                    override fun newArray(size: Int): Array<ORDER?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object PAY : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<PAY> = object : Parcelable.Creator<PAY> {
                    override fun createFromParcel(parcel: Parcel): PAY {
                        parcel.readInt()
                        return PAY
                    }

                    override fun newArray(size: Int): Array<PAY?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object MISSION_ACTIVITIES : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<MISSION_ACTIVITIES> = object : Parcelable.Creator<MISSION_ACTIVITIES> {
                    override fun createFromParcel(parcel: Parcel): MISSION_ACTIVITIES {
                        parcel.readInt()
                        return MISSION_ACTIVITIES
                    }

                    override fun newArray(size: Int): Array<MISSION_ACTIVITIES?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object CLAIM_POINT : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<CLAIM_POINT> = object : Parcelable.Creator<CLAIM_POINT> {
                    override fun createFromParcel(parcel: Parcel): CLAIM_POINT {
                        parcel.readInt()
                        return CLAIM_POINT
                    }

                    override fun newArray(size: Int): Array<CLAIM_POINT?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            @Serializable
            @Keep
            object CONTACT_US : Key() {
                @JvmField
                val CREATOR: Parcelable.Creator<CONTACT_US> = object : Parcelable.Creator<CONTACT_US> {
                    override fun createFromParcel(parcel: Parcel): CONTACT_US {
                        parcel.readInt()
                        return CONTACT_US
                    }

                    override fun newArray(size: Int): Array<CONTACT_US?> { return arrayOfNulls(size) }
                }

                override fun describeContents(): Int { return 0 }
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
            }

            /**
             * Keys below get their parcel code from Parcelize instead of a written-out creator.
             */
            @Keep
            @Parcelize
            @Serializable
            object SHOP : Key()

            @Keep
            @Parcelize
            @Serializable
            object SELL_ITEM : Key()

            @Keep
            @Parcelize
            @Serializable
            object REDEEM_MEAL : Key()

            @Keep
            @Parcelize
            @Serializable
            object REDEEM : Key()

            @Keep
            @Parcelize
            @Serializable
            object PRIVILEGE : Key()

            @Keep
            @Parcelize
            @Serializable
            object SCAN_TO_EARN : Key()

            @Keep
            @Parcelize
            @Serializable
            object SCAN_QRIS : Key()

            @Keep
            @Parcelize
            @Serializable
            object SUBSCRIPTION_INFO : Key()

            @Keep
            @Parcelize
            @Serializable
            object TRANSFER_POINT : Key()

            @Keep
            @Parcelize
            @Serializable
            object REFERRAL : Key()

            @Keep
            @Parcelize
            @Serializable
            object TARGET_ACHIEVEMENT : Key()
        }

        override fun describeContents(): Int { return 0 }

        /**
         * Writes position, name, icon, show as 0/1, then the type with its class name; the creator
         * reads these positionally in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(position)
            parcel.writeString(name)
            parcel.writeString(icon)
            parcel.writeInt(if (show) 1 else 0)
            parcel.writeParcelable(type, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Menu> = object : Parcelable.Creator<Menu> {
                // Arguments are positional, so their order must match both the constructor and
                // writeToParcel; a null type is read back as null.
                override fun createFromParcel(parcel: Parcel): Menu = Menu(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readParcelable(Menu::class.java.classLoader)
                )
                override fun newArray(size: Int): Array<Menu?> { return arrayOfNulls(size) }
            }
        }

        /**
         * Room converter storing the whole menu list as one JSON string column.
         */
        object MenuListConverter {
            @TypeConverter
            fun toJson(menus: List<Menu>?): String? {
                // Both null and an empty list are stored as null, so an empty list reads back as
                // null, not as an empty list.
                return if (!menus.isNullOrEmpty()) jsonFormat.encodeToString(ListSerializer(Menu.serializer()), menus) else null
            }

            @TypeConverter
            fun fromJson(menuJson: String?): List<Menu>? {
                // Null or blank text gives null; any other text must be valid JSON for the list or
                // decoding throws.
                return if (!menuJson.isNullOrBlank()) jsonFormat.decodeFromString(ListSerializer(Menu.serializer()), menuJson) else null
            }
        }
    }

    /**
     * Parcelable and serializable entry with a required id; the list form is stored through
     * LorbeNorConverter.
     */
    @Serializable
    @Parcelize
    data class LorbeNor(
        val id: String,
        val name: String?,
        val imageUrl: String?
    ) : Parcelable {
        /**
         * Same scheme as MenuListConverter: empty list to null on write, blank text to null on
         * read.
         */
        object LorbeNorConverter {
            @TypeConverter
            fun toJson(list: List<LorbeNor>?): String? =
                list?.takeUnless { it.isEmpty() }
                    ?.let { jsonFormat.encodeToString(ListSerializer(LorbeNor.serializer()), it) }

            @TypeConverter
            fun fromJson(string: String?): List<LorbeNor>? =
                string?.takeUnless { it.isBlank() }
                    ?.let { jsonFormat.decodeFromString(ListSerializer(LorbeNor.serializer()), it) }
        }
    }

    /**
     * Lock state of one feature, looked up by getFeatureEligibility through the feature name.
     */
    @Serializable
    @Parcelize
    data class FeatureEligibility(
        val feature: String,
        val isLocked: Boolean,
        val lockedUntil: String? = null,
        val currentTime: String? = null,
    ) : Parcelable {
        /**
         * Same scheme as the other list converters: empty list to null on write, blank text to
         * null on read.
         */
        object FeatureEligibilityConverter {
            @TypeConverter
            fun toJson(list: List<FeatureEligibility>?): String? =
                list?.takeUnless { it.isEmpty() }
                    ?.let { jsonFormat.encodeToString(ListSerializer(FeatureEligibility.serializer()), it) }

            @TypeConverter
            fun fromJson(string: String?): List<FeatureEligibility>? =
                string?.takeUnless { it.isBlank() }
                    ?.let { jsonFormat.decodeFromString(ListSerializer(FeatureEligibility.serializer()), it) }
        }
    }

    @Serializable
    data class FoodOrder(
        val isActive: Boolean,
        val url: String?,
    )

    /**
     * Merchant linked to the card; its derived flags are computed once when the instance is built.
     */
    @Serializable
    data class Merchant(
        val id: String,
        val brand: String?,
        val zendeskAgentId: String?,
        val countryId: String? = null,
        val countryName: String? = null,
        val currencyCode: String? = null,
        val currencySymbol: String? = null,
        val decimalDigits: Int? = null,
        val mId: String? = null,
        val merchantType: String? = null,
    ) {
        // Derived flags; serialized only when they differ from the computed default.
        val isCorporate: Boolean = merchantType?.contains("Corporate", true) ?: false
        /**
         * True when a support agent id is present and non-blank.
         */
        val isContactAvailable = !zendeskAgentId.isNullOrBlank()

        // Falls back to two decimal digits when none is given.
        fun getCurrencyFormat() =
            MerchantCurrency(currencySymbol, currencyCode, decimalDigits ?: 2)
    }

    /**
     * Paid membership attached to the card; expiryPopupShowed is a var, so it can be flipped on an
     * existing instance.
     */
    @Serializable
    @Parcelize
    data class PaidMembershipInfo(
        val isPaidMembership: Boolean? = null,
        val name: String? = null,
        val expiredAt: String? = null,
        val color: String? = null,
        var expiryPopupShowed: Boolean? = null,
    ) : Parcelable {

        // True when the expiry lies within the next seven days.
        fun isAboutToExpire(): Boolean {
            // True when the expiry is now or less than seven days ahead: an expiry three days away
            // gives true, eight days away or already past gives false.
            val millis = DateTimeUtils.parseToMillis(expiredAt)
            val current = System.currentTimeMillis()
            val diff = millis - current
            val sevenDaysMillis = TimeUnit.DAYS.toMillis(7)
            // At the exact expiry moment diff is 0, so this returns true while isExpired still
            // returns false.
            return diff >= 0 && diff < sevenDaysMillis
        }

        /**
         * Strictly after the parsed expiry counts as expired; the expiry instant itself does not.
         */
        fun isExpired(): Boolean {
            val millis = DateTimeUtils.parseToMillis(expiredAt)
            val current = System.currentTimeMillis()
            return current > millis
        }
    }

    /**
     * Program settings; its own nested CardProgramProfile, GiftCardRule and Distributor take
     * precedence inside this class over the same-named types in CardDetail, which is why
     * getImageUrl can read imageUrl from cardProgramProfile.
     */
    @Serializable
    data class Program(
        val programId: String?,
        val name: String?,
        val isBalanceHide: Boolean,
        val isConvertReward: Boolean,
        val cardProgramProfile: CardProgramProfile?,
        val giftCardRule: GiftCardRule?,
        val distributors: List<Distributor>,
        val activeDistribution: List<Distributor>,
        val pointProgramRate: Double,
        val balanceExpiryType: String?,
        val isAllowShop: Boolean,
        val type: String?,
        val buyCatalogId: String? = null,
        val allowRegisterOther: Boolean,
    ) {
        @Serializable
        data class CardProgramBuybackConfigs(
            val relationType: String?,
            val relationId: String?,
        )

        @Serializable
        data class CardProgramProfile(
            val imageUrl: String?,
            val iconUrl: String?
        )

        /**
         * id defaults to "0" when absent from the payload; brand and address have no default, so
         * they must be present.
         */
        @Serializable
        @Parcelize
        data class Distributor(
            val id: String = "0",

            val brand: String?,

            val address: String?
        ) : Parcelable

        /**
         * Lists of distributors allowed for each gift card action; every list is required in the
         * serialized form.
         */
        @Serializable
        data class GiftCardRule(
            val checkBalance: List<Distributor>,

            val activate: List<Distributor>,

            val redeem: List<Distributor>,

            val topup: List<Distributor>,

            val walletRedemption: List<Distributor>,

            val walletTopup: List<Distributor>
        )
    }

    /**
     * CardDetail-level profile with Room column names and Gson names; kotlinx serialization does
     * not read SerializedName and uses the Kotlin property names.
     */
    @Serializable
    data class CardProgramProfile(
        @ColumnInfo(name = "banner_url") @SerializedName("banner_url") val bannerUrl: String?,
        @ColumnInfo(name = "logo_url") @SerializedName("logo_url") val logoUrl: String?,
        @ColumnInfo(name = "app_banner_url") @SerializedName("app_banner_url") val appBannerUrl: String?,
        @ColumnInfo(name = "horizontal_logo_url") @SerializedName("horizontal_logo_url") val logoHorizontal: String? = null,
        @ColumnInfo(name = "app_bw_banner_url") @SerializedName("app_bw_banner_url") val appBwBannerUrl: String?,
        @ColumnInfo(name = "text_color") @SerializedName("text_color") val textColor: String?,
        @ColumnInfo(name = "background_color") @SerializedName("background_color") val backgroundColor: String?,
    )

    /**
     * Gift card limits with Room and Gson names; every field is required by kotlinx since none has
     * a default.
     */
    @Serializable
    data class GiftCardRule(
        @ColumnInfo(name = "is_publish") @SerializedName("is_publish") val isPublish: Boolean,
        @ColumnInfo(name = "is_allow2others") @SerializedName("is_allow2others") val isAllow2Others: Boolean,
        @ColumnInfo(name = "is_value_selectable") @SerializedName("is_value_selectable") val isValueSelectable: Boolean,
        @ColumnInfo(name = "is_stock") @SerializedName("is_stock") val isStock: Boolean,
        @ColumnInfo(name = "stock_balance") @SerializedName("stock_balance") val stockBalance: Long,
        @ColumnInfo(name = "min_balance") @SerializedName("min_balance") val minBalance: Long,
        @ColumnInfo(name = "max_balance") @SerializedName("max_balance") val maxBalance: Long,
    )

    /**
     * Distinct from Program.Distributor: both fields are required and non-null here.
     */
    @Serializable
    @Parcelize
    data class Distributor(
        val id: String,
        val distributor: String,
    ) : Parcelable


    /**
     * Shipping cost rule; all fields are optional.
     */
    @Serializable
    data class ShippingRule(
        val absorber: String? = null,

        val unit: String? = null,

        val value: Double? = null
    ) {
        /**
         * Case-insensitive substring check that returns null, not false, when absorber is null.
         */
        fun isCorporate() = absorber?.contains("corporate", ignoreCase = true)
    }

    @Parcelize
    @Serializable
    @Entity(tableName = "debug")
    data class Debug(
        @Transient
        @PrimaryKey(autoGenerate = true)
        var cameraId: Long = 0,
        val attempt: Int? = null,
        val sent_checksum: String? = null,
        val cardCheckSum: String? = null,
        val empty: Boolean? = null,
        val forceSend: Boolean? = null,
        val lastAttempt: String? = null,
        val cardNo: String? = null,
        val uniqueNumberId: String? = null,
        val barcodeValue: String? = null,
    ) : Parcelable

    // Both fields are required in the serialized form, although their values may be null.
    @Serializable
    data class Subscription(
        val endAt: String?,
        val status: String?,
    )

    /**
     * Payment record for a subscription. Inside this class, Subscription and Debug resolve to the
     * nested types below, not to the CardDetail-level ones of the same names.
     */
    @Parcelize
    @Serializable
    @TypeConverters(SubscriptionConverter::class)
    data class SubscriptionPayment(
        val _id: String? = null,
        val card: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val debug: Debug? = null,
        val isActive: Boolean? = null,
        val isExpired: Boolean? = null,
        val paidUntil: String? = null,
        val position: Int? = null,
        val stackedAt: String? = null,
        val status: String? = null,
        val subscription: Subscription? = null,
    ) : Parcelable {
        /**
         * Nested subscription summary that, unlike the outer Subscription, has an _id and defaults
         * for every field.
         */
        @Serializable
        @Parcelize
        data class Subscription(
            val _id: String? = null,
            val endAt: String? = null,
            val status: String? = null,
        ) : Parcelable

        /**
         * Nested debug payload with no Room key, separate from the Debug table entity.
         */
        @Serializable
        @Parcelize
        data class Debug(
            val empty: Boolean? = null,
            val forceSend: Boolean? = null,
            val sent_checksum: String? = null,
            val lastAttempt: String? = null,
            val lastStatus: String? = null,
            val serial: String? = null,
            val cardCheckSum: String? = null,
            val cardNo: String? = null,
            val uniqueNumberId: String? = null,
            val barcodeValue: String? = null,
        ) : Parcelable
    }

    /**
     * Card holder details; stored as JSON text by UserConverter.
     */
    @Serializable
    @Parcelize
    @TypeConverters(UserConverter::class)
    data class User(
        val name: String?,
        val phone: String?,
        val email: String?,
    ) : Parcelable

    /**
     * Tax rule read by getBuybackTotalReceived and getTotalTaxFee; percentage is in whole percent.
     */
    @Serializable
    @Parcelize
    @TypeConverters(TaxConfigConverter::class)
    data class TaxConfig(
        val isActive: Boolean? = null,
        val absorbBy: String? = null,
        val percentage: Double? = null,
    ) : Parcelable {
        /**
         * Case-insensitive, so "Customer" counts; a null absorbBy gives false, which turns off tax
         * in both fee helpers.
         */
        val isAbsorbedByCustomer: Boolean
            get() = absorbBy.equals("customer", true)
    }
}

/**
 * Room converter storing a User as JSON; null writes null, and null or blank text reads back as
 * null.
 */
object UserConverter {
    @TypeConverter
    fun toJson(user: CardDetail.User?): String? =
        user?.let { jsonFormat.encodeToString(CardDetail.User.serializer(), it) }

    @TypeConverter
    fun fromJson(string: String?): CardDetail.User? =
        string?.takeUnless { it.isBlank() }?.let { jsonFormat.decodeFromString(CardDetail.User.serializer(), it) }
}

/**
 * Room converter storing a TaxConfig as JSON, with the same null and blank handling as
 * UserConverter.
 */
object TaxConfigConverter {
    @TypeConverter
    fun toJson(taxConfig: CardDetail.TaxConfig?): String? =
        taxConfig?.let { jsonFormat.encodeToString(CardDetail.TaxConfig.serializer(), it) }

    @TypeConverter
    fun fromJson(string: String?): CardDetail.TaxConfig? =
        string?.takeUnless { it.isBlank() }?.let { jsonFormat.decodeFromString(CardDetail.TaxConfig.serializer(), it) }
}

/**
 * Room converter storing a whole SubscriptionPayment, nested Debug and Subscription included, as
 * one JSON string.
 */
object SubscriptionConverter {
    @TypeConverter
    fun toJson(payment: CardDetail.SubscriptionPayment?): String? =
        payment?.let { jsonFormat.encodeToString(CardDetail.SubscriptionPayment.serializer(), it) }

    @TypeConverter
    fun fromJson(string: String?): CardDetail.SubscriptionPayment? =
        string?.takeUnless { it.isBlank() }?.let { jsonFormat.decodeFromString(CardDetail.SubscriptionPayment.serializer(), it) }
}
