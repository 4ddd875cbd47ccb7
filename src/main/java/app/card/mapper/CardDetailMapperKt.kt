package app.card.mapper

import app.ui2.DisplayHelper
import app.deeplink.DeeplinkFormatter.groupCharacters
import app.ui2.toBalanceModels
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.common.model.network.response.ResponseCardSubscription
import com.eldarel.common.model.network.response.ResponseStoreList
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.Loyalty
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import java.util.Locale

/**
 * Builds the cache entity from the card response and the optional extra responses. Each extra that
 * is left null yields a null, empty or default section.
 */
fun ResponseCardDetail.toCardDetail(
    referral: Referral? = null,
    banner: List<CardPromotionBannerResponse>? = null,
    stores: List<ResponseStoreList.ResponseStore>? = null,
    missionCycle : List<Cycle>? = null,
    cardLoyalty: ResponseCardLoyalty? = null,
    cardSubscription: ResponseCardSubscription? = null,
    cardAmbassador: AmbassadorDetailResponse? = null,
    paidMembershipInfo: CardDetail.PaidMembershipInfo? = null,
    featureEligibilityListResponse: List<FeatureEligibilityResponse>? = null
) = CardDetail(
    id = id,
    walletId = walletId,
    number = no.orEmpty(),
    displayNumber = no.orEmpty().groupCharacters(4),
    image = cardProgram.imageUrl,
    expiredAt = expiredAt,
    iconUrl = cardProgram.iconUrl,
    user = customer?.let { CardDetail.User(it.name ?: it.customerName, it.phone ?: it.phoneNumber, it.email) },
    card = CardDetail.Card(
        no = no,
        maskedId = id,
        distributionId = distributionId,
        group = group,
        pin = pin,
        hasExpiry = hasExpiry
    ),
    balances = toBalanceModels(cardLoyalty),
    loyalty = cardLoyalty?.let {
        // Loyalty is built only when a loyalty response is passed in. The customer part is taken
        // from the card detail, not from the loyalty response.
        Loyalty(
            wallet = cardLoyalty.wallets.map {
                // A missing amount is read as 0.0 and a missing minimum as 0.0. A missing
                // conversion divider becomes 1.0, so the balance is left unconverted.
                Loyalty.Wallet(
                    wallet = it.name,
                    walletId = it.id,
                    balance = it.amount ?: 0.0,
                    unitType = it.unitType,
                    conversionRate = it.conversion?.divider ?: 1.0,
                    minimumPointToRedeem = it.minimumPointToRedeem ?: 0.0,
                    isMinimumPointToRedeemMet = it.isMinimumPointToRedeemMet
                )
            },
            customer = customer?.let {
                Loyalty.Customer(
                    id = it.id ?: "",
                    name = it.name,
                    sex = it.sex,
                    email = it.email,
                    occupation = it.occupation,
                    birthday = it.birthday,
                    phone = it.phone,
                    address = it.address,
                    city = it.city,
                    confirmedAt = it.confirmedAt,
                    additionalData = it.data?.map {
                        Loyalty.Customer.AdditionalData(
                            key = it.key,
                            value = it.value
                        )
                    }
                )
            },
            level = if (cardProgram.isLevelHide != true && cardLoyalty.levels.orEmpty()
                    .isNotEmpty() && !cardLoyalty.level.isNullOrBlank()
            ) {
                // Level info needs a program whose levels are not hidden, at least one level and a
                // non-blank current level name. That check is what makes the non-null assertion
                // hold. The current level id stays null when no level has a matching name.
                Loyalty.LevelInfo(
                    name = cardLoyalty.level!!,
                    levelId = cardLoyalty.levels.orEmpty().find { it.name == cardLoyalty.level }?.id,
                    levels = cardLoyalty.levels.orEmpty().map {
                        Loyalty.LevelInfo.Level(
                            id = it.id,
                            name = it.name,
                            experience = it.experience ?: 0.0,
                            retentionExperience = it.retentionExperience,
                            type = it.type,
                            icon = it.icon,
                            color = it.color,
                            ignoreCycle = it.ignoreCycle,
                            cardImageUrl = it.cardImageUrl,
                            description = it.description,
                            orderPosition = it.orderPosition,
                            isLockedLevel = it.isLockedLevel
                        )
                    },
                )
            } else null,
            experience = cardLoyalty.experience ?: 0.0,
            waitUntil = cardLoyalty.waitUntil,
            isUpgradedBeforeCycle = cardLoyalty.isUpgradedBeforeCycle
        )
    },
    conditions = CardDetail.Condition(
        isSuspended = isSuspended,
        isDeactivated = isDeactivated,
        isChatAllowed = visualAttributes?.showBtnChat == true,
        isActive = isActive,
        isRedeemAllowed = features?.item == true,
        isTransactionAllowed = isTransactionAllowed,
        isPayAllowed = visualAttributes?.showBtnUseCashier == true,
        isScanToEarnAllowed = visualAttributes?.showScanBarcode == true,
        isAvailableForOnlineRedemption = features?.isAllowOnlinePayment == true,
        isPointProgram = cardProgram.isPointProgram,
        isStamps = isStamps,
        isShopAllowed = visualAttributes?.showBtnShop == true,
        isFixedAddress = isFixedAddress == true,
        isExtTransactionAllowed = visualAttributes?.showRewardExtTrans == true,
        allowMixPayment = cardProgram.allowMixPayment == true,
        enableChannelIncentive = features?.channelIncentive == true,
        showActivityMission = visualAttributes?.showActivityMission == true,
        showScanQris = visualAttributes?.showScanQris == true,
        showTransferPoint = visualAttributes?.showTransferPoint == true,
        showProminentScanToEarn = visualAttributes?.showProminentScanToEarn == true,
        isVerified = !isRegisterCustomer,
        hasPrireTra = cardProgram.isPublic == true
    ),
    ambassador = cardAmbassador?.let { listOf(it.toAmbassador()) } ?: emptyList(),
    programId = cardProgram.programId,
    program = toProgram(),
    cardSubscription = cardSubscription?.toCardSubscription(),
    referral = referral,
    merchant = merchant?.let {
        // Currency details come from the card rather than the merchant.
        CardDetail.Merchant(
            id = it.id.orEmpty(),
            brand = it.brand ?: it.name,
            zendeskAgentId = it.contactId,
            countryId = it.countryCode,
            countryName = it.countryName,
            currencyCode = currency?.code,
            currencySymbol = currency?.symbol,
            decimalDigits = currency?.decimalDigits,
            mId = it.mId,
            merchantType = it.merchantType
        )
    },
    buyback = buyback?.takeIf { it.isEnable == true }?.let {
        // Buyback is mapped only when it is explicitly enabled; a null flag is treated as
        // disabled. Missing rates default to 0.0, and missing configs become an empty list.
        CardDetail.Buyback(
            buybackAbsorbBy = it.absorbBy,
            chargeRate = it.chargeRate ?: 0.0,
            feePct = it.feePct ?: 0.0,
            categoryName = it.categoryName,
            configs = it.configs?.map { config ->
                CardDetail.Buyback.Config(
                    relationType = config.type,
                    relationId = config.id
                )
            }.orEmpty()
        )
    },
    deliveryOrder = CardDetail.DeliveryOrder(
        isActive = visualAttributes?.showDeliveryButton == true,
        deliveryCode = visualAttributes?.deliveryCode,
        deliveryUrl = visualAttributes?.let {
            // An external delivery opens outside the app; any other type is an in-app path. A
            // blank URL gives none.
            val url = it.deliveryUrl
            when {
                url.isNullOrBlank() -> null
                it.deliveryType.equals("external", true) -> CardDetail.DeliveryOrder.UrlType.External(url)
                else -> CardDetail.DeliveryOrder.UrlType.Internal(url)
            }
        }
    ),
    banner = banner.toBanners(),
    stores = stores?.map { it.toCardStore() },
    foodOrder = visualAttributes?.toFoodOrder(),
    customCheckoutField = visualAttributes?.toCustomCheckoutField(),
    missionCycle = missionCycle,
    lorbeNor = if (features?.lorbeNor == true && !leadGenerations.isNullOrEmpty()) {
        // Entries without an id are dropped. If every id is missing the result is an empty list,
        // while null means the feature is off or there are no entries.
        leadGenerations.mapNotNull {
            it.id?.let { id ->
                CardDetail.LorbeNor(
                    id = id,
                    name = it.name ?: it.label,
                    imageUrl = it.imageUrl
                )
            }
        }
    } else null,
    menus = cardProgram.menu?.map { menu ->
        CardDetail.Menu(
            position = menu.position ?: 0,
            name = menu.name,
            icon = menu.icon,
            show = menu.show ?: false,
            type = CardDetail.Menu.Type.parse(menu.type, menu.key)
        )
    },
    orderHistoryUrl = visualAttributes?.deliveryUrlOrderHistory,
    hasQrisExchange = hasQrisExchange,
    shippingRule = cardProgram.shippingFeeRule?.toShippingRule(),
    paidMembershipInfo = paidMembershipInfo,
    taxConfig = taxConfig?.let {
        CardDetail.TaxConfig(
            isActive = it.isActive,
            absorbBy = it.absorbBy,
            percentage = it.percentage
        )
    },
    featureEligibilityList = featureEligibilityListResponse?.toFeatureEligibilities()
)

/**
 * A missing point rate defaults to 0.0. The accepting distributors merge the redeem and wallet
 * redemption rules, while the active ones come only from the activation rules.
 */
private fun ResponseCardDetail.toProgram() = CardDetail.Program(
    programId = cardProgram.programId,
    name = cardProgram.programName ?: cardProgram.name,
    isBalanceHide = cardProgram.isBalanceHide == true,
    isConvertReward = cardProgram.isConvertReward == true,
    cardProgramProfile = CardDetail.Program.CardProgramProfile(
        imageUrl = cardProgram.imageUrl,
        iconUrl = cardProgram.iconUrl
    ),
    giftCardRule = giftCardRules?.toGiftCardRule(),
    distributors = giftCardRules?.mergedDistributors() ?: emptyList(),
    activeDistribution = giftCardRules?.let { uniqueDistributors(it) } ?: emptyList(),
    pointProgramRate = cardProgram.pointProgramRate ?: 0.0,
    balanceExpiryType = cardProgram.balanceExpiryType,
    isAllowShop = visualAttributes?.showBtnShop == true,
    type = cardProgram.programType ?: cardProgram.type,
    buyCatalogId = cardProgram.buyCatalogId,
    allowRegisterOther = cardProgram.allowRegisterOther == true
)

fun ResponseStoreList.ResponseStore.toCardStore() =
    CardDetail.CardStore(
        id = id,
        name = name,
        address = address,
        latitude = latitude,
        longitude = longitude,
        coordinate = coordinate,
        distance = distance,
        brand = distributor?.brand,
        distributorId = distributor?.id,
        distributorAddress = distributor?.address,
    )

private fun List<ResponseCardDetail.GiftCardRules.Rules>?.toDistributors() = orEmpty().map {
    // A missing distributor id is stored as "0", so several id-less distributors share that id.
    CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.address)
}

private fun ResponseCardDetail.GiftCardRules.toGiftCardRule() =
    CardDetail.Program.GiftCardRule(
        checkBalance = checkBalance.toDistributors(),
        activate = activate.toDistributors(),
        redeem = redeem.toDistributors(),
        topup = topUp.toDistributors(),
        walletRedemption = walletRedemption.toDistributors(),
        walletTopup = walletTopUp.toDistributors()
    )

/**
 * A null banner list maps to an empty list, not null.
 */
fun List<CardPromotionBannerResponse>?.toBanners() =
    this.orEmpty().map {
        CardDetail.Banner(
            bannerType = it.type,
            bannerValue = it.value,
            imageUrl = it.imageUrl,
            isRedirect = it.isRedirect,
            position = it.position,
            data = CardDetail.Banner.Data(
                perkId = it.data?.perkId
            )
        )
    }

private fun AmbassadorDetailResponse.toAmbassador() = CardDetail.Ambassador(
    id = id,
    bannerColor = themeColor,
    bannerCaption = caption
)

private fun ResponseCardSubscription.toCardSubscription(): CardDetail.CardSubscription {
    return CardDetail.CardSubscription(
        subscriptionNo = subscriptionNo,
        startAt = startDate,
        endAt = endDate,
        status = status,
        source = source,
        isDailyReward = isDailyRewards,
        payment = CardDetail.CardSubscription.Payment(
            type = paymentType,
            isRecurring = isRecurring,
            maskedCardNumber = paymentResponse?.maskedCardNumber
        ),
        subscriptionProgram = subscriptionProgram?.let {
            // A missing period or price reads as 0, and a missing active flag as inactive.
            CardDetail.CardSubscription.SubscriptionProgram(
                description = it.description,
                periodType = it.periodType,
                periodValue = it.periodValue ?: 0,
                price = it.price ?: 0.0,
                normalPriceTag = it.originalPrice,
                salePriceTag = it.discountPrice,
                savedPriceTag = it.savedPrice,
                themeColor = it.themeColor,
                imageUrl = it.imageUrl,
                isActive = it.active == true,
                isTerminated = it.terminating
            )
        },
        dailyRewards = dailyRewards?.map {
            CardDetail.CardSubscription.DailyRewards(
                subscriptionId = it.subscriptionId,
                subscriptionDirectRewardId = it.subscriptionDirectRewardId,
                rewardName = it.rewardName,
                imageUrl = it.imageUrl,
                claimed = it.claimed
            )
        }
    )
}

/**
 * Food ordering is returned only when its button is on and it has a page to open. Otherwise the
 * result is null.
 */
fun ResponseCardDetail.VisualAttributes.toFoodOrder() =
    if (showBtnFoodOrdering == true && !foodOrderUrl.isNullOrBlank())
        CardDetail.FoodOrder(
            isActive = true,
            url = foodOrderUrl
        )
    else null

/**
 * Features with a null or blank name are dropped, and a missing lock flag means unlocked. The
 * mapping itself never produces null, even though the return type allows it.
 */
fun List<FeatureEligibilityResponse>.toFeatureEligibilities(): List<CardDetail.FeatureEligibility>? 
    = mapNotNull {
        val feature = it.feature
        if (feature.isNullOrBlank()){
            null
        } else {
            CardDetail.FeatureEligibility(
                feature = feature,
                isLocked = it.isLocked ?: false,
                lockedUntil = it.lockedUntil,
                currentTime = it.currentTime
            )
        }
}

/**
 * Custom checkout fields are returned only when they are shown and at least one is named;
 * otherwise the result is null.
 */
fun ResponseCardDetail.VisualAttributes.toCustomCheckoutField() =
    if (showCustomField == true && !customFieldNames.isNullOrEmpty()) {
        CardDetail.CustomCheckoutField(
            isActive = true,
            field = customFieldNames
        )
    } else null

/**
 * A rule without an absorber means there is no shipping rule, even when a value is present.
 */
fun ResponseCardDetail.CardProgram.ShippingFeeRule.toShippingRule(): CardDetail.ShippingRule? {
    return if (absorber.isNullOrBlank()) null
    else CardDetail.ShippingRule(
        absorber = absorber,
        unit = unit,
        value = value
    )
}

/**
 * Where the card is accepted: the redeem rules first, not de-duplicated among themselves, then each
 * wallet redemption rule whose id is not collected yet. Internal brands are skipped in both passes,
 * and the result is sorted by brand ignoring case, with null brands first.
 */
fun ResponseCardDetail.GiftCardRules.mergedDistributors() = buildList<CardDetail.Program.Distributor> {
    redeem?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            add(
                CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.address)
            )
        }
    }

    walletRedemption?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            // This compares the rule's raw id with ids already stored. Stored ids have null
            // replaced by "0", so a null id here is not matched against them.
            if (none { d -> it.id.equals(d.id) }) {
                add(CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.address))
            }
        }
    }
}.sortedWith(compareBy { it.brand?.lowercase(Locale.ROOT) }).toList()

/**
 * Collects only the activation rules, skipping internal brands, and keeps the first rule seen for
 * each id. The result is sorted by brand ignoring case, with null brands first.
 */
fun uniqueDistributors(rule: ResponseCardDetail.GiftCardRules) = buildList<CardDetail.Program.Distributor> {
    rule.activate?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            var uniq = true
            // Scans every distributor added so far, so the cost grows with the square of the rule
            // count.
            forEach { d -> if (it.id.equals(d.id)) uniq = false }
            if (uniq) add(CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.address))
        }
    }
}.sortedWith(compareBy { it.brand?.lowercase() }).toList()
