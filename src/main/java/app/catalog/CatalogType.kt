package app.catalog

import android.os.Parcel
import android.os.Parcelable
import java.util.NoSuchElementException

/**
 * Catalog kinds, each tied to a server string, made Parcelable by hand. writeToParcel stores the
 * constant's name, and CREATOR rebuilds it with valueOf. fromString matches the server string,
 * ignoring case.
 */
enum class CatalogType(val string: String) : Parcelable {
    BUY("buyCatalog"),
    REDEEM("rewardCatalog"),
    DEFAULT("default");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is written, not the server string, because createFromParcel reads it
        // back with valueOf.
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<CatalogType> {
        override fun createFromParcel(parcel: Parcel): CatalogType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CatalogType?> {
            return arrayOfNulls(size)
        }

        // Unknown values fall back to REDEEM
        fun fromString(string: String?): CatalogType {
            return try {
                // Case-insensitive match on the server string; e.g. "BUYCATALOG" gives BUY, while
                // null matches nothing and lands in the catch.
                values().first { string.equals(it.string, true) }
            } catch (e: NoSuchElementException) {
                REDEEM
            }
        }
    }
}
