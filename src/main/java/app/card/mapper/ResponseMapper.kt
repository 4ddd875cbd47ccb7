/*
 * Converts network responses and cached wallet cards into app models and database entities through
 * standalone extension functions that keep no shared state. Each reads fields from its receiver
 * and any caller-supplied values, fills defaults for some nulls and returns a new object. Some
 * return null instead, so callers can drop incomplete records. The two pre-registration mappers
 * flatten a balance and a wallet list into one list and reformat the customer phone.
 */
package app.card.mapper

import app.cashier.UseAtCashier
import app.membership.PrireTraCategory
import app.model.PrireTra
import app.model.User
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.SearchVoucher
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.CheckExistingMemberResponse
import com.eldarel.common.model.network.response.ClaimRewardsPurchaseLocationResponse
import com.eldarel.common.model.network.response.CraftmanProgramResponse
import com.eldarel.common.model.network.response.InAppNotifResponse
import com.eldarel.common.model.network.response.NotificationsResponse
import com.eldarel.common.model.network.response.PrireTraCategoryResponse
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.common.model.network.response.SalesHistoryResponse
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.common.model.network.response.UserProfileResponse
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import com.eldarel.wallet.datasource.db.cache.entity.SalesHistory
import com.eldarel.wallet.datasource.db.cache.entity.SearchCard
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.model.TadaCurrency
import com.eldarel.wallet.ui.claim_rewards.PurchaseLocation
import com.eldarel.wallet.ui.pre_registration.ProgramModel

/**
 * The resulting list starts with the balance entry, if any, followed by every wallet in response
 * order.
 */
fun CraftmanProgramResponse.toPreRegistration(): ProgramModel {
    val remappedList = arrayListOf<ProgramModel.BalanceOrWallet>()
    // A balance entry always has a null unit and isStamp false, and a missing convertedAmount
    // becomes 0.0.
    this.balance?.let {
        remappedList.add(ProgramModel.BalanceOrWallet(
            name = it.name,
            unit = null,
            amount = it.convertedAmount ?: 0.0,
            isStamp = false
        ))
    }

    this.wallets?.forEach {
        // The amount falls back from amount to balance to 0.0, so amount null and balance 12.5
        // gives 12.5. isStamp is true only when the flag is exactly true, so null counts as false.
        remappedList.add(ProgramModel.BalanceOrWallet(
            name = it.walletName,
            unit = it.unitType,
            amount = it.amount ?: it.balance ?: 0.0,
            isStamp = it.isStamp == true
        ))
    }

    // When parsing succeeds, the phone becomes "0" plus the national number, so a national number
    // 81234567 gives "081234567". If parse returns null or throws, the raw string is kept, and a
    // null phone stays null.
    var privacyPhone = this.customer?.phone
    privacyPhone?.let { rawPhone ->
        try {
            PhoneNumber.parse(rawPhone)?.let { phone ->
                privacyPhone = "0${phone.nationalNumber}"
            }
        } catch (e: Exception) {
            // keep the raw phone when it cannot be parsed
        }
    }

    return ProgramModel(
        name = this.customer?.name,
        phone = privacyPhone,
        cardDescription = this.cardProgram?.programName,
        cardNumber = this.no,
        cardProgramStatus = this.status,
        balanceList = remappedList
    )
}

/**
 * Produces one model per card. A null cards list gives an empty list. A null card still yields a
 * model, with null card fields and an empty balance list.
 */
fun CheckExistingMemberResponse.toPreRegistrationList(): List<ProgramModel> {
    return this.cards?.map { card ->
        val remappedList = arrayListOf<ProgramModel.BalanceOrWallet>()
        card?.balance?.let {
            remappedList.add(ProgramModel.BalanceOrWallet(
                name = it.name,
                unit = null,
                amount = it.convertedAmount ?: 0.0,
                isStamp = false
            ))
        }

        card?.wallets?.forEach {
            remappedList.add(ProgramModel.BalanceOrWallet(
                name = it.walletName,
                unit = it.unitType,
                amount = it.amount ?: it.balance ?: 0.0,
                isStamp = it.isStamp == true
            ))
        }

        // Customer name and phone come from the response, not the card, so every card's model gets
        // the same values. The phone is parsed again on each pass.
        var privacyPhone = this.customer?.phone
        privacyPhone?.let { rawPhone ->
            try {
                PhoneNumber.parse(rawPhone)?.let { phone ->
                    privacyPhone = "0${phone.nationalNumber}"
                }
            } catch (e: Exception) {
                // keep the raw phone when it cannot be parsed
            }
        }

        ProgramModel(
            name = this.customer?.name,
            phone = privacyPhone,
            cardDescription = card?.programName,
            cardNumber = card?.no,
            cardProgramStatus = card?.status,
            balanceList = remappedList
        )
    } ?: emptyList()
}

/**
 * Returns null when id, displayType or displayUnit is null or blank, so the caller can skip the
 * entry.
 */
fun InAppNotifResponse.toInAppNotification(
    cardId: String?,
    position: Int,
    existingInAppNotification: InAppNotification?
): InAppNotification? {
    if (this.id.isNullOrBlank()) return null

    if (this.displayType.isNullOrBlank()) return null

    if (this.displayUnit.isNullOrBlank()) return null

    // The four show-tracking fields are copied from the existing entity, so remapping a
    // notification keeps its display history. Without an existing entity they are null.
    return InAppNotification(
        id = this.id,
        displayTime = this.displayTime,
        displayType = InAppNotification.DisplayType.fromValue(this.displayType),
        displayUnit = InAppNotification.DisplayUnit.fromValue(this.displayUnit),
        imageUrl = this.imageUrl,
        merchantId = this.merchantId,
        redirect = this.redirect,
        cardId = cardId,
        metadata = this.metadata?.let {
            InAppNotification.Metadata(
                externalLink = it.externalLink,
                privilegeId = it.privilegeId
            )
        },
        position = position,
        showCount = existingInAppNotification?.showCount,
        firstShowTime = existingInAppNotification?.firstShowTime,
        showSessionId = existingInAppNotification?.showSessionId,
        dismissSessionId = existingInAppNotification?.dismissSessionId
    )
}

/**
 * The status parameter is stored separately from the response's own status and is passed last. The
 * constructor call is positional, so argument order must match the SalesHistory constructor.
 */
fun SalesHistoryResponse.toSalesHistoryEntity(status: String): SalesHistory {
    return SalesHistory(
        this.status,
        this.quantity,
        this.amount,
        this.customerName,
        this.orderDate,
        this.item?.reward,
        this.item?.price,
        this.item?.imageUrl,
        this.item?.name,
        status
    )
}

/**
 * Returns null for a missing id, a missing or blank location, or any location other than the three
 * exact strings below. Matching is case-sensitive, so "Shopee" gives null.
 */
fun ClaimRewardsPurchaseLocationResponse.toClaimRewardsLocation(): PurchaseLocation? {
    if (this.id == null) return null
    if (this.location == null) return null
    if (this.location.isBlank()) return null

    return when (this.location) {
        "alfa" -> PurchaseLocation.Alfamart(
            id = this.id,
            label = this.label
        )
        "shopee" -> PurchaseLocation.Shopee(
            id = this.id,
            label = this.label
        )
        "tokopedia" -> PurchaseLocation.Tokopedia(
            id = this.id,
            label = this.label
        )
        else -> null
    }
}

/**
 * A null isLocked becomes false. index and countryCode come from the caller, not the response.
 */
fun PrireTraListResponse.toPrireTra(
    index: Int,
    countryCode: String?
): PrireTra {
    return PrireTra(
        id = this.id,
        countryCode = countryCode,
        categoryId = this.categoryId,
        categoryName = this.categoryName,
        iconUrl = this.iconUrl,
        isLocked = this.isLocked ?: false,
        isSubscription = this.isSubscription,
        merchantName = this.merchantName,
        programId = this.programId,
        programName = this.programName,
        subscriptionPriceTag = this.subscriptionPriceTag,
        registered = this.registered,
        index = index,
        customerBenefit = this.customerBenefit,
        distance = this.distance
    )
}

/**
 * The caller's page number is stored with each entity, and the response's mId is stored as
 * merchantId.
 */
fun NotificationsResponse.Data.toNotificationEntity(page: Int): Notification {
    return Notification(
        id = this.id,
        type = this.type,
        title = this.title,
        body = this.body,
        iconUrl = this.iconUrl,
        merchantId = this.mId,
        brand = this.brand,
        contentUrl = this.contentUrl,
        userId = this.userId,
        isRead = this.isRead,
        createdAt = this.createdAt,
        page = page
    )
}

fun PrireTraCategoryResponse.toMembershipCategory(): PrireTraCategory {
    return PrireTraCategory(
        id = this.id,
        name = this.name,
        position = this.position
    )
}

/**
 * sms is set only for REFERRAL_PHONE and link only for REFERRAL_LINK, both with the same cardId
 * and perkId, so at most one is non-null. Other types leave both null. Null survey questions
 * become an empty list.
 */
fun PrivilegeDetail.toReferral(): Referral {
    return Referral(
        userPerkId = this.userPrivilegeId,
        sms = if (this.type == PrivilegeDetail.PrivilegeType.REFERRAL_PHONE) {
            Referral.PerkType(cardId = this.cardId, perkId = this.id)
        } else null,
        link = if (this.type == PrivilegeDetail.PrivilegeType.REFERRAL_LINK) {
            Referral.PerkType(cardId = this.cardId, perkId = this.id)
        } else null,
        expiredDate = this.expiredDate,
        referralLink = this.referral?.link,
        referralCaption = this.referral?.caption,
        brand = this.merchantName,
        description = this.description,
        image = this.imageUrl,
        surveyQuestion = this.surveyQuestions ?: emptyList(),
        perkType = this.rawType,
        programName = this.name,
        rewardName = this.referral?.rewardName
    )
}

/**
 * A missing group name becomes "default" and a missing balance becomes 0.0.
 */
fun ResponseSearchCard.Card.toSearchCardEntity(): SearchCard {
    return SearchCard(
        id = this.id,
        walletId = this.walletId,
        brand = this.merchantBrand,
        isMerchantActive = this.isMerchantActive,
        programName = this.programName,
        isProgramActive = this.isProgramActive,
        number = this.number,
        status = this.status,
        walletGroupName = this.groupName ?: "default",
        balance = this.balance ?: 0.0,
        balanceName = this.balanceName,
        balanceType = this.balanceType,
        isBalanceHide = this.isBalanceHide,
        image = this.programImageUrl,
        iconUrl = this.programIconUrl,
        expiredDate = this.expiredAt,
        hasExpiry = this.hasExpiry
    )
}

/**
 * Maps a stored wallet Card into the same SearchCard shape as search results. Archived cards get
 * the group "archived", balance is the currency's baseValue, and balanceType is "point" for
 * TadaCurrency.Point and "cash" for any other currency.
 */
fun Card.toWalletCardEntity(): SearchCard {
    return SearchCard(
        id = this.id,
        walletId = this.walletId,
        brand = this.brand,
        isMerchantActive = this.isMerchantActive,
        programName = this.programName,
        isProgramActive = this.isProgramActive,
        number = this.number,
        status = this.status,
        walletGroupName = if (this.archived) "archived" else "default",
        balance = this.balance.baseValue,
        balanceName = this.balanceName,
        balanceType = if (this.balance is TadaCurrency.Point) {
            "point"
        } else {
            "cash"
        },
        isBalanceHide = this.isBalanceHide,
        image = this.image,
        iconUrl = this.cardIcon,
        expiredDate = this.expiredAt,
        hasExpiry = this.hasExpiry,
    )
}

/**
 * Arguments are positional and must follow the SearchVoucher constructor order. A missing group
 * name becomes "default", and the second-to-last argument is always null.
 */
fun ResponseSearchCard.Voucher.toVoucherEntity(): SearchVoucher {
    return SearchVoucher(
        this.id,
        this.walletId,
        this.merchantBrand,
        this.merchantMId,
        this.isMerchantActive,
        this.programName,
        this.programId,
        this.isProgramActive,
        this.number,
        this.status,
        this.groupName ?: "default",
        this.image,
        null,
        this.expiredAt
    )
}

/**
 * The caller's cardId is stored as cardMaskedId, and storeLocation comes from the store's location
 * field.
 */
fun QRParseResponse.toQrParseRequest(
    isConvertReward: Boolean,
    cardPin: String?,
    cardNumber: String?,
    cardId: String,
    distributionId: String?,
    terminalIdQRString: String?
): UseAtCashier {
    return UseAtCashier(
        terminalId = this.terminalId,
        terminalIdQRString = terminalIdQRString,
        storeDistributorBrand = this.store?.distributor?.brand,
        storeLocation = this.store?.location,
        isConvertReward = isConvertReward,
        cardPin = cardPin,
        cardNumber = cardNumber,
        distributionId = distributionId,
        cardMaskedId = cardId
    )
}

/**
 * Unlike the QR mapper, this sets no terminalIdQRString and takes storeLocation from the store's
 * name.
 */
fun TerminalCheckResponse.toTerminalCheckRequest(
    isConvertReward: Boolean,
    cardPin: String?,
    cardNumber: String?,
    cardId: String,
    distributionId: String?
): UseAtCashier {
    return UseAtCashier(
        terminalId = this.terminalId,
        storeDistributorBrand = this.store?.distributor?.brand,
        storeLocation = this.store?.name,
        isConvertReward = isConvertReward,
        cardPin = cardPin,
        cardNumber = cardNumber,
        distributionId = distributionId,
        cardMaskedId = cardId
    )
}

/**
 * A null id becomes an empty string. The other fields pass through unchanged, including nulls.
 */
fun UserProfileResponse.Data.toUserProfileModel(): User {
    return User(
        id = this.id.orEmpty(),
        name = this.name,
        email = this.email,
        phone = this.phone,
        birthday = this.birthday,
        occupation = this.occupation,
        city = this.city,
        address = this.address,
        confirmedAt = this.confirmedAt,
        imageUrl = this.imageUrl,
        sex = this.sex,
        countryCode = this.countryCode,
        language = this.language
    )
}
