/*
 * Holds the result returned after posting a perk, decoded by kotlinx.serialization and passed
 * between Android components as a Parcelable. Only programName is mapped to a different JSON key
 * ("program_name"). writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The nullable Double and the nested SurveyAnswer are each preceded by an int flag.
 * getRewardCategory turns the free-text rewardType into the nested enum.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostPerkResponse(
    @SerialName("program_name")
    val programName: String? = null,
    val image: String? = null,
    val cardProgramName: String? = null,
    val egiftName: String? = null,
    val walletName: String? = null,
    val walletUnitType: String? = null,
    val rewardType: String? = null,
    val rewardAmount: Double? = null,
    val surveyAnswer: SurveyAnswer? = null
) : Parcelable {

    /**
     * Writes the seven strings in constructor order, and createFromParcel reads them back by
     * position, so adding or reordering a field must change both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programName)
        parcel.writeString(image)
        parcel.writeString(cardProgramName)
        parcel.writeString(egiftName)
        parcel.writeString(walletName)
        parcel.writeString(walletUnitType)
        parcel.writeString(rewardType)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (rewardAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // rewardAmount smart-casts to Double here because it is a val already checked for
            // null.
            parcel.writeDouble(rewardAmount)
        }
        if (surveyAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // SurveyAnswer is written inline with no class name, so the reader must call
            // SurveyAnswer.CREATOR directly rather than a generic parcelable read.
            surveyAnswer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares rewardType without regard to case against fixed labels, and the first match wins,
     * so "EGIFT" gives E_GIFT. A null rewardType or an unknown label such as "Coupon" matches no
     * branch and gives ELSE.
     */
    fun getRewardCategory(): RewardType {
        return when {
            rewardType.equals("No Reward", ignoreCase = true) -> RewardType.NO_REWARD
            rewardType.equals("eGift", ignoreCase = true) -> RewardType.E_GIFT
            rewardType.equals("Balance", ignoreCase = true) -> RewardType.BALANCE
            rewardType.equals("Tada Point", ignoreCase = true) -> RewardType.TADA_POINT
            rewardType.equals("Point Reward", ignoreCase = true) -> RewardType.POINT_REWARD
            rewardType.equals("Wallet", ignoreCase = true) -> RewardType.WALLET
            rewardType.equals("Card", ignoreCase = true) -> RewardType.CARD
            else -> RewardType.ELSE
        }
    }

    @Serializable
    data class SurveyAnswer(
        val id: String? = null,
        val createdAt: String? = null
    ) : Parcelable {

        /**
         * Writes id and then createdAt, the order createFromParcel reads them back in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(createdAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SurveyAnswer> = object : Parcelable.Creator<SurveyAnswer> {
                override fun createFromParcel(parcel: Parcel): SurveyAnswer {
                    return SurveyAnswer(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SurveyAnswer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPerkResponse> = object : Parcelable.Creator<PostPerkResponse> {
            // Each flag int is read before its value, so a rewardAmount flag of 0 skips readDouble
            // and the next int read is the survey flag.
            override fun createFromParcel(parcel: Parcel): PostPerkResponse {
                return PostPerkResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) SurveyAnswer.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<PostPerkResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * ELSE covers every rewardType that matches none of the labels in getRewardCategory, including
     * null.
     */
    enum class RewardType {
        NO_REWARD, E_GIFT, BALANCE, TADA_POINT, POINT_REWARD, WALLET, CARD, ELSE
    }
}
