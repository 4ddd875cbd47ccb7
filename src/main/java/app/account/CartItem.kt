/*
 * Holds one cart line in a form that can be passed between Android components as a Parcel, stored
 * by Room through the JSON stock converter, and turned into a CatalogItem for order and quota
 * rules. The constructor computes subtotal, priceTotal and isItem once by reading the price
 * getters, so a change to prices, quantity or itemType needs copy() to recompute them.
 * writeToParcel and CartItemCreator must keep the same field order. StockStatus is written inline
 * inside that stream through its own writer and creator.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable
import androidx.room.TypeConverter
import app.catalog.CatalogType
import app.di.module.jsonFormat
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.CatalogItem
import com.eldarel.wallet.common.catalog.model.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A cart line whose prices, quantity and weight drive the derived totals. Construction throws
 * IllegalStateException when customPrice, convertedPrice and fixedPrice are all null, because
 * priceTotal reads price during initialisation. Only constructor properties take part in equals,
 * hashCode and copy.
 */
data class CartItem(
    val mId: String?,
    val cardNumber: String,
    val itemId: String,
    val itemName: String?,
    val variantId: String,
    val categoryId: String,
    val categoryName: String?,
    val categoryType: Category.CategoryType,
    val storeId: String?,
    val itemIcon: String?,
    val variantName: String?,
    val singleVariant: Boolean? = null,
    val quantity: Int = 1,
    val fixedPrice: Double?,
    val customPrice: Double?,
    val convertedPrice: Double?,
    val allowedBalance: List<String>,
    val maxBuy: Int?,
    val weight: Double?,
    val catalogType: CatalogType = CatalogType.REDEEM,
    val isDigital: Boolean,
    val stock: StockStatus?,

    val shippingMethod: List<String>,

    val catalogCategoryId: String,
    val catalogId: String,

    val notes: String?,

    val itemType: Item.ItemType? = null,
    val gosendVendor: String?,
    val sicepatvendor: String?,

    val itemBrand: String? = null,


    ) : Parcelable {

    /**
     * Maps a category type to its value string and back through Category.parse; a null on either
     * side gives null without any call.
     */
    object CartItemEnums {
        fun toValue(type: Category.CategoryType?): String? {
            return type?.value
        }

        fun fromValue(string: String?): Category.CategoryType? {
            return string?.let { Category.parse(it) }
        }
    }

    /**
     * Stock snapshot for a line. The SerialName fixes the JSON type name used by the converter,
     * and the class is parcelled both on its own and inline inside a CartItem.
     */
    @Serializable
    @SerialName("com.eldarel.catalog.datasource.db.entity.CartItem.Stock")
    data class StockStatus(
        val owner: String?,
        val isLimited: Boolean?,
        val stockDisplay: Int?,
    ) : Parcelable {

        companion object {
            /**
             * Copies the three stock fields from a variant's stock; a null stock gives null.
             */
            fun fromVariant(stock: ItemDetail.Variant.Stock?): StockStatus? {
                return stock?.let {
                    StockStatus(
                        owner = it.owner,
                        isLimited = it.isLimited,
                        stockDisplay = it.stockDisplay
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<StockStatus> = StockCreator()
        }

        /**
         * Room converters that store the stock as a JSON string using the shared jsonFormat. Null
         * maps to null both ways, so an absent stock stays a null column.
         */
        object StockStatusEnums {
            @TypeConverter
            fun encode(model: StockStatus?): String? {
                return if (model != null) {
                    jsonFormat.encodeToString(serializer(), model)
                } else {
                    null
                }
            }

            @TypeConverter
            fun decode(string: String?): StockStatus? {
                return if (string != null) {
                    // A string that is not valid JSON for StockStatus makes decodeFromString throw
                    // rather than return null.
                    jsonFormat.decodeFromString(serializer(), string)
                } else {
                    null
                }
            }
        }

        class StockCreator : Parcelable.Creator<StockStatus> {
            override fun createFromParcel(parcel: Parcel): StockStatus {
                // Reads in writeToParcel's order. Each nullable field is a presence int, where 0
                // means null, followed by the value only when present. The flag is always read
                // first because the if condition is evaluated before the branch.
                return parcel.run {
                    StockStatus(
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<StockStatus?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * For example, owner "A", isLimited true and stockDisplay null are written as the string,
         * 1, 1, 0: a flag and value for isLimited, and a lone 0 flag for stockDisplay.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(owner)
                writeInt(if (isLimited == null) 0 else 1)
                if (isLimited != null) {
                    writeInt(if (isLimited) 1 else 0)
                }
                writeInt(if (stockDisplay == null) 0 else 1)
                if (stockDisplay != null) {
                    writeInt(stockDisplay)
                }
            }
        }

        override fun toString(): String {
            return "Stock(owner=$owner, isLimited=$isLimited, stockDisplay=$stockDisplay)"
        }
    }

    /**
     * Builds the order form of the line. Unlike catalogItem, which passes categoryType as is, this
     * routes the category type through its value string and Category.parse.
     */
    fun toOrderItem(): CatalogItem {
        return CatalogItem(
            variantId = variantId,
            quantity = quantity,
            categoryType = Category.parse(categoryType.value),
            allowedBalance = allowedBalance,
            itemType = itemType
        )
    }

    /**
     * Tags a unit price with the field it came from, so callers can tell a custom, converted or
     * fixed price apart.
     */
    sealed class Price(val value: Double) {
        class FixedPrice(value: Double) : Price(value)
        class CustomPrice(value: Double) : Price(value)
        class ConvertedPrice(value: Double) : Price(value)
    }

    /**
     * Both totals are computed once at construction, not on access, and they use different rules.
     * With custom null, converted 50.0, fixed 40.0 and quantity 2, subtotal is 80.0 because
     * unitPrice skips convertedPrice, while priceTotal is 100.0 from the converted price.
     */
    val subtotal = unitPrice * quantity
    val priceTotal = price.value * quantity

    /**
     * Custom price if set, else fixed price, else zero.
     */
    val unitPrice: Double
        get() = customPrice ?: fixedPrice ?: 0.0

    /**
     * First defined of custom, converted and fixed price.
     */
    val price: Price
        get() = if (customPrice != null) {
            Price.CustomPrice(value = customPrice)
        } else if (convertedPrice != null) {
            Price.ConvertedPrice(value = convertedPrice)
        } else if (fixedPrice != null) {
            Price.FixedPrice(value = fixedPrice)
        } else {
            // Reached only when all three prices are null. Because priceTotal calls this getter
            // during construction, such a CartItem cannot be built.
            error("price must defined")
        }

    /**
     * False when itemType is null as well as for any other type; fixed at construction.
     */
    val isItem = itemType == Item.ItemType.ITEM

    /**
     * The line as the quota and payment-type rules read it.
     */
    val catalogItem: CatalogItem
        get() = CatalogItem(variantId, quantity, categoryType, allowedBalance, itemType)

    /**
     * A missing weight counts as zero; quantity 3 with weight 0.5 gives 1.5.
     */
    val totalWeight: Double
        get() = quantity * (weight ?: 0.0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format read by CartItemCreator. Adding, removing or
     * reordering a write without the matching read shifts every later value. Derived properties
     * are not written, since the constructor recomputes them on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mId)
        dest.writeString(cardNumber)
        dest.writeString(itemId)
        dest.writeString(itemName)
        dest.writeString(variantId)
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        // Written by enum name, not by value, so the reader must use valueOf rather than
        // Category.parse.
        dest.writeString(categoryType.name)
        dest.writeString(storeId)
        dest.writeString(itemIcon)
        dest.writeString(variantName)
        dest.writeInt(if (singleVariant == null) 0 else 1)
        if (singleVariant != null) {
            dest.writeInt(if (singleVariant) 1 else 0)
        }
        dest.writeInt(quantity)
        dest.writeInt(if (fixedPrice == null) 0 else 1)
        if (fixedPrice != null) {
            dest.writeDouble(fixedPrice)
        }
        dest.writeInt(if (customPrice == null) 0 else 1)
        if (customPrice != null) {
            dest.writeDouble(customPrice)
        }
        dest.writeInt(if (convertedPrice == null) 0 else 1)
        if (convertedPrice != null) {
            dest.writeDouble(convertedPrice)
        }
        dest.writeStringList(allowedBalance)
        dest.writeInt(if (maxBuy == null) 0 else 1)
        if (maxBuy != null) {
            dest.writeInt(maxBuy)
        }
        dest.writeInt(if (weight == null) 0 else 1)
        if (weight != null) {
            dest.writeDouble(weight)
        }
        dest.writeParcelable(catalogType, flags)
        dest.writeInt(if (isDigital) 1 else 0)
        dest.writeInt(if (stock == null) 0 else 1)
        if (stock != null) {
            // Written inline without a class name, which is why the reader calls
            // StockStatus.CREATOR directly instead of readParcelable.
            stock.writeToParcel(dest, flags)
        }
        dest.writeStringList(shippingMethod)
        dest.writeString(catalogCategoryId)
        dest.writeString(catalogId)
        dest.writeString(notes)
        dest.writeInt(if (itemType == null) 0 else 1)
        if (itemType != null) {
            dest.writeString(itemType.name)
        }
        dest.writeString(gosendVendor)
        dest.writeString(sicepatvendor)
        dest.writeString(itemBrand)
    }

    /**
     * Lists only constructor properties; subtotal, priceTotal, price and the other derived values
     * do not appear.
     */
    override fun toString(): String {
        return "CartItem(mId=$mId, cardNumber=$cardNumber, itemId=$itemId, itemName=$itemName, variantId=$variantId, categoryId=$categoryId, categoryName=$categoryName, categoryType=$categoryType, storeId=$storeId, itemIcon=$itemIcon, variantName=$variantName, singleVariant=$singleVariant, quantity=$quantity, fixedPrice=$fixedPrice, customPrice=$customPrice, convertedPrice=$convertedPrice, allowedBalance=$allowedBalance, maxBuy=$maxBuy, weight=$weight, catalogType=$catalogType, isDigital=$isDigital, stock=$stock, shippingMethod=$shippingMethod, catalogCategoryId=$catalogCategoryId, catalogId=$catalogId, notes=$notes, itemType=$itemType, gosendVendor=$gosendVendor, sicepatvendor=$sicepatvendor, itemBrand=$itemBrand)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = CartItemCreator()
    }

    class CartItemCreator : Parcelable.Creator<CartItem> {
        /**
         * Non-null properties are read with !!, so a parcel holding null in one of those slots
         * throws NullPointerException. The same applies to an unknown enum name, which makes
         * valueOf throw. catalogType is resolved with CartItem's class loader.
         */
        override fun createFromParcel(parcel: Parcel): CartItem {
            return parcel.run {
                CartItem(
                    mId = readString(),
                    cardNumber = readString()!!,
                    itemId = readString()!!,
                    itemName = readString(),
                    variantId = readString()!!,
                    categoryId = readString()!!,
                    categoryName = readString(),
                    categoryType = Category.CategoryType.valueOf(readString()!!),
                    storeId = readString(),
                    itemIcon = readString(),
                    variantName = readString(),
                    singleVariant = if (readInt() == 0) null else readInt() != 0,
                    quantity = readInt(),
                    fixedPrice = if (readInt() == 0) null else readDouble(),
                    customPrice = if (readInt() == 0) null else readDouble(),
                    convertedPrice = if (readInt() == 0) null else readDouble(),
                    allowedBalance = createStringArrayList()!!,
                    maxBuy = if (readInt() == 0) null else readInt(),
                    weight = if (readInt() == 0) null else readDouble(),
                    catalogType = readParcelable<CatalogType>(CartItem::class.java.classLoader)!!,
                    isDigital = readInt() != 0,
                    stock = if (readInt() == 0) null else StockStatus.CREATOR.createFromParcel(parcel),
                    shippingMethod = createStringArrayList()!!,
                    catalogCategoryId = readString()!!,
                    catalogId = readString()!!,
                    notes = readString(),
                    itemType = if (readInt() == 0) null else Item.ItemType.valueOf(readString()!!),
                    gosendVendor = readString(),
                    sicepatvendor = readString(),
                    itemBrand = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
