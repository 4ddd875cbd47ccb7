/*
 * Models the response to a member-existence check: a nullable list of possibly-null cards plus an
 * optional customer. It is decodable by kotlinx.serialization and can be passed between Android
 * components through a Parcel. Each nested type writes its fields to the Parcel in a fixed order,
 * and its CREATOR reads them back in exactly that order, so writer and reader must change
 * together. Nullable numbers, booleans, nested objects and lists are preceded by an int flag, 0
 * for null and 1 for present, while strings rely on Parcel's own null handling. The outer writer
 * delegates to the Card and Customer writers, and Card delegates to Balance and Wallet, so one
 * parcel holds the whole tree in depth-first order.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CheckExistingMemberResponse(
    val cards: List<Card?>? = null,
    val customer: Customer? = null
) : Parcelable {
    @Serializable
    data class Customer(
        val name: String? = null,
        val phone: String? = null
    ) : Parcelable {
        /**
         * Reads name and then phone, the order writeToParcel writes them; swapping either side
         * would silently exchange the two values rather than fail.
         */
        companion object CREATOR : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                return Customer(
                    name = parcel.readString(),
                    phone = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor; the nested types return 0 for the
         * same reason.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(phone)
        }
    }

    @Serializable
    data class Card(
        val no: String? = null,
        val programName: String? = null,
        val status: String? = null,
        val imageUrl: String? = null,
        val balance: Balance? = null,
        val wallets: List<Wallet>? = null
    ) : Parcelable {
        @Serializable
        data class Balance(
            val convertedAmount: Double? = null,
            val name: String? = null
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Balance> {
                override fun createFromParcel(parcel: Parcel): Balance {
                    // The presence flag must be read before readDouble. For convertedAmount 12.5
                    // the parcel holds int 1, double 12.5, then name; for null it holds only int
                    // 0, then name.
                    return Balance(
                        convertedAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        name = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (convertedAmount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(convertedAmount)
                }
                parcel.writeString(name)
            }
        }

        @Serializable
        data class Wallet(
            val walletName: String? = null,
            val amount: Double? = null,
            val balance: Double? = null,
            val unitType: String? = null,
            val isStamp: Boolean? = null
        ) : Parcelable {
            companion object CREATOR : Parcelable.Creator<Wallet> {
                override fun createFromParcel(parcel: Parcel): Wallet {
                    // Reads fields in the order walletName, amount, balance, unitType, isStamp.
                    // isStamp takes two ints, a presence flag and then the value, so true arrives
                    // as 1,1, false as 1,0 and null as a single 0.
                    return Wallet(
                        walletName = parcel.readString(),
                        amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        balance = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        unitType = parcel.readString(),
                        isStamp = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each nullable Double or Boolean gets a 0/1 flag first, so a null writes no value and
             * the reader stays aligned.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(walletName)
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(amount)
                }
                if (balance == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(balance)
                }
                parcel.writeString(unitType)
                if (isStamp == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isStamp) 1 else 0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                // Balance and wallets each start with a presence flag. The wallet list is read as
                // flag, count, then that many Wallet records, with no per-element flag, because
                // the list type holds only non-null Wallets.
                return Card(
                    no = parcel.readString(),
                    programName = parcel.readString(),
                    status = parcel.readString(),
                    imageUrl = parcel.readString(),
                    balance = if (parcel.readInt() == 0) null else Balance.createFromParcel(parcel),
                    wallets = if (parcel.readInt() == 0) null
                    else {
                        // A count of 0 gives an empty list, which differs from a null list (flag
                        // 0) and survives the round trip as empty.
                        val walletSize = parcel.readInt()
                        val walletArrayList = ArrayList<Wallet>(walletSize)
                        repeat(walletSize) {
                            walletArrayList.add(Wallet.createFromParcel(parcel))
                        }

                        walletArrayList
                    }
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(no)
            parcel.writeString(programName)
            parcel.writeString(status)
            parcel.writeString(imageUrl)
            if (balance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Balance is written inline after its flag, so Balance.createFromParcel continues
                // from the same parcel position.
                balance.writeToParcel(parcel, flags)
            }
            if (wallets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so that the reader's repeat loop knows how
                // many Wallet records to consume.
                parcel.writeInt(wallets.size)
                wallets.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckExistingMemberResponse> {
        override fun createFromParcel(parcel: Parcel): CheckExistingMemberResponse {
            return CheckExistingMemberResponse(
                cards = if (parcel.readInt() == 0) null else {
                    // The card list is laid out as flag, size, then for each element its own flag
                    // followed by a Card record. For example, [cardA, null] is written as 1, 2, 1,
                    // cardA's fields, 0.
                    val cardArraySize = parcel.readInt()
                    val cardArrayList = ArrayList<Card?>(cardArraySize)

                    repeat(cardArraySize) {
                        cardArrayList.add(
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                Card.createFromParcel(parcel)
                            }
                        )
                    }

                    cardArrayList
                },
                customer = if (parcel.readInt() == 0) null else Customer.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CheckExistingMemberResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cards.size)
            // Each element gets its own flag because the list type allows null entries, unlike the
            // wallet list inside Card.
            cards.forEach { card ->
                if (card == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    card.writeToParcel(parcel, flags)
                }
            }
        }
        // The customer is written after the entire card list, which matches the reader, which
        // parses the customer last.
        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customer.writeToParcel(parcel, flags)
        }
    }
}
