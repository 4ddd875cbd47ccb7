/*
 * Holds one perk for a card, built from a network PerkListResponse and tagged with the card,
 * category and page it came from. It is kotlinx-serializable and also hand-written as Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * with a presence int before the nullable Boolean and the list. Companion helpers classify perk
 * type strings and test whether a level id appears in a level list.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.PerkLevelResponse
import com.eldarel.common.model.network.response.PerkListResponse
import kotlinx.serialization.Serializable

@Serializable
data class Perk(
    val id: String,
    val cardId: String,
    val categoryId: String? = null,
    var expiredDate: String? = null,
    var imageUrl: String? = null,
    var isUserEligible: Boolean? = null,
    var levels: List<PerkLevelResponse>? = null,
    var name: String? = null,
    var surveyType: String? = null,
    var type: String? = null,
    var page: Int
) : Parcelable {

    /**
     * Copies the response fields as they are. A null response id becomes "-1", so every perk
     * without an id shares that id.
     */
    constructor(
        cardId: String,
        categoryId: String?,
        page: Int,
        perkListResponse: PerkListResponse
    ) : this(
        id = perkListResponse.id ?: "-1",
        cardId = cardId,
        categoryId = categoryId,
        expiredDate = perkListResponse.expiredDate,
        imageUrl = perkListResponse.imageUrl,
        isUserEligible = perkListResponse.isUserEligible,
        levels = perkListResponse.levels,
        name = perkListResponse.name,
        surveyType = perkListResponse.surveyType,
        type = perkListResponse.type,
        page = page
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardId)
        parcel.writeString(categoryId)
        parcel.writeString(expiredDate)
        parcel.writeString(imageUrl)
        // The local copy of the mutable property lets the null check smart-cast it.
        val isUserEligible = isUserEligible
        // A null value is written as a single 0. A non-null value is written as 1 and then the
        // value, so false is written as 1, 0 and true as 1, 1.
        if (isUserEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserEligible) 1 else 0)
        }
        val levels = levels
        // The list is written as a presence flag, then its size, then each element. For example,
        // two levels are written as 1, 2, element, element.
        if (levels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levels.size)
            for (perkLevelResponse in levels) {
                parcel.writeParcelable(perkLevelResponse, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(surveyType)
        parcel.writeString(type)
        parcel.writeInt(page)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Perk> = object : Parcelable.Creator<Perk> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Perk {
                // Fields must be read in the order writeToParcel wrote them. A change on one side
                // without the same change on the other shifts every later read.
                val id: String? = parcel.readString()
                val cardId: String? = parcel.readString()
                val categoryId: String? = parcel.readString()
                val expiredDate: String? = parcel.readString()
                val imageUrl: String? = parcel.readString()
                // The first int is the presence flag, and the second int is read only when the
                // flag is non-zero.
                val isUserEligible: Boolean? = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
                var levels: ArrayList<PerkLevelResponse?>? = null
                // The size read here controls how many parcelables are read next. An empty list is
                // read as an empty ArrayList, not null.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    levels = ArrayList(size)
                    for (i in 0 until size) {
                        levels.add(parcel.readParcelable(Perk::class.java.classLoader))
                    }
                }
                val name: String? = parcel.readString()
                val surveyType: String? = parcel.readString()
                val type: String? = parcel.readString()
                val page: Int = parcel.readInt()
                // writeToParcel writes id and cardId from non-null properties, so the !! checks
                // hold for parcels it produced.
                return Perk(
                    id = id!!,
                    cardId = cardId!!,
                    categoryId = categoryId,
                    expiredDate = expiredDate,
                    imageUrl = imageUrl,
                    isUserEligible = isUserEligible,
                    levels = levels as List<PerkLevelResponse>?,
                    name = name,
                    surveyType = surveyType,
                    type = type,
                    page = page
                )
            }

            override fun newArray(size: Int): Array<Perk?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both comparisons ignore case. A null perkType or surveyType never equals the non-null
         * literal, so the result is false.
         */
        fun isReferralSmsPerk(perkType: String?, surveyType: String?): Boolean {
            return perkType.equals("Normal", true) && surveyType.equals("referral_sms", true)
        }

        fun isReferralLink(perkType: String?): Boolean {
            // Unlike isReferralSmsPerk, this match is exact and case-sensitive.
            return perkType == "Referral Link"
        }

        /**
         * Returns true only when some element's id equals levelId. It returns false for a null
         * argument, an empty list or no match.
         */
        fun containsLevel(levelId: String?, levelList: List<PerkLevelResponse>?): Boolean {
            if (levelId != null && levelList != null) {
                val levelResponse = levelList.find {
                    it.id == levelId
                }

                return levelResponse != null
            }

            return false
        }
    }

}
