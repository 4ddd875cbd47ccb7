/*
 * Models a voucher promo with its discount rules, decides whether a cart can use it, and carries
 * it between Android components as a hand-written Parcelable. DiscountType is a sealed hierarchy
 * with four fixed singletons and a catch-all class for any other server string. The eligibility
 * check combines the optional minimum transaction, minimum quantity and stock fields.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because the
 * parcel holds no field names.
 */
package app.voucher2

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.OrdersVoucherListResponse

data class VoucherPromo(
    val id: String?,
    val number: String,
    val merchantName: String?,
    val name: String?,
    val imageUrl: String?,
    val discountType: DiscountType?,
    val expiredAt: String?,
    val amount: Double?,
    val minTransaction: Double?,
    val minQuantity: Int?,
    val maxDiscount: Double?,
    val type: String?,
    val termCondition: String?,
    val quantity: Int?,
    val list: List<OrdersVoucherListResponse.VoucherList>,
) : Parcelable {
    /**
     * rawValue keeps the server string that each subtype was matched from.
     */
    sealed class DiscountType(private val rawValue: String) : Parcelable {

        object ShippingFeeDiscountType : DiscountType("SHIPPING_FEE_DISCOUNT") {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The singleton has no state, so a placeholder int is written only to give
                // createFromParcel a value to consume; writeParcelable records the class name
                // first, and that name alone selects which subtype comes back.
                parcel.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ShippingFeeDiscountType> {
                override fun createFromParcel(parcel: Parcel): ShippingFeeDiscountType {
                    // Consumes the placeholder and returns the same singleton, so identity checks
                    // such as isPercentage still work after unparceling.
                    parcel.readInt()
                    return ShippingFeeDiscountType
                }

                override fun newArray(size: Int): Array<ShippingFeeDiscountType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object PercentageDiscountType : DiscountType("PERCENTAGE") {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<PercentageDiscountType> {
                override fun createFromParcel(parcel: Parcel): PercentageDiscountType {
                    parcel.readInt()
                    return PercentageDiscountType
                }

                override fun newArray(size: Int): Array<PercentageDiscountType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object ValueDiscountType : DiscountType("VALUE") {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ValueDiscountType> {
                override fun createFromParcel(parcel: Parcel): ValueDiscountType {
                    parcel.readInt()
                    return ValueDiscountType
                }

                override fun newArray(size: Int): Array<ValueDiscountType?> {
                    return arrayOfNulls(size)
                }
            }
        }


        object FreeShippingFee : DiscountType("FREE_SHIPPING_FEE") {
            override fun describeContents() = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<FreeShippingFee> {
                override fun createFromParcel(parcel: Parcel): FreeShippingFee {
                    parcel.readInt()
                    return FreeShippingFee
                }

                override fun newArray(size: Int): Array<FreeShippingFee?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A plain class, not a data class, so two instances holding the same string are not equal
         * under ==; a null value gives an empty rawValue.
         */
        class CustomDiscountType(private val value: String?) : DiscountType(value ?: "") {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeString accepts null and readString returns it, so a null value survives the
                // round trip.
                parcel.writeString(value)
            }

            @Suppress("unused")
            companion object CREATOR : Parcelable.Creator<CustomDiscountType> {
                override fun createFromParcel(parcel: Parcel) =
                    CustomDiscountType(parcel.readString())

                override fun newArray(size: Int): Array<CustomDiscountType?> = arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Matching is case-sensitive: "PERCENTAGE" gives PercentageDiscountType, but
             * "percentage" gives CustomDiscountType("percentage"), and isPercentage is then false.
             */
            fun fromValue(value: String?): DiscountType? {
                if (value == null) return null

                return when (value) {
                    "SHIPPING_FEE_DISCOUNT" -> ShippingFeeDiscountType
                    "PERCENTAGE" -> PercentageDiscountType
                    "VALUE" -> ValueDiscountType
                    "FREE_SHIPPING_FEE" -> FreeShippingFee
                    else -> CustomDiscountType(value)
                }
            }
        }
    }

    val isPercentage: Boolean
        get() = discountType == DiscountType.PercentageDiscountType

    /**
     * A null type gives false, because Kotlin's String?.equals treats a null receiver as unequal
     * to a non-null string.
     */
    val isPromotion: Boolean
        get() = type.equals("promotion", ignoreCase = true)

    /**
     * A null limit counts as met, and a null quantity is treated as 1 so the voucher stays in
     * stock. Example: with minTransaction 50000, a total of 40000 fails and the method returns
     * true; with quantity 0 it returns true whatever the total is.
     */
    fun isNotEligible(totalTransaction: Double, itemQuantity: Int): Boolean {
        val isEligibleByMinTrx = minTransaction?.let { totalTransaction >= it } ?: true
        val isEligibleByMinQty = minQuantity?.let { itemQuantity >= it } ?: true
        val isStockAvailable = (quantity ?: 1) > 0

        return !(isEligibleByMinTrx && isEligibleByMinQty && isStockAvailable)
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel field by field; adding a
     * field means adding it at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
        parcel.writeString(merchantName)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // writeParcelable stores the subtype's class name before its data, and a null discountType
        // is written as a null marker.
        parcel.writeParcelable(discountType, flags)
        parcel.writeString(expiredAt)
        // Each nullable number is written as a flag, 0 for null and 1 for present, followed by the
        // value only when the flag is 1; the reader checks the flag before reading a value.
        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1); parcel.writeDouble(amount)
        }
        if (minTransaction == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1); parcel.writeDouble(minTransaction)
        }
        if (minQuantity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1); parcel.writeInt(minQuantity)
        }
        if (maxDiscount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1); parcel.writeDouble(maxDiscount)
        }
        parcel.writeString(type)
        parcel.writeString(termCondition)
        if (quantity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1); parcel.writeInt(quantity)
        }

        // Menulis list (Wajib parsable di VoucherList)
        parcel.writeInt(list.size)
        // Writing the size first tells the reader how many items to read back one by one.
        list.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<VoucherPromo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VoucherPromo {
            val id = parcel.readString()
            // The non-null assertion holds because writeToParcel always writes the non-null number
            // field here.
            val number = parcel.readString()!!
            val merchantName = parcel.readString()
            val name = parcel.readString()
            val imageUrl = parcel.readString()
            // VoucherPromo's class loader resolves the DiscountType subclass name that
            // writeParcelable stored.
            val discountType = parcel.readParcelable<DiscountType>(VoucherPromo::class.java.classLoader)
            val expiredAt = parcel.readString()
            val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val minTransaction = if (parcel.readInt() == 0) null else parcel.readDouble()
            val minQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val type = parcel.readString()
            val termCondition = parcel.readString()
            val quantity = if (parcel.readInt() == 0) null else parcel.readInt()

            val listSize = parcel.readInt()
            // Pre-sizing with the count that was read avoids regrowing the list; its elements are
            // nullable because readParcelable is declared to return a nullable value.
            val list = ArrayList<OrdersVoucherListResponse.VoucherList?>(listSize)
            for (i in 0 until listSize) {
                list.add(parcel.readParcelable<OrdersVoucherListResponse.VoucherList>(VoucherPromo::class.java.classLoader))
            }

            return VoucherPromo(
                id, number, merchantName, name, imageUrl, discountType,
                expiredAt, amount, minTransaction, minQuantity, maxDiscount, type,
                termCondition, quantity, list as List<OrdersVoucherListResponse.VoucherList>
            )
        }

        /**
         * Called by the framework when it needs a typed array for parceled arrays of VoucherPromo.
         */
        override fun newArray(size: Int): Array<VoucherPromo?> = arrayOfNulls(size)
    }
}
