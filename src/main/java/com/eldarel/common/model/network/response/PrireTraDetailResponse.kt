/*
 * Holds a detail response that kotlinx.serialization decodes from JSON and that also implements
 * Parcelable by hand, so it can be passed through Android Parcels. The outer response wraps a
 * single Data, and its Parcel form is Data's form with nothing added. Data writes its ten strings
 * first, then the nested LandingPage, GiftcardRule, Subscription and CardInfo, then merchantName
 * and isLocked. Each nested object is written inline behind an int presence flag. Parcels carry no
 * field names, so every CREATOR must read values in exactly the order and width its writeToParcel
 * wrote them; changing one side alone shifts every later read.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Top-level wrapper. Parcelling goes straight through to Data, and unparcelling reads one Data
 * back with no flag, because data is non-nullable.
 */
@Serializable
data class PrireTraDetailResponse(
    val data: Data
):Parcelable{
    /**
     * Only id and categoryId must be present in JSON. When JSON omits categoryName it becomes the
     * literal text "null", not Kotlin null, so it stays non-nullable in Parcels too.
     */
    @Serializable
    data class Data(
        val id: String,
        val programId:String? = null,
        val programName: String? = null,
        val programType: String? = null,
        val customerBenefit:String? = null,
        val categoryId:String,
        val categoryName: String = "null",
        val iconUrl: String? = null,
        val imageUrl:String? = null,
        val status: String? = null,
        val landingPage: LandingPage? = null,
        val giftcardRule: GiftcardRule? = null,
        val subscription: Subscription? = null,
        val cardInfo: CardInfo? = null,
        val merchantName: String? = null,
        val isLocked: Boolean? = null,
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // Arguments are positional and must follow writeToParcel step for step. The
                    // three `!!` reads line up with id, categoryId and categoryName, which are
                    // non-nullable and so were written as non-null strings.
                    return Data(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else LandingPage.CREATOR.createFromParcel(parcel),
                        if(parcel.readInt() == 0) null else GiftcardRule.CREATOR.createFromParcel(parcel),
                        if(parcel.readInt() == 0) null else Subscription.CREATOR.createFromParcel(parcel),
                        if(parcel.readInt() == 0) null else CardInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                // Gives the Parcelable framework a typed array of nulls for it to fill; the size
                // comes from the caller unchanged.
                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }

        /**
         * Zero means the flattened content holds no file descriptors; all fields are strings,
         * numbers or nested plain objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is id, programId, programName, programType, customerBenefit, categoryId,
         * categoryName, iconUrl, imageUrl, status, then the flagged nested objects.
         * createFromParcel reads in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.id)
            parcel.writeString(this.programId)
            parcel.writeString(this.programName)
            parcel.writeString(this.programType)
            parcel.writeString(this.customerBenefit)
            parcel.writeString(this.categoryId)
            parcel.writeString(this.categoryName)
            parcel.writeString(this.iconUrl)
            parcel.writeString(this.imageUrl)
            parcel.writeString(this.status)

            // Presence flag: 0 means null and nothing else follows. 1 means the nested object's
            // own writeToParcel output follows inline, with no length prefix, so its CREATOR must
            // consume exactly what it wrote.
            if (this.landingPage == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.landingPage.writeToParcel(parcel, flags)
            }
            // Same flag scheme for giftcardRule, whose body holds seven flagged lists.
            if (this.giftcardRule == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.giftcardRule.writeToParcel(parcel, flags)
            }
            // Same flag scheme for subscription, whose body mixes strings with flagged numbers and
            // booleans.
            if (this.subscription == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.subscription.writeToParcel(parcel, flags)
            }


            // Same flag scheme for cardInfo, whose body is three strings.
            if (this.cardInfo == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.cardInfo.writeToParcel(parcel, flags)
            }

            // merchantName comes after all four nested objects on both sides, so moving it on only
            // one side would misread every later value.
            parcel.writeString(this.merchantName)

            // A nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
            // writes 1 then 0. The reader returns null on a first 0, otherwise true when the
            // second int is nonzero.
            if (this.isLocked == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (this.isLocked) 1 else 0)
            }
        }
    }

    /**
     * Three nullable strings. Parcel.writeString accepts null and readString returns it, so no
     * presence flags are needed here.
     */
    @Serializable
    data class LandingPage(
        val description: String? = null,
        val imageUrl: String? = null,
        val title: String? = null,
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LandingPage> = object : Parcelable.Creator<LandingPage> {
                // Reads description, imageUrl and title in the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): LandingPage {
                    return LandingPage(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LandingPage?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.description)
            parcel.writeString(this.imageUrl)
            parcel.writeString(this.title)

        }
    }

    /**
     * Seven optional Distributor lists, each parcelled with the same flag-size-items layout. A
     * null list and an empty list stay distinct.
     */
    @Serializable
    data class GiftcardRule(
        val activate: List<Distributor>? = null,
        val checkBalance: List<Distributor>? = null,
        val pointRedemption: List<Distributor>? = null,
        val redeem: List<Distributor>? = null,
        val topup: List<Distributor>? = null,
        val walletRedemption: List<Distributor>? = null,
        val walletTopup: List<Distributor>? = null,
    ):Parcelable{
        companion object {
            // Each list is a presence flag, then its size, then the distributors one after another
            @JvmField
            val CREATOR: Parcelable.Creator<GiftcardRule> = object : Parcelable.Creator<GiftcardRule> {
                // Example: activate holding two distributors consumes 1, 2, then six strings
                // (three per distributor). An empty list reads as 1, 0 and becomes an empty
                // ArrayList. The size read from the parcel both presizes the ArrayList and sets
                // the repeat count.
                override fun createFromParcel(parcel: Parcel): GiftcardRule {
                    return GiftcardRule(
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } },
                        if(parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Distributor>(size).also { list -> repeat(size) { list.add(Distributor.CREATOR.createFromParcel(parcel)) } } }
                    )
                }

                override fun newArray(size: Int): Array<GiftcardRule?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The seven blocks must run in constructor parameter order (activate, checkBalance,
         * pointRedemption, redeem, topup, walletRedemption, walletTopup), because the reader fills
         * the arguments positionally.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if(this.activate == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The size is written before the items so the reader knows how many Distributor
                // records to read; there are no separators between them.
                parcel.writeInt(this.activate.size)
                this.activate.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.checkBalance == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.checkBalance.size)
                this.checkBalance.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.pointRedemption == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.pointRedemption.size)
                this.pointRedemption.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.redeem == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.redeem.size)
                this.redeem.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.topup == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.topup.size)
                this.topup.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.walletRedemption == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.walletRedemption.size)
                this.walletRedemption.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }

            if(this.walletTopup == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this.walletTopup.size)
                this.walletTopup.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }
        }

        /**
         * A Distributor parcels as exactly three nullable strings, so each list item has a fixed
         * shape of three string reads.
         */
        @Serializable
        data class Distributor(
            val address: String? = null,
            val brand: String? = null,
            val id: String? = null,
        ):Parcelable{
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Distributor> = object : Parcelable.Creator<Distributor> {
                    // Reads address, brand and id in writeToParcel's order. The GiftcardRule
                    // reader calls this once per counted item.
                    override fun createFromParcel(parcel: Parcel): Distributor {
                        return Distributor(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Distributor?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(this.address)
                parcel.writeString(this.brand)
                parcel.writeString(this.id)
            }
        }
    }

    /**
     * Nullable Boolean, Int and Double fields cannot go through writeString, so each gets its own
     * int presence flag. The timestamps and price tags stay plain nullable strings.
     */
    @Serializable
    data class Subscription(
        val color: String? = null,
        val createdAt: String? = null,
        val deletedAt: String? = null,
        val description: String? = null,
        val id: String? = null,
        val imageUrl: String? = null,
        val isActive: Boolean? = null,
        val isDirectReward: Boolean? = null,
        val periodType: String? = null,
        val periodValue: Int? = null,
        val price: Double? = null,
        val priceTag1: String? = null,
        val priceTag2: String? = null,
        val savedPrice: String? = null,
        val updatedAt: String? = null,
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
                // Expected layout: six strings, two flagged booleans, periodType, a flagged Int, a
                // flagged Double, then four strings. This matches writeToParcel below.
                override fun createFromParcel(parcel: Parcel): Subscription {
                    return Subscription(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if(parcel.readInt() == 0) null else parcel.readInt(),
                        if(parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.color)
            parcel.writeString(this.createdAt)
            parcel.writeString(this.deletedAt)
            parcel.writeString(this.description)
            parcel.writeString(this.id)
            parcel.writeString(this.imageUrl)

            // Booleans use the same two-int scheme as Data.isLocked. Example: isActive false
            // writes 1, 0 and reads back as false, not null.
            if (this.isActive == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (this.isActive) 1 else 0)
            }
            if (this.isDirectReward == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (this.isDirectReward) 1 else 0)
            }

            parcel.writeString(this.periodType)

            // Example: periodValue 3 writes 1 then 3; null writes only 0, and the reader then
            // skips straight to price's flag.
            if (this.periodValue == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(this.periodValue)
            }
            // The flag is an int, but the value is written with writeDouble, so the reader must
            // use readDouble after a flag of 1. Example: price 9.5 writes 1 then 9.5.
            if (this.price == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeDouble(this.price)
            }

            // The last four strings close the record; nothing follows them inside Subscription.
            parcel.writeString(this.priceTag1)
            parcel.writeString(this.priceTag2)
            parcel.writeString(this.savedPrice)
            parcel.writeString(this.updatedAt)
        }
    }

    /**
     * Three nullable strings parcelled in declaration order, with null handled by writeString and
     * readString.
     */
    @Serializable
    data class CardInfo(
        val cardId: String? = null,
        val cardNo: String? = null,
        val walletId: String? = null,
    ):Parcelable{
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardInfo> = object : Parcelable.Creator<CardInfo> {
                // Reads cardId, cardNo and walletId in the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): CardInfo {
                    return CardInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CardInfo?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.cardId)
            parcel.writeString(this.cardNo)
            parcel.writeString(this.walletId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrireTraDetailResponse> = object : Parcelable.Creator<PrireTraDetailResponse> {
            // Reading starts directly with Data's first string, id, because the writer puts
            // nothing before it.
            override fun createFromParcel(parcel: Parcel): PrireTraDetailResponse {
                return PrireTraDetailResponse(
                    Data.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PrireTraDetailResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegating with the same flags keeps the outer and inner layouts identical, and the outer
     * CREATOR relies on this.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.data.writeToParcel(parcel, flags)
    }
}
