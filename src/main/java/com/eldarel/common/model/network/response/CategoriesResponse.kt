/*
 * Category model that kotlinx serialization can decode and Android can pass between components as
 * a Parcelable with a hand-written parcel layout. writeToParcel and CREATOR must keep the same
 * field order: id, label, name, position.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CategoriesResponse(
    val id: String,
    val label: String? = null,
    val name: String? = null,
    val position: Int,
) : Parcelable {

    /**
     * Prefers label, falls back to name, and is null only when both are null.
     */
    fun getDisplayName(): String? = label ?: name

    fun matchesName(value: String): Boolean {
        // A null name gives false, never a match.
        return name?.equals(value, ignoreCase = true) == true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(name)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesResponse> = object : Parcelable.Creator<CategoriesResponse> {
            override fun createFromParcel(parcel: Parcel): CategoriesResponse {
                // Reads fields in write order; id was written from a non-null property, so the
                // assertion holds.
                return CategoriesResponse(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<CategoriesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
