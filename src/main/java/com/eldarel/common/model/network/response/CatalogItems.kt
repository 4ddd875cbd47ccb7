/*
 * Holds a catalog item as decoded from JSON by kotlinx.serialization, and lets it be passed
 * between Android components through hand-written Parcelable code. The nested types
 * ItemStoreAvailability, Merchant (with its Currency), Variant and Vendor each write their own
 * fields. The outer writeToParcel calls theirs inline, so nested fields sit in the same parcel
 * stream as the outer ones. Nullable primitives and nested objects are written as a presence int
 * (0 absent, 1 present), followed by the value only when present. Every CREATOR must read the same
 * fields in the same order as its writeToParcel, or all later reads fall out of step.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only catalogId, categoryId and id are required. Every other property defaults to null, so JSON
 * without those keys still decodes.
 */
@Serializable
data class CatalogItems(
    val active: Boolean? = null,
    val catalogId: String,
    val categoryId: String,
    val categoryName: String? = null,
    val id: String,
    val imageUrl: String? = null,
    val inStock: Boolean? = null,
    val isDigital: Boolean? = null,
    val isLimited: Boolean? = null,
    val itemStoreAvailability: ItemStoreAvailability? = null,
    val itemType: String? = null,
    val limitQty: Int? = null,
    val merchant: Merchant? = null,
    val name: String? = null,
    val prefix: String? = null,
    val price: Double? = null,
    val variants: List<Variant>? = null,
    val vendor: Vendor? = null
): Parcelable {
    @Serializable
    data class ItemStoreAvailability(
        val assignedStoreIds: List<String?>? = null,
        val availableOnAllStores: Boolean? = null,
        val disabledStoreIds: List<String>? = null,
        val enabledStoreIds: List<String?>? = null
    ) : Parcelable {
        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeStringList handles a null list, and createStringArrayList reads it back as
            // null. Null elements inside the list are kept.
            parcel.writeStringList(assignedStoreIds)
            // For availableOnAllStores, false writes 1 then 0, true writes 1 then 1, and null
            // writes only 0.
            parcel.writeInt(if (availableOnAllStores == null) 0 else 1)
            if (availableOnAllStores != null) parcel.writeInt(if (availableOnAllStores) 1 else 0)
            parcel.writeStringList(disabledStoreIds)
            parcel.writeStringList(enabledStoreIds)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemStoreAvailability> = object : Parcelable.Creator<ItemStoreAvailability> {
                override fun createFromParcel(parcel: Parcel): ItemStoreAvailability {
                    // The arguments are evaluated in order, matching the write order. The second
                    // readInt for availableOnAllStores runs only when the presence int is nonzero,
                    // so a null consumes one int and a value consumes two.
                    return ItemStoreAvailability(
                        assignedStoreIds = parcel.createStringArrayList(),
                        availableOnAllStores = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        disabledStoreIds = parcel.createStringArrayList(),
                        enabledStoreIds = parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<ItemStoreAvailability?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    @Serializable
    data class Merchant(
        val brand: String? = null,
        val countryCode: String? = null,
        val countryName: String? = null,
        val currency: Currency? = null,
        val id: String? = null,
        val mId: String? = null
    ) : Parcelable {
        /**
         * Returning 0 declares that no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brand)
            parcel.writeString(countryCode)
            parcel.writeString(countryName)
            // After a 1, Currency writes its fields directly into this stream: code, a digits
            // flag, the digits if present, then symbol. Merchant's CREATOR hands the parcel to
            // Currency.CREATOR at this exact point.
            parcel.writeInt(if (currency == null) 0 else 1)
            currency?.writeToParcel(parcel, flags)
            parcel.writeString(id)
            parcel.writeString(mId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Merchant> = object : Parcelable.Creator<Merchant> {
                override fun createFromParcel(parcel: Parcel): Merchant {
                    // This read order must match the write order: brand, countryCode, countryName,
                    // the currency flag and fields, id, mId.
                    return Merchant(
                        brand = parcel.readString(),
                        countryCode = parcel.readString(),
                        countryName = parcel.readString(),
                        currency = if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                        id = parcel.readString(),
                        mId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Merchant?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * decimalDigits is filled from the JSON key decimal_digits.
         */
        @Serializable
        data class Currency(
            val code: String? = null,
            @SerialName("decimal_digits")
            val decimalDigits: Int? = null,
            val symbol: String? = null
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)

                // For example, decimalDigits 2 writes 1 then 2, while null writes a single 0.
                parcel.writeInt(if (decimalDigits == null) 0 else 1)
                if (decimalDigits != null) parcel.writeInt(decimalDigits)

                parcel.writeString(symbol)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
                    override fun createFromParcel(parcel: Parcel): Currency {
                        // Reads code, then the digits flag, then the digits only when the flag is
                        // nonzero, then symbol, in the order writeToParcel used.
                        return Currency(
                            code = parcel.readString(),
                            decimalDigits = if (parcel.readInt() == 0) null else parcel.readInt(),
                            symbol = parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Currency?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    @Serializable
    data class Variant(
        val description: String? = null,
        val id: String? = null,
        val image: String? = null,
        val name: String? = null,
        val price: Double? = null,
        val valueType: String? = null,
        val minPrice: Double? = null,
        val convertedPrice: Double? = null
    ) : Parcelable {
        /**
         * This is computed once at construction by a case-insensitive match of valueType, so
         * "CustomValue" gives true and a null valueType gives false. It is not parceled. CREATOR
         * builds a new Variant from valueType, which recomputes it. Because it sits outside the
         * constructor, it takes no part in the data class equals or copy.
         */
        val isCustomValue: Boolean = valueType?.equals("customValue", true) ?: false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(id)
            parcel.writeString(image)
            parcel.writeString(name)
            // Each of the three Double fields (price, minPrice, convertedPrice) gets its own
            // presence int. A Variant with only price 9.5 writes 1, 9.5, valueType, then 0 and 0.
            parcel.writeInt(if (price == null) 0 else 1)
            if (price != null) parcel.writeDouble(price)
            parcel.writeString(valueType)
            parcel.writeInt(if (minPrice == null) 0 else 1)
            if (minPrice != null) parcel.writeDouble(minPrice)
            parcel.writeInt(if (convertedPrice == null) 0 else 1)
            if (convertedPrice != null) parcel.writeDouble(convertedPrice)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Variant> = object : Parcelable.Creator<Variant> {
                override fun createFromParcel(parcel: Parcel): Variant {
                    // The reads mirror writeToParcel field by field. Each nullable Double reads
                    // its flag first and reads a double only after a nonzero flag.
                    return Variant(
                        description = parcel.readString(),
                        id = parcel.readString(),
                        image = parcel.readString(),
                        name = parcel.readString(),
                        price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        valueType = parcel.readString(),
                        minPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        convertedPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<Variant?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class Vendor(
        val name: String? = null,
        val vendorType: String? = null,
        @SerialName("integrationProcess")
        val integrationType: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * All three fields are strings, and writeString records null itself, so no presence ints
         * are written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(vendorType)
            parcel.writeString(integrationType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Vendor> = object : Parcelable.Creator<Vendor> {
                override fun createFromParcel(parcel: Parcel): Vendor {
                    // Reads the three strings back in the order name, vendorType, integrationType.
                    return Vendor(
                        name = parcel.readString(),
                        vendorType = parcel.readString(),
                        integrationType = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Vendor?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in constructor order. Each nullable Boolean becomes a presence int
     * followed by 1 or 0, and each nullable nested object becomes a presence int followed by its
     * own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active == null) 0 else 1)
        if (active != null) parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(catalogId)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (inStock == null) 0 else 1)
        if (inStock != null) parcel.writeInt(if (inStock) 1 else 0)
        parcel.writeInt(if (isDigital == null) 0 else 1)
        if (isDigital != null) parcel.writeInt(if (isDigital) 1 else 0)
        parcel.writeInt(if (isLimited == null) 0 else 1)
        if (isLimited != null) parcel.writeInt(if (isLimited) 1 else 0)
        // ItemStoreAvailability's fields follow the 1 directly. CREATOR reads them through
        // ItemStoreAvailability.CREATOR at the same position.
        parcel.writeInt(if (itemStoreAvailability == null) 0 else 1)
        itemStoreAvailability?.writeToParcel(parcel, flags)
        parcel.writeString(itemType)
        parcel.writeInt(if (limitQty == null) 0 else 1)
        if (limitQty != null) parcel.writeInt(limitQty)
        // When present, the merchant's fields, including its nested Currency, are written here
        // inline.
        parcel.writeInt(if (merchant == null) 0 else 1)
        merchant?.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(prefix)
        parcel.writeInt(if (price == null) 0 else 1)
        if (price != null) parcel.writeDouble(price)
        // Variants are written as a presence int, then a count, then each variant's fields back to
        // back, with no per-element flag. Two variants give 1, 2, then all of A's fields, then all
        // of B's. An empty list gives 1, 0 and reads back as an empty list rather than null.
        parcel.writeInt(if (variants == null) 0 else 1)
        if (variants != null) parcel.writeInt(variants.size)
        variants?.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Vendor is the last block in the stream. Any new field has to be written and read at the
        // same position on both sides.
        parcel.writeInt(if (vendor == null) 0 else 1)
        vendor?.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogItems> = object : Parcelable.Creator<CatalogItems> {
            // The !! on catalogId, categoryId and id throws NullPointerException if the parcel
            // holds null at those positions. writeToParcel never writes null there, because those
            // properties are non-null.
            override fun createFromParcel(parcel: Parcel): CatalogItems {
                return CatalogItems(
                    active = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    catalogId = parcel.readString()!!,
                    categoryId = parcel.readString()!!,
                    categoryName = parcel.readString(),
                    id = parcel.readString()!!,
                    imageUrl = parcel.readString(),
                    inStock = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isDigital = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isLimited = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    itemStoreAvailability = if (parcel.readInt() == 0) null else {
                        ItemStoreAvailability.CREATOR.createFromParcel(parcel)
                    },
                    itemType = parcel.readString(),
                    limitQty = if (parcel.readInt() == 0) null else parcel.readInt(),
                    merchant = if (parcel.readInt() == 0) null else {
                        Merchant.CREATOR.createFromParcel(parcel)
                    },
                    name = parcel.readString(),
                    prefix = parcel.readString(),
                    price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    variants = if (parcel.readInt() == 0) null else {
                        // The count read here sizes the ArrayList. The loop then reads exactly
                        // that many variants, so the stream is positioned at the vendor flag when
                        // the loop ends.
                        parcel.readInt().let {
                            val list = ArrayList<Variant>(it)
                            for(i in 0 until it) {
                                list.add(Variant.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    },
                    vendor = if (parcel.readInt() == 0) null else {
                        Vendor.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // newArray returns an array of nulls of the requested size, for the Parcelable
            // framework to fill.
            override fun newArray(size: Int): Array<CatalogItems?> {
                return arrayOfNulls(size)
            }
        }
    }
}
