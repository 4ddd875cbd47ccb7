/*
 * Carries the identifiers for an item detail lookup and lets them travel through an Android
 * Parcel, writing the four fields in declaration order and reading them back in that same order.
 */
package app.detail

import android.os.Parcel
import android.os.Parcelable

data class ItemDetailRequest(
    val itemId: String,
    val catalogId: String,
    val categoryId: String,
    val itemType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(catalogId)
        parcel.writeString(categoryId)
        parcel.writeString(itemType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemDetailRequest> {
        /**
         * Reads must follow the write order above; the first three strings are asserted non-null,
         * so a parcel lacking them throws, while itemType may return as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ItemDetailRequest(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()
            )

        override fun newArray(size: Int): Array<ItemDetailRequest?> = arrayOfNulls(size)
    }
}
