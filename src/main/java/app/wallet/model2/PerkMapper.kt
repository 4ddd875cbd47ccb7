/*
 * Converts a perk detail response into a PrivilegeDetail, using false for absent flags and "0" for
 * absent ids. It first works out whether the perk applies to the given card level and whether a
 * referral survey is offered. It then maps the raw display, type, level and survey strings into
 * PrivilegeDetail's own categories.
 */
package app.wallet.model2

import app.catalog.ItemType
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.wallet.datasource.db.cache.entity.Perk

fun PerkDetailResponse.toPerkModel(
    cardLevelId: String? = null
): PrivilegeDetail {
    val levelObjects = levels
    // This is true when the perk lists no levels, or when cardLevelId matches a level id. Levels
    // [gold, silver] with a null cardLevelId give false, so the level becomes a ListLevel of their
    // names.
    val availableInLevel =
        levelObjects.isNullOrEmpty() || (cardLevelId != null && levelObjects.any {
            it.id == cardLevelId
        })

    // Referral status comes from a survey question whose type matches ItemType.REFERRAL.value,
    // ignoring case, and not from the referral object mapped further down.
    val referral = surveyQuestions?.find { it.type.equals(ItemType.REFERRAL.value, true) }
    val perkIsReferral = referral != null
    val isUnlimitedDisplay = displayLimitType.equals("unlimited", true)
    // Unlimited perks offer the referral survey as is. Recurring perks with a non-unlimited limit
    // offer it only once userPerkId exists.
    val isReferralSurveyAvailable = perkIsReferral &&
            ((displayType == "recurring" && !isUnlimitedDisplay && userPerkId != null)
                    || isUnlimitedDisplay)
    // In the display mapping, recurring with "custom" (case-sensitive) gives LimitedDisplay, using
    // 1 when displayLimit is absent. Recurring with unlimited gives HiddenDisplay, and every other
    // case gives UnlimitedDisplay.
    return PrivilegeDetail(
        id = this.id ?: "0",
        cardId = this.cardId ?: "0",
        userPrivilegeId = this.userPerkId,
        name = this.name,
        expiredDate = this.expiredDate,
        imageUrl = this.imageUrl,
        description = description,
        displayType = when {
            (displayType == "recurring" && displayLimitType == "custom") -> PrivilegeDetail.DisplayType.LimitedDisplay(
                this.displayLimit ?: 1
            )

            (displayType == "recurring" && isUnlimitedDisplay) -> PrivilegeDetail.DisplayType.HiddenDisplay
            (displayType == "one time") -> PrivilegeDetail.DisplayType.UnlimitedDisplay
            else -> PrivilegeDetail.DisplayType.UnlimitedDisplay
        },
        isNeedVerification = this.isNeedVerification ?: false,
        hasSurvey = this.hasSurvey ?: false,
        hasAnswer = this.hasUserAnsweredSurvey ?: false,
        rawType = this.type,
        type = when {
            // Order matters here: an exact "Promotion" type stays PROMOTION even when it carries a
            // referral question.
            type == "Promotion" -> PrivilegeDetail.PrivilegeType.PROMOTION
            perkIsReferral -> PrivilegeDetail.PrivilegeType.REFERRAL_PHONE
            Perk.isReferralLink(type) -> PrivilegeDetail.PrivilegeType.REFERRAL_LINK
            else -> PrivilegeDetail.PrivilegeType.NORMAL
        },
        level = when {
            // In the else branch, levelObjects is non-empty, since an empty or null list makes
            // availableInLevel true. Level names that are null become "".
            availableInLevel -> PrivilegeDetail.PrivilegeLevel.NoneLevel
            else -> PrivilegeDetail.PrivilegeLevel.ListLevel(
                levelObjects!!.map { it.name ?: "" }
            )
        },
        hasSurveyTemplate = this.hasSurveyTemplate ?: false,
        surveyStatus = when {
            // Statuses are matched by prefix, ignoring case, with pending checked before reject.
            // Any other status, or none, gives null.
            this.lastSurveyStatus?.startsWith(
                "pending",
                true
            ) == true -> PrivilegeDetail.SurveyStatus.PENDING
            this.lastSurveyStatus?.startsWith(
                "reject",
                true
            ) == true -> PrivilegeDetail.SurveyStatus.REJECT
            else -> null
        },
        surveySubject = this.surveySubject,
        surveyReason = this.surveyReason,
        surveyQuestions = this.surveyQuestions,
        allowSubmit = !(this.isUserReachSubmissionLimit ?: false),
        rewardType = this.rewardType,
        referral = this.referral?.let {
            PrivilegeDetail.Referral(it.code, it.link, it.caption, it.rewardedCardProgramName)
        },
        hasReferral = isReferralSurveyAvailable,
        merchantName = this.merchantName
    )
}
