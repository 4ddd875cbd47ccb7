/*
 * Builds the order-creation request body, which kotlinx.serialization turns into JSON and which
 * also travels through Android Parcels as a Parcelable. Each nested type writes its fields to a
 * Parcel in a fixed order, and its Creator reads them back in exactly that order, so both sides of
 * a type must change together. Nullable numbers and booleans are sent as an int presence flag
 * followed by the value, while strings rely on Parcel's own null handling. The outer request hands
 * its parcelling to the companion Parceler, which writes nested objects with writeParcelable and
 * writes customField as JSON text.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Top-level request. Only payment and items are required; the other sections default to null so
 * they can be left out when building a request in code or reading it from JSON. Constructor fields
 * therefore have two layouts: the JSON one driven by the annotations and the Parcel one in the
 * companion.
 */
@Serializable
data class CreateOrderRequest(
    val fee: OrderFeeRequest? = null,
    val recipient: Recipient? = null,
    val storeId: String? = null,
    val payment: Payment,
    val items: List<Item>,
    val shipping: Shipping? = null,
    val voucher: Voucher? = null,
    val additionalMetaData: AdditionalMetadata? = null,
    val customField: JsonObject? = null
) : PinInput, Parcelable {
    /**
     * Declared in the body rather than the constructor, and the companion's write does not include
     * it, so a request rebuilt from a Parcel starts with pin null.
     */
    override var pin: String? = null

    /**
     * Returns 0 because none of these types carry file descriptors; every nested type does the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * with(Companion) brings the Parceler's write extension into scope, so the field layout lives
     * only in the companion, next to the matching create.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(Companion) { this@CreateOrderRequest.write(dest, flags) }
    }

    /**
     * One ordered line. id, variantId and quantity are required, and the creator asserts that both
     * ids are non-null when it reads them back.
     */
    @Serializable
    data class Item(
        val id: String,
        val variantId: String,
        val phone: String? = null,
        val countryCode: String? = null,
        val quantity: Int,
        val customPrice: Double? = null,
        val customPriceConverted: Boolean? = null,
        val itemExecNumber: String? = null,
        val exchangeAmount: Int? = null,
        val catalogId: String? = null,
        val categoryId: String? = null,
        val notes: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order of fields here is the contract with ItemCreator; inserting a write anywhere
         * shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(variantId)
            dest.writeString(phone)
            dest.writeString(countryCode)
            dest.writeInt(quantity)
            // Parcel has no nullable Double, so a flag comes before the value: customPrice 12.5
            // writes 1 then 12.5, while null writes only 0 and the reader skips the double.
            if (customPrice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(customPrice)
            }
            // A present Boolean takes two ints: true becomes 1,1 and false becomes 1,0. Null is a
            // single 0, which keeps all three states distinct.
            if (customPriceConverted == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (customPriceConverted) 1 else 0)
            }
            dest.writeString(itemExecNumber)
            if (exchangeAmount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(exchangeAmount)
            }
            dest.writeString(catalogId)
            dest.writeString(categoryId)
            dest.writeString(notes)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
        }

        /**
         * Reads values as constructor arguments, which Kotlin evaluates left to right, so each
         * argument's position equals its read position.
         */
        class ItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item {
                return Item(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    when {
                        // The flag is consumed first, and the value is read only when the flag is
                        // nonzero, mirroring the writer.
                        source.readInt() == 0 -> null
                        else -> source.readDouble()
                    },
                    when {
                        source.readInt() == 0 -> null
                        else -> source.readInt() != 0
                    },
                    source.readString(),
                    when {
                        source.readInt() == 0 -> null
                        else -> source.readInt()
                    },
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires; every other newArray here works the same way.
             */
            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fee section with a single shipping amount. Because the field is non-null, it is parcelled as
     * one raw double with no flag.
     */
    @Serializable
    data class OrderFeeRequest(
        val shipping: Double
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(this.shipping)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OrderFeeRequest> = OrderFeeRequestCreator()
        }

        class OrderFeeRequestCreator : Parcelable.Creator<OrderFeeRequest> {
            override fun createFromParcel(source: Parcel): OrderFeeRequest {
                return OrderFeeRequest(source.readDouble())
            }

            override fun newArray(size: Int): Array<OrderFeeRequest?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Payment details. channelCode appears in JSON under the key channel_code, and every other
     * property uses its own name. type, walletType, cardNumber and cardPin have no defaults and
     * must be passed, though each may be null.
     */
    @Serializable
    data class Payment(
        val amount: Double? = null,
        val otherPayments: List<OtherPayments>? = null,
        val type: String?,
        val walletType: String?,
        val walletName: String? = null,
        val cardNumber: String?,
        val cardPin: String?,
        val channel: String? = null,
        @SerialName("channel_code") val channelCode: String? = null,
        val currency: String? = null,
        val deviceInfo: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * amount and otherPayments use presence flags; the remaining strings follow in declaration
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (amount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(amount)
            }

            // The list is written as a flag, then a count, then each element's two strings inline
            // with no class name, so PaymentCreator must read them through OtherPayments.CREATOR
            // directly. For example, two entries give 1, 2, type, channel, type, channel.
            if (otherPayments == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(otherPayments.size)
                otherPayments.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            dest.writeString(type)
            dest.writeString(walletType)
            dest.writeString(walletName)
            dest.writeString(cardNumber)
            dest.writeString(cardPin)
            dest.writeString(channel)
            dest.writeString(channelCode)
            dest.writeString(currency)
            dest.writeString(deviceInfo)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Payment> = PaymentCreator()
        }

        class PaymentCreator : Parcelable.Creator<Payment> {
            override fun createFromParcel(source: Parcel): Payment {
                return Payment(
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readDouble()
                    },
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // The count from writeToParcel bounds the loop and presizes the list. An
                        // empty list reads back as an empty list, while null reads back as null.
                        val length = source.readInt()
                        val list = ArrayList<OtherPayments>(length)
                        for (i in 0 until length) {
                            list.add(OtherPayments.CREATOR.createFromParcel(source))
                        }
                        list
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Secondary payment entry. Both strings are required and are asserted non-null on read.
         */
        @Serializable
        data class OtherPayments(
            val type: String,
            val channel: String
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeString(channel)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<OtherPayments> = OtherPaymentsCreator()
            }
            class OtherPaymentsCreator : Parcelable.Creator<OtherPayments> {
                override fun createFromParcel(source: Parcel): OtherPayments {
                    return OtherPayments(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<OtherPayments?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    /**
     * Delivery contact. cityId and areaId are serialized under CityId and AreaId, and only
     * firstName is non-null.
     */
    @Serializable
    data class Recipient(
        val firstName: String,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String?,
        @SerialName("CityId") val cityId: String?,
        @SerialName("AreaId") val areaId: String? = null,
        val address: String?,
        val postalCode: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(firstName)
            dest.writeString(lastName)
            dest.writeString(email)
            dest.writeString(phone)
            dest.writeString(cityId)
            dest.writeString(areaId)
            dest.writeString(address)
            dest.writeString(postalCode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recipient> = RecipientCreator()
        }

        class RecipientCreator : Parcelable.Creator<Recipient> {
            /**
             * Reads eight strings in the same order as writeToParcel; only the first is asserted
             * non-null.
             */
            override fun createFromParcel(source: Parcel): Recipient {
                return Recipient(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Recipient?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Shipping choice, with its own storeId separate from the top-level one. method, both
     * coordinates and storeId are non-null, while vendor, destinationAreaId and rateId may be
     * null.
     */
    @Serializable
    data class Shipping(
        val vendor: String?,
        val method: String,
        val originCoord: String,
        val destinationCoord: String,
        val destinationAreaId: String? = null,
        val storeId: String,
        val rateId: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(vendor)
            dest.writeString(method)
            dest.writeString(originCoord)
            dest.writeString(destinationCoord)
            dest.writeString(destinationAreaId)
            dest.writeString(storeId)
            dest.writeString(rateId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shipping> = ShippingCreator()
        }

        class ShippingCreator : Parcelable.Creator<Shipping> {
            /**
             * The non-null assertions fall on the second, third, fourth and sixth reads, matching
             * method, originCoord, destinationCoord and storeId.
             */
            override fun createFromParcel(source: Parcel): Shipping {
                return Shipping(
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Shipping?> {
                return arrayOfNulls(size)
            }

        }
    }


    /**
     * Voucher applied to the order; type and then code are written and read as two required
     * strings.
     */
    @Serializable
    data class Voucher(
        val type: String,
        val code: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Voucher> = VoucherCreator()
        }

        class VoucherCreator : Parcelable.Creator<Voucher> {
            override fun createFromParcel(source: Parcel): Voucher {
                return Voucher(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object : Parceler<CreateOrderRequest> {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderRequest> = CreateOrderRequestCreator()

        override fun create(parcel: Parcel): CreateOrderRequest {
            // readParcelable reads the class name that writeParcelable recorded, loads the class
            // with the given class loader and calls its CREATOR. A section written as null comes
            // back as null.
            val fee = parcel.readParcelable<OrderFeeRequest?>(
                OrderFeeRequest::class.java.classLoader
            )
            val recipient = parcel.readParcelable<Recipient?>(
                Recipient::class.java.classLoader
            )
            val storeId = parcel.readString()
            // Payment is non-null in the constructor, so a payment missing from the Parcel fails
            // here with a NullPointerException.
            val payment =
                parcel.readParcelable<Payment?>(Payment::class.java.classLoader)!!
            // readParcelableArray returns Array<Parcelable>, and the cast to List<Item> is
            // unchecked under erasure. The empty-list fallback therefore applies only when the
            // array itself reads back as null.
            @Suppress("UNCHECKED_CAST")
            val items = parcel.readParcelableArray(Item::class.java.classLoader)?.toList() as? List<Item>
                ?: listOf()
            val shipping =
                parcel.readParcelable<Shipping?>(Shipping::class.java.classLoader)
            val voucher =
                parcel.readParcelable<Voucher?>(Voucher::class.java.classLoader)
            val additionalMetaData =
                parcel.readParcelable<AdditionalMetadata?>(AdditionalMetadata::class.java.classLoader)
            // customField travels as its JSON text
            val customField = try {
                // A null customField is written as the text "null", which parses to JsonNull;
                // .jsonObject then throws IllegalArgumentException, and the catch turns it back
                // into null. Malformed text takes the same path, because kotlinx.serialization's
                // parse errors extend IllegalArgumentException.
                parcel.readString()?.let { jsonString ->
                    Json.parseToJsonElement(jsonString).jsonObject
                }
            } catch (iae: IllegalArgumentException) {
                // The stack trace is printed, and the request is still built with customField set
                // to null.
                iae.printStackTrace()
                null
            }

            return CreateOrderRequest(
                fee,
                recipient,
                storeId,
                payment,
                items,
                shipping,
                voucher,
                additionalMetaData,
                customField
            )
        }

        /**
         * Each nested section goes through writeParcelable, which records its class name before
         * its fields so that create can find the matching CREATOR.
         */
        override fun CreateOrderRequest.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(this.fee, flags)
            parcel.writeParcelable(this.recipient, flags)
            parcel.writeString(this.storeId)
            parcel.writeParcelable(this.payment, flags)
            // items is written as an array of Parcelables, each prefixed with its class name,
            // which readParcelableArray in create relies on.
            parcel.writeParcelableArray(this.items.toTypedArray(), flags)
            parcel.writeParcelable(this.shipping, flags)
            parcel.writeParcelable(this.voucher, flags)
            parcel.writeParcelable(this.additionalMetaData, flags)
            // toString on a JsonObject gives its JSON text, which create parses back. This is the
            // last field, so anything added later must be written and read after customField.
            parcel.writeString(this.customField.toString())
        }
    }

    /**
     * Creator form of the companion's create, exposed through CREATOR.
     */
    class CreateOrderRequestCreator : Parcelable.Creator<CreateOrderRequest> {
        override fun createFromParcel(source: Parcel): CreateOrderRequest {
            return CreateOrderRequest.create(source)
        }

        override fun newArray(size: Int): Array<CreateOrderRequest?> {
            return arrayOfNulls(size)
        }

    }
}
