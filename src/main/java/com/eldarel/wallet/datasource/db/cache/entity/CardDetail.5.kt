package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

data class CardDetail(
    val id: String,
) {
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
        /**
         * Field order here must match createFromParcel exactly, since a Parcel has no field names
         * and each read takes the next value in sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(address)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            parcel.writeString(coordinate)
            // A Parcel double cannot hold null, so a 0/1 presence flag goes first and the value is
            // written only when the flag is 1.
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
         * Both conditions are required. A program reporting active is not enough unless status is
         * exactly "active", which is case-sensitive.
         */
        fun isActive(): Boolean = subscriptionProgram?.isActive() == true && status == "active"
        /**
         * A null rewards list counts as nothing pending and gives false.
         */
        fun hasPendingRewards(): Boolean = isDailyReward == true && dailyRewards?.any { !it.claimed } == true
        fun isPendingRenewal(): Boolean {
            // True when the program exists, is not terminated and is active, but this subscription
            // is not active. A null program gives false.
            return subscriptionProgram?.isTerminated == false && !isActive() && subscriptionProgram.isActive()
        }

        override fun describeContents() = 0
        /**
         * Nested objects and the list each start with a 0/1 presence flag, so null and an empty
         * list come back apart. An empty list writes flag 1 and size 0.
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
                    val size = dailyRewards.size
                    this.writeInt(size)
                    for (i in 0 until size) {
                        dailyRewards[i].writeToParcel(this, flags)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardSubscription> = object : Parcelable.Creator<CardSubscription> {
                override fun createFromParcel(parcel: Parcel): CardSubscription {
                    return CardSubscription(
                        subscriptionNo = parcel.readString(),
                        startAt = parcel.readString(),
                        endAt = parcel.readString(),
                        status = parcel.readString(),
                        source = parcel.readString(),
                        isDailyReward = parcel.readInt() > 0,
                        payment = parcel.run {
                            // Any non-zero flag means present. The nested CREATOR reads on from
                            // the current position, so it must consume exactly what that type's
                            // writeToParcel wrote.
                            when (readInt()) {
                                0 -> null
                                else -> Payment.CREATOR.createFromParcel(parcel)
                            }
                        },
                        subscriptionProgram = parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> SubscriptionProgram.CREATOR.createFromParcel(parcel)
                            }
                        },
                        dailyRewards = parcel.run {
                            when (readInt()) {
                                0 -> null
                                else -> {
                                    // The count comes before the elements, matching the write
                                    // side. For example, 3 is followed by three DailyRewards
                                    // records.
                                    val len = this.readInt()
                                    val array = mutableListOf<DailyRewards>()
                                    for (i in 0 until len) {
                                        val model = DailyRewards.CREATOR.createFromParcel(this)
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
}
