/*
 * Holds a referral perk's details so they can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable. The nested PerkType holds the card and perk ids for
 * the SMS and link variants. Referral's CREATOR reads values in exactly the order writeToParcel
 * writes them. Each nullable nested value is preceded by an int flag, 0 for null and 1 for
 * present, and the survey list is also preceded by its size.
 */
package com.eldarel.common.model.app

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.PerkDetailResponse
import kotlinx.serialization.Serializable

@Serializable
data class Referral(
  val userPerkId: String?,
  val sms: PerkType?,
  val link: PerkType?,
  val expiredDate: String?,
  val referralLink: String?,
  val referralCaption: String?,
  val brand: String?,
  val description: String?,
  val image: String?,
  val surveyQuestion: List<PerkDetailResponse.SurveyQuestion>?,
  val perkType: String?,
  val programName: String?,
  val rewardName: String?,
) : Parcelable {

  // Card id of the link perk, falling back to the SMS perk.
  fun cardId() = link?.cardId ?: sms?.cardId

  @Serializable
  data class PerkType(
    val cardId: String? = null,
    val perkId: String? = null,
  ) : Parcelable {

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<PerkType> = object : Parcelable.Creator<PerkType> {
        // Reads two strings in the same order writeToParcel writes them. There is no null flag at
        // this level, because Referral writes it before calling here.
        override fun createFromParcel(source: Parcel): PerkType {
          return PerkType(
            cardId = source.readString(),
            perkId = source.readString(),
          )
        }

        override fun newArray(size: Int): Array<PerkType?> {
          return arrayOfNulls(size)
        }
      }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(cardId)
      dest.writeString(perkId)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
      override fun createFromParcel(source: Parcel): Referral {
        // Each read consumes the next value from the parcel. When a flag reads 0, nothing else was
        // written for that field, so parsing moves straight on to the next one.
        return Referral(
          userPerkId = source.readString(),
          sms = if (source.readInt() == 0) null else PerkType.CREATOR.createFromParcel(source),
          link = if (source.readInt() == 0) null else PerkType.CREATOR.createFromParcel(source),
          expiredDate = source.readString(),
          referralLink = source.readString(),
          referralCaption = source.readString(),
          brand = source.readString(),
          description = source.readString(),
          image = source.readString(),
          surveyQuestion = if (source.readInt() == 0) null else {
            val size = source.readInt()
            val list = ArrayList<PerkDetailResponse.SurveyQuestion>(size)
            var index = 0
            while (index != size) {
              list.add(PerkDetailResponse.SurveyQuestion.CREATOR.createFromParcel(source))
              index++
            }
            list
          },
          perkType = source.readString(),
          programName = source.readString(),
          rewardName = source.readString(),
        )
      }

      override fun newArray(size: Int): Array<Referral?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.userPerkId)
    // The presence flag is needed because PerkType writes only its strings, so the reader could
    // not otherwise tell a null perk from a present one.
    if (sms == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      sms.writeToParcel(dest, flags)
    }
    if (link == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      link.writeToParcel(dest, flags)
    }
    dest.writeString(this.expiredDate)
    dest.writeString(this.referralLink)
    dest.writeString(this.referralCaption)
    dest.writeString(this.brand)
    dest.writeString(this.description)
    dest.writeString(this.image)
    if (surveyQuestion == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The count comes before the elements so the reader knows how many to read. An empty list
      // writes 1 then 0, which reads back as an empty list rather than null.
      dest.writeInt(surveyQuestion.count())
      surveyQuestion.forEach {
        it.writeToParcel(dest, flags)
      }
    }
    dest.writeString(perkType)
    dest.writeString(programName)
    dest.writeString(rewardName)
  }
}
