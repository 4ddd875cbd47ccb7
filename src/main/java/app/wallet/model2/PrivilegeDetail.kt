/*
 * Carries one privilege's details as a Parcelable model so it can be passed between Android
 * components. writeToParcel writes every property in a fixed order, and the CREATOR reads them
 * back in exactly that order, so the two must always change together. The nested sealed types
 * DisplayType and PrivilegeLevel are embedded through writeParcelable/readParcelable, which record
 * the concrete subclass. Referral is written inline behind a presence flag. Hand-written equals,
 * hashCode and toString cover all constructor properties, including the mutable ones.
 */
package app.wallet.model2

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.PerkDetailResponse

/**
 * hasSurvey, hasSurveyTemplate, surveyQuestions and rewardType are var. equals and hashCode read
 * them, so changing one after the instance is stored in a HashSet or used as a HashMap key makes
 * later lookups miss it.
 */
class PrivilegeDetail(
    val id: String,
    val cardId: String?,
    val userPrivilegeId: String?,

    val name: String?,
    val expiredDate: String?,
    val imageUrl: String?,
    val description: String?,

    val displayType: DisplayType,
    val isNeedVerification: Boolean,
    var hasSurvey: Boolean,
    val hasAnswer: Boolean,

    val rawType: String?,
    val type: PrivilegeType,
    val level: PrivilegeLevel,

    var hasSurveyTemplate: Boolean,
    val surveyStatus: SurveyStatus?,
    val surveySubject: String?,
    val surveyReason: String?,
    var surveyQuestions: List<PerkDetailResponse.SurveyQuestion>?,

    val allowSubmit: Boolean,
    var rewardType: String?,

    val referral: Referral?,
    val hasReferral: Boolean,

    val merchantName: String?
) : Parcelable {

    /**
     * Returns the first question whose type is "share" in any letter case. For example, types
     * ["text", "SHARE", "share"] yield the second entry. Returns null when surveyQuestions is null
     * or no entry matches.
     */
    fun findShareSurveyQuestion(): PerkDetailResponse.SurveyQuestion? {
        return this.surveyQuestions?.firstOrNull({ it.type.equals("share", ignoreCase = true) })
    }


    /**
     * Which subtype was stored is carried by the class name that writeParcelable records, not by
     * the ints these subtypes write. readParcelable uses that name to pick the right CREATOR.
     */
    sealed class DisplayType : Parcelable {
        object UnlimitedDisplay : DisplayType() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The value is never used: createFromParcel reads it and drops it. The write and
                // the read must stay paired, or every field after displayType would be read from
                // the wrong position.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<UnlimitedDisplay> = object : Parcelable.Creator<UnlimitedDisplay> {
                override fun createFromParcel(parcel: Parcel): UnlimitedDisplay {
                    parcel.readInt()
                    // Returning the singleton keeps identity. Objects compare by identity, so
                    // displayType equality still holds after a parcel round trip.
                    return UnlimitedDisplay
                }

                override fun newArray(size: Int): Array<UnlimitedDisplay?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Equality and hash depend only on limit. For example, two LimitedDisplay(3) instances are
         * equal and both hash to 3.
         */
        class LimitedDisplay(val limit: Int) : DisplayType() {
            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LimitedDisplay) return false
                return limit == other.limit
            }

            override fun hashCode(): Int = limit

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(limit)
            }

            companion object CREATOR : Parcelable.Creator<LimitedDisplay> {
                override fun createFromParcel(parcel: Parcel): LimitedDisplay {
                    val limit = parcel.readInt()
                    return LimitedDisplay(limit)
                }

                override fun newArray(size: Int): Array<LimitedDisplay?> {
                    return arrayOfNulls(size)
                }
            }

        }

        object HiddenDisplay : DisplayType() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Same discarded marker as UnlimitedDisplay, read back and ignored by its CREATOR.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<HiddenDisplay> = object : Parcelable.Creator<HiddenDisplay> {
                override fun createFromParcel(parcel: Parcel): HiddenDisplay {
                    parcel.readInt()
                    return HiddenDisplay
                }

                override fun newArray(size: Int): Array<HiddenDisplay?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Stored in the parcel by constant name and restored with valueOf. Renaming a constant makes
     * reading a parcel written under the old name throw IllegalArgumentException.
     */
    enum class PrivilegeType {
        PROMOTION,
        NORMAL,
        REFERRAL_PHONE,
        REFERRAL_LINK
    }

    sealed class PrivilegeLevel : Parcelable {
        object NoneLevel : PrivilegeLevel() {

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Marker int only; the reader discards it to keep the parcel position in step.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NoneLevel> = object : Parcelable.Creator<NoneLevel> {
                override fun createFromParcel(parcel: Parcel): NoneLevel {
                    parcel.readInt()
                    return NoneLevel
                }

                override fun newArray(size: Int): Array<NoneLevel?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Compares by list content in order. The hash follows List.hashCode, so ["a"] hashes to 31
         * + 97 = 128.
         */
        class ListLevel(val list: List<String>) : PrivilegeLevel() {

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ListLevel) return false
                return list == other.list
            }

            override fun hashCode(): Int = list.hashCode()

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // writeStringList writes the count and then each string. createStringArrayList
                // reads that same layout back into an ArrayList.
                parcel.writeStringList(list)
            }

            companion object CREATOR : Parcelable.Creator<ListLevel> {
                override fun createFromParcel(parcel: Parcel): ListLevel {
                    val list = parcel.createStringArrayList()
                    return ListLevel(list)
                }

                override fun newArray(size: Int): Array<ListLevel?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Every property defaults to null, so Referral() is valid. code, link and caption can be
     * reassigned, and all four feed equals and hashCode.
     */
    class Referral(
        var code: String? = null,
        var link: String? = null,
        var caption: String? = null,
        val rewardName: String? = null,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Referral) return false

            if (code != other.code) return false
            if (link != other.link) return false
            if (caption != other.caption) return false
            if (rewardName != other.rewardName) return false

            return true
        }

        /**
         * Each null contributes 0 before the next multiply by 31. All nulls give 0; code "a" alone
         * gives 97 × 31³ = 2889727.
         */
        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (caption?.hashCode() ?: 0)
            result = 31 * result + (rewardName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Referral(code=$code, link=$link, caption=$caption, rewardName=$rewardName)"
        }

        /**
         * Four strings in this order, with no count or flag. The CREATOR below and
         * PrivilegeDetail's reader both rely on exactly this layout.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(link)
            parcel.writeString(caption)
            parcel.writeString(rewardName)
        }

        companion object CREATOR : Parcelable.Creator<Referral> {
            override fun createFromParcel(parcel: Parcel): Referral {
                val code = parcel.readString()
                val link = parcel.readString()
                val caption = parcel.readString()
                val rewardName = parcel.readString()
                return Referral(code, link, caption, rewardName)
            }

            override fun newArray(size: Int): Array<Referral?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class SurveyStatus {
        PENDING,
        REJECT
    }

    override fun describeContents(): Int = 0

    /**
     * Checks each of the 24 constructor properties and returns false at the first mismatch.
     * displayType and level use value equality for LimitedDisplay and ListLevel, and identity for
     * the singletons. surveyQuestions uses List equality, which depends on SurveyQuestion.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivilegeDetail) return false

        if (id != other.id) return false
        if (cardId != other.cardId) return false
        if (userPrivilegeId != other.userPrivilegeId) return false
        if (name != other.name) return false
        if (expiredDate != other.expiredDate) return false
        if (imageUrl != other.imageUrl) return false
        if (description != other.description) return false
        if (displayType != other.displayType) return false
        if (isNeedVerification != other.isNeedVerification) return false
        if (hasSurvey != other.hasSurvey) return false
        if (hasAnswer != other.hasAnswer) return false
        if (rawType != other.rawType) return false
        if (type != other.type) return false
        if (level != other.level) return false
        if (hasSurveyTemplate != other.hasSurveyTemplate) return false
        if (surveyStatus != other.surveyStatus) return false
        if (surveySubject != other.surveySubject) return false
        if (surveyReason != other.surveyReason) return false
        if (surveyQuestions != other.surveyQuestions) return false
        if (allowSubmit != other.allowSubmit) return false
        if (rewardType != other.rewardType) return false
        if (referral != other.referral) return false
        if (hasReferral != other.hasReferral) return false
        if (merchantName != other.merchantName) return false

        return true
    }

    /**
     * Folds the same 24 properties as equals, so equal instances hash alike. Nulls add 0 and
     * booleans add 1 or 0 before each multiply by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (userPrivilegeId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (expiredDate?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + displayType.hashCode()
        result = 31 * result + (if (isNeedVerification) 1 else 0)
        result = 31 * result + (if (hasSurvey) 1 else 0)
        result = 31 * result + (if (hasAnswer) 1 else 0)
        result = 31 * result + (rawType?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + (if (hasSurveyTemplate) 1 else 0)
        result = 31 * result + (surveyStatus?.hashCode() ?: 0)
        result = 31 * result + (surveySubject?.hashCode() ?: 0)
        result = 31 * result + (surveyReason?.hashCode() ?: 0)
        result = 31 * result + (surveyQuestions?.hashCode() ?: 0)
        result = 31 * result + (if (allowSubmit) 1 else 0)
        result = 31 * result + (rewardType?.hashCode() ?: 0)
        result = 31 * result + (referral?.hashCode() ?: 0)
        result = 31 * result + (if (hasReferral) 1 else 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivilegeDetail(id=$id, cardId=$cardId, userPrivilegeId=$userPrivilegeId, name=$name, expiredDate=$expiredDate, imageUrl=$imageUrl, description=$description, displayType=$displayType, isNeedVerification=$isNeedVerification, hasSurvey=$hasSurvey, hasAnswer=$hasAnswer, rawType=$rawType, type=$type, level=$level, hasSurveyTemplate=$hasSurveyTemplate, surveyStatus=$surveyStatus, surveySubject=$surveySubject, surveyReason=$surveyReason, surveyQuestions=$surveyQuestions, allowSubmit=$allowSubmit, rewardType=$rewardType, referral=$referral, hasReferral=$hasReferral, merchantName=$merchantName)"
    }

    /**
     * Booleans go out as ints 1 or 0, and nullable strings go through writeString directly. The
     * nullable enum and list each get a leading 1/0 presence int so the reader knows whether a
     * value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.cardId)
        parcel.writeString(this.userPrivilegeId)
        parcel.writeString(this.name)
        parcel.writeString(this.expiredDate)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.description)
        // writeParcelable records the subtype's class name before its contents. The reader uses
        // that name to choose the matching CREATOR.
        parcel.writeParcelable(this.displayType, flags)
        parcel.writeInt(if (this.isNeedVerification) 1 else 0)
        parcel.writeInt(if (this.hasSurvey) 1 else 0)
        parcel.writeInt(if (this.hasAnswer) 1 else 0)
        parcel.writeString(this.rawType)
        // Written by name rather than ordinal, so reordering the enum constants does not change
        // what is read back.
        parcel.writeString(this.type.name)
        parcel.writeParcelable(this.level, flags)
        parcel.writeInt(if (this.hasSurveyTemplate) 1 else 0)

        // SurveyStatus REJECT is written as 1 then "REJECT", while null is written as a lone 0.
        // The status string is only present when the flag is 1.
        parcel.writeInt(if (this.surveyStatus != null) 1 else 0)
        if (this.surveyStatus != null) parcel.writeString(this.surveyStatus.name)

        parcel.writeString(this.surveySubject)
        parcel.writeString(this.surveyReason)

        parcel.writeInt(if (this.surveyQuestions != null) 1 else 0)
        if (this.surveyQuestions != null) {
            // The count lets the reader know how many readParcelable calls to make. Two questions
            // are written as 1, 2, q1, q2. An empty list is written as 1, 0, which stays distinct
            // from null (a lone 0).
            parcel.writeInt(this.surveyQuestions!!.size)
            this.surveyQuestions!!.forEach {
                parcel.writeParcelable(it, flags)
            }

        }

        parcel.writeInt(if (this.allowSubmit) 1 else 0)
        parcel.writeString(this.rewardType)

        // The referral fields are written inline with no class name, so the reader calls
        // Referral.CREATOR directly instead of readParcelable.
        parcel.writeInt(if (referral != null) 1 else 0)
        if (referral != null) referral.writeToParcel(parcel, flags)

        // hasReferral is written separately from referral, and nothing here ties the two values to
        // each other.
        parcel.writeInt(if (hasReferral) 1 else 0)
        parcel.writeString(merchantName)
    }

    companion object CREATOR : Parcelable.Creator<PrivilegeDetail> {
        override fun createFromParcel(parcel: Parcel): PrivilegeDetail {
            // Every read below advances the shared parcel position, so the order must match
            // writeToParcel field for field.
            val id = parcel.readString()
            val cardId = parcel.readString()
            val userPrivilegeId = parcel.readString()
            val name = parcel.readString()
            val expiredDate = parcel.readString()
            val imageUrl = parcel.readString()
            val description = parcel.readString()
            // The class loader lets readParcelable resolve the nested subtype class named in the
            // parcel.
            val displayType = parcel.readParcelable<DisplayType>(PrivilegeDetail::class.java.classLoader)
            val isNeedVerification = parcel.readInt() != 0
            val hasSurvey = parcel.readInt() != 0
            val hasAnswer = parcel.readInt() != 0
            val rawType = parcel.readString()
            // Only names written from type.name are valid here; any other string makes valueOf
            // throw.
            val type = PrivilegeType.valueOf(parcel.readString())
            val level = parcel.readParcelable<PrivilegeLevel>(PrivilegeDetail::class.java.classLoader)
            val hasSurveyTemplate = parcel.readInt() != 0

            // The status string is read only when the presence int is nonzero, mirroring the
            // conditional write.
            val surveyStatus = if (parcel.readInt() != 0) SurveyStatus.valueOf(parcel.readString()) else null
            val surveySubject = parcel.readString()
            val surveyReason = parcel.readString()

            // Presized to the written count. The loop reads exactly that many entries, so a
            // non-null empty list round-trips as empty rather than null.
            val surveyQuestions: MutableList<PerkDetailResponse.SurveyQuestion>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<PerkDetailResponse.SurveyQuestion>(size).also {
                    for (i in 0 until size) {
                        it.add(parcel.readParcelable(PrivilegeDetail::class.java.classLoader))
                    }
                }
            } else null

            val allowSubmit = parcel.readInt() != 0
            val rewardType = parcel.readString()

            val referral: Referral? = if (parcel.readInt() != 0) {
                // Consumes exactly the four strings Referral.writeToParcel produced.
                Referral.CREATOR.createFromParcel(parcel)
            } else null

            val hasReferral = parcel.readInt() != 0
            val merchantName = parcel.readString()

            // The !! on id, displayType and level turns a null read into a NullPointerException
            // instead of building an instance without these non-nullable values.
            return PrivilegeDetail(
                id!!,
                cardId,
                userPrivilegeId,
                name,
                expiredDate,
                imageUrl,
                description,
                displayType!!,
                isNeedVerification,
                hasSurvey,
                hasAnswer,
                rawType,
                type,
                level!!,
                hasSurveyTemplate,
                surveyStatus,
                surveySubject,
                surveyReason,
                surveyQuestions,
                allowSubmit,
                rewardType,
                referral,
                hasReferral,
                merchantName
            )
        }

        /**
         * The array is filled with nulls; the framework populates it when unparceling arrays.
         */
        override fun newArray(size: Int): Array<PrivilegeDetail?> {
            return arrayOfNulls(size)
        }
    }

}
