/*
 * Defines the kinds of row a search list can hold: a text header, a recent phone input entry, and
 * an item variant with a point-program flag; of these, only Variant can be written to a Parcel.
 */
package app.search3

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory

sealed class SearchItem {

    data class Header(val value: String) : SearchItem()
    data class Recent(val recent: PhoneInputHistory) : SearchItem()

    data class Variant(
        val variant: ItemDetail.Variant,
        val isPointProgram: Boolean
    ) : SearchItem(), Parcelable {
        /**
         * Reads fields in the order writeToParcel wrote them, variant first and then the flag; the
         * !! throws if the parcel holds null for the variant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Variant::class.java.classLoader)!!,
            parcel.readInt() != 0,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(variant, flags)
            // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
            parcel.writeInt(if (isPointProgram) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up this object under the name CREATOR to rebuild Variant instances from a
         * Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Variant> {
            override fun createFromParcel(parcel: Parcel): Variant {
                return Variant(parcel)
            }

            override fun newArray(size: Int): Array<Variant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
