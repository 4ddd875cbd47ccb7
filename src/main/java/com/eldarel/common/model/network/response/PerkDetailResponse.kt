/*
 * Holds the details of a perk, decoded by kotlinx.serialization from a network response, and lets
 * it be passed between Android components as a Parcelable. Parceling is written by hand. Each
 * writeToParcel emits its fields in declaration order, and the matching CREATOR.createFromParcel
 * reads them back in the same order, so the two sides must always be changed together. The nested
 * Referral, SurveyQuestion and Option types follow the same scheme. The parent calls their writers
 * and readers inline, so a nested object's bytes sit in one contiguous run inside the parent's
 * parcel, right after its presence flag.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * The property defaults let JSON omit any key. A missing hasSurvey, hasSurveyTemplate,
 * hasUserAnsweredSurvey or isNeedVerification becomes false, while other missing values become
 * null. An explicit JSON null still yields null for those four, and parceling keeps that null
 * distinct from false.
 */
@Serializable
data class PerkDetailResponse(
    val cardId: String? = null,
    val description: String? = null,
    val displayLimit: Int? = null,
    val displayLimitType: String? = null,
    val displayType: String? = null,
    val expiredDate: String? = null,
    val hasSurvey: Boolean? = false,
    val hasSurveyTemplate: Boolean? = false,
    val hasUserAnsweredSurvey: Boolean? = false,
    val id: String? = null,
    val imageUrl: String? = null,
    val isNeedVerification: Boolean? = false,
    val isUserEligible: Boolean? = null,
    val isUserReachSubmissionLimit: Boolean? = null,
    val lastSurveyStatus: String? = null,
    val levels: List<PerkLevelResponse>? = null,
    val merchantName: String? = null,
    val name: String? = null,
    val rewardCounter: Int? = null,
    val rewardType: String? = null,
    val surveyQuestions: List<SurveyQuestion>? = null,
    val surveyReason: String? = null,
    val surveySubject: String? = null,
    val surveyType: String? = null,
    val type: String? = null,
    val userPerkId: String? = null,
    val referral: Referral? = null
) : Parcelable {

    /**
     * All five properties are strings, and Parcel.writeString and readString carry null
     * themselves, so this type needs no presence flags of its own.
     */
    @Serializable
    data class Referral(
        val code: String? = null,
        val link: String? = null,
        val caption: String? = null,
        val rewardedCardProgramId: String? = null,
        val rewardedCardProgramName: String? = null
    ) : Parcelable {

        /**
         * Writes no leading flag for the object itself: PerkDetailResponse writes the 0/1 presence
         * int before calling this, and reads it before calling CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(link)
            parcel.writeString(caption)
            parcel.writeString(rewardedCardProgramId)
            parcel.writeString(rewardedCardProgramName)
        }

        /**
         * Zero means none of the fields holds a file descriptor or any other special object that
         * Parcelable has to report.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Referral> = object : Parcelable.Creator<Referral> {
                override fun createFromParcel(parcel: Parcel): Referral {
                    return Referral(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Used when Parcel reads a typed array; the slots start as null and are filled
                // afterwards.
                override fun newArray(size: Int): Array<Referral?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * id is the only non-null property and has no default, so JSON without an id fails to
     * deserialize, and createFromParcel requires a non-null string in that position.
     */
    @Serializable
    data class SurveyQuestion(
        val additional: Additional? = null,
        val id: String,
        val isDisabled: Boolean? = null,
        val isReadonly: Boolean? = null,
        val isRequired: Boolean? = null,
        val language: String? = null,
        val options: List<Option>? = null,
        val placeholder: String? = null,
        val question: String? = null,
        val type: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // additional gets a presence int, followed by the object's own fields written inline;
            // the reader must consume the flag first to know whether those fields follow.
            if (additional == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                additional.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
            // Each nullable Boolean takes one int when null and two ints when present: null → 0,
            // true → 1,1, false → 1,0.
            if (isDisabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isDisabled) 1 else 0)
            }
            if (isReadonly == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isReadonly) 1 else 0)
            }
            if (isRequired == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isRequired) 1 else 0)
            }
            parcel.writeString(language)
            // The list is written as flag, count, then each element inline. With two options, the
            // ints 1 and 2 are followed by option one's int and string, then option two's. An
            // empty list writes 1,0 and so stays distinct from null.
            if (options == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(options.size)
                for (option in options) {
                    option.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(placeholder)
            parcel.writeString(question)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        @Serializable
        data class Option(
            val isDefault: Boolean = false,
            val value: String? = null
        ) : Parcelable {

            /**
             * isDefault is non-null, so it is a single int with no presence flag.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isDefault) 1 else 0)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
                    override fun createFromParcel(parcel: Parcel): Option {
                        // Any non-zero int reads back as true, matching the 1 written for true.
                        return Option(parcel.readInt() != 0, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Option?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SurveyQuestion> = object : Parcelable.Creator<SurveyQuestion> {
                override fun createFromParcel(parcel: Parcel): SurveyQuestion {
                    // parcelableCreator from kotlinx.parcelize looks up the Parcelable creator for
                    // Additional, so the fields are read with that type's own reader.
                    val additional = if (parcel.readInt() == 0) null else parcelableCreator<Additional>().createFromParcel(parcel)
                    // writeToParcel always writes the non-null id here, so a parcel it produced
                    // never has a null in this position; any other input throws at !!.
                    val id = parcel.readString()!!
                    val isDisabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isReadonly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val language = parcel.readString()
                    val options: ArrayList<Option>?
                    if (parcel.readInt() == 0) {
                        options = null
                    } else {
                        // The count drives exactly that many element reads, and ArrayList(size)
                        // only presizes capacity. A negative count makes the ArrayList constructor
                        // throw.
                        val size = parcel.readInt()
                        options = ArrayList(size)
                        var index = 0
                        // Comparing with != works because index starts at 0 and size is
                        // non-negative here; it stops after exactly size reads.
                        while (index != size) {
                            options.add(Option.CREATOR.createFromParcel(parcel))
                            index++
                        }
                    }
                    val placeholder = parcel.readString()
                    val question = parcel.readString()
                    val type = parcel.readString()
                    return SurveyQuestion(
                        additional, id, isDisabled, isReadonly, isRequired, language, options,
                        placeholder, question, type
                    )
                }

                override fun newArray(size: Int): Array<SurveyQuestion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Nullable values and lists are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(description)
        // Zero is a real value and is kept apart from null: displayLimit 0 writes 1,0, while null
        // writes only 0.
        if (displayLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayLimit)
        }
        parcel.writeString(displayLimitType)
        parcel.writeString(displayType)
        parcel.writeString(expiredDate)
        // hasSurvey defaults to false but its type is Boolean?, so it still needs the tri-state
        // encoding to round-trip an explicit null.
        if (hasSurvey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSurvey) 1 else 0)
        }
        if (hasSurveyTemplate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSurveyTemplate) 1 else 0)
        }
        if (hasUserAnsweredSurvey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasUserAnsweredSurvey) 1 else 0)
        }
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        if (isNeedVerification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNeedVerification) 1 else 0)
        }
        if (isUserEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserEligible) 1 else 0)
        }
        if (isUserReachSubmissionLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserReachSubmissionLimit) 1 else 0)
        }
        parcel.writeString(lastSurveyStatus)
        // Each level writes its own fields inline after the count; the reader rebuilds them with
        // parcelableCreator<PerkLevelResponse>(), so the element's writer and creator must agree
        // on their format.
        if (levels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levels.size)
            for (response in levels) {
                response.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(merchantName)
        parcel.writeString(name)
        if (rewardCounter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardCounter)
        }
        parcel.writeString(rewardType)
        // Each question's bytes include its own nested flags for additional and options, so one
        // mismatch inside SurveyQuestion shifts every field read after the list.
        if (surveyQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(surveyQuestions.size)
            for (question in surveyQuestions) {
                question.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(surveyReason)
        parcel.writeString(surveySubject)
        parcel.writeString(surveyType)
        parcel.writeString(type)
        parcel.writeString(userPerkId)
        // referral is written last, as a flag followed by its five strings.
        if (referral == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referral.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PerkDetailResponse> = object : Parcelable.Creator<PerkDetailResponse> {
            // Reads follow writeToParcel exactly. Reading an int where a string was written, or
            // skipping a flag, misaligns every later field without any error until a bad value or
            // exception appears.
            override fun createFromParcel(parcel: Parcel): PerkDetailResponse {
                val cardId = parcel.readString()
                val description = parcel.readString()
                // The flag is read first: input 1,7 gives 7, input 0 gives null and consumes only
                // one int.
                val displayLimit = if (parcel.readInt() == 0) null else parcel.readInt()
                val displayLimitType = parcel.readString()
                val displayType = parcel.readString()
                val expiredDate = parcel.readString()
                // Example: input 1,0 gives false, 1,1 gives true, and 0 alone gives null.
                val hasSurvey = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hasSurveyTemplate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hasUserAnsweredSurvey = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val id = parcel.readString()
                val imageUrl = parcel.readString()
                val isNeedVerification = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isUserEligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isUserReachSubmissionLimit = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val lastSurveyStatus = parcel.readString()
                val levels: ArrayList<PerkLevelResponse>?
                if (parcel.readInt() == 0) {
                    levels = null
                } else {
                    val size = parcel.readInt()
                    levels = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        // The count has already been consumed, so each creator call reads exactly
                        // one level's fields from the current position.
                        levels.add(parcelableCreator<PerkLevelResponse>().createFromParcel(parcel))
                        index++
                    }
                }
                val merchantName = parcel.readString()
                val name = parcel.readString()
                val rewardCounter = if (parcel.readInt() == 0) null else parcel.readInt()
                val rewardType = parcel.readString()
                val surveyQuestions: ArrayList<SurveyQuestion>?
                if (parcel.readInt() == 0) {
                    surveyQuestions = null
                } else {
                    val size = parcel.readInt()
                    surveyQuestions = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        // Uses SurveyQuestion's own CREATOR, which consumes that question's nested
                        // flags and option list.
                        surveyQuestions.add(SurveyQuestion.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                val surveyReason = parcel.readString()
                val surveySubject = parcel.readString()
                val surveyType = parcel.readString()
                val type = parcel.readString()
                val userPerkId = parcel.readString()
                // Referral.CREATOR reads five strings, so nothing may follow them unless the
                // writer appends the same data after referral.
                val referral = if (parcel.readInt() == 0) null else Referral.CREATOR.createFromParcel(parcel)
                // The arguments are positional and must stay in the order the constructor declares
                // them; swapping two values of the same type, such as two strings, would still
                // compile.
                return PerkDetailResponse(
                    cardId, description, displayLimit, displayLimitType, displayType, expiredDate,
                    hasSurvey, hasSurveyTemplate, hasUserAnsweredSurvey, id, imageUrl, isNeedVerification,
                    isUserEligible, isUserReachSubmissionLimit, lastSurveyStatus, levels, merchantName, name,
                    rewardCounter, rewardType, surveyQuestions, surveyReason, surveySubject, surveyType, type,
                    userPerkId, referral
                )
            }

            // Returns an empty array of the requested size for Parcel's typed-array reads.
            override fun newArray(size: Int): Array<PerkDetailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
