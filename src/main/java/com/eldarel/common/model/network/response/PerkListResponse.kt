/*
 * Holds one perk record that can be decoded from JSON and also passed between Android components
 * in a Parcel. The creator must read fields in exactly the order writeToParcel writes them. The
 * nullable list and Boolean are preceded by an int presence flag, while strings use writeString's
 * own null handling.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class PerkListResponse(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val expiredDate: String? = null,
    val levels: List<PerkLevelResponse>? = null,
    val type: String? = null,
    val isUserEligible: Boolean? = null,
    val surveyType: String? = null,
    val code: String? = null,
    val hdImageUrl: String? = null,
    val sdImageUrl: String? = null,
    val howItWorksDescription: String? = null,
    val bottomDescription: String? = null,
) : Parcelable {
    class PerkListCreator : Parcelable.Creator<PerkListResponse> {
        override fun createFromParcel(parcel: Parcel): PerkListResponse {
            val id = parcel.readString()
            val name = parcel.readString()
            val imageUrl = parcel.readString()
            val expiredDate = parcel.readString()
            // Null marker, then size and items
            val levels = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PerkLevelResponse>(size)
                var index = 0
                while (index != size) {
                    // This reader must match how PerkLevelResponse.writeToParcel lays out each
                    // item in the loop below.
                    list.add(parcelableCreator<PerkLevelResponse>().createFromParcel(parcel))
                    index++
                }
                list
            }
            val type = parcel.readString()
            // A flag of 0 yields null without reading a second int. Otherwise the next int decodes
            // as nonzero-is-true, e.g. 1 then 0 gives false.
            val isUserEligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val surveyType = parcel.readString()
            // Kotlin evaluates arguments left to right, so the five trailing reads fill code
            // through bottomDescription in the same order as the final five writes.
            return PerkListResponse(id, name, imageUrl, expiredDate, levels, type, isUserEligible, surveyType,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PerkListResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(name)
        writeString(imageUrl)
        writeString(expiredDate)
        if (levels == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(levels.size)
            levels.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        writeString(type)
        if (isUserEligible == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isUserEligible) 1 else 0)
        }
        writeString(surveyType)
        writeString(code)
        writeString(hdImageUrl)
        writeString(sdImageUrl)
        writeString(howItWorksDescription)
        writeString(bottomDescription)
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field when it unparcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PerkListResponse> = PerkListCreator()
    }
}
