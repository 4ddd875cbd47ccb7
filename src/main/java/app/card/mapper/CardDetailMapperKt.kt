package app.card.mapper

import app.ui2.DisplayHelper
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
 * is left null yields a null, empty or default section. The id falls back to the display name when
 * it is null or empty, and the user part always starts with three empty strings.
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
    title = title,
    subtitle = subtitle,
    name = displayName.orEmpty(),
    id = id.takeUnless { it.isNullOrEmpty() } ?: displayName.orEmpty(),
    profileImage = cardProgram.profileImage,
    imageUrl = imageUrl,
    profileName = cardProgram.profileName,
    user = CardDetail.User("","",""),
    card = CardDetail.Card(
        number = this.cardNumber,
        type = this.cardType,
        status = this.cardStatus,
        displayName = this.displayName,
        title = this.title,
        isActive = isActive
    ),
    additionalDatas = toBalanceModels(this@toCardDetail, cardLoyalty),
    loyalty = cardLoyalty?.let {
        // Loyalty is built only when a loyalty response is passed in. The customer part is taken
        // from the card detail, not from the loyalty response.
        Loyalty(
            wallets = cardLoyalty.wallets.map {
                // A missing amount is read as 0.0 and a missing minimum as 0.0. A missing
                // conversion divider becomes 1.0, so the balance is left unconverted.
                Loyalty.Wallet(
                    name = it.name,
                    id = it.id,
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
                    displayName = it.name,
                    sex = it.sex,
                    email = it.email,
                    occupation = it.occupation,
                    birthday = it.birthday,
                    phone = it.phone,
                    address = it.address,
                    city = it.city,
                    confirmedAt = it.confirmedAt,
                    additionalData = it.additionalData?.map {
                        Loyalty.Customer.AdditionalData(
                            key = it.key,
                            value = it.value
                        )
                    }
                )
            },
            levelInfo = if (cardProgram.isHidden != true && cardLoyalty.levels.orEmpty()
                    .isNotEmpty() && !cardLoyalty.level.isNullOrBlank()
            ) {
                // Level info needs a program that is not hidden, at least one level and a
                // non-blank current level name. That check is what makes the non-null assertion
                // hold. The current level id stays null when no level has a matching name.
                Loyalty.LevelInfo(
                    currentLevelName = cardLoyalty.level!!,
                    currentLevelId = cardLoyalty.levels.orEmpty().find { it.name == cardLoyalty.level }?.id,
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
    condition = CardDetail.Condition(
        isDigital = isDigital,
        isFeatured = isFeatured,
        // Check featured brand
        isFeaturedBrand = visualAttributes?.isDigitalCheckout == true || isDigital,
        isUsable = isUsable,
        isTopUp = !isExpired && isUsable && !(isPending && visualAttributes?.isCustomCheckoutRequired != true),
        isShareable = isShareable,
        isTransferable = !isCheckoutOnly && isUsable && !(isPending && visualAttributes?.isDeliveryRequired != true),
        isActivable = isPending && visualAttributes?.isFoodOrder == true && isUsable,
        isReferable = (isGiftCard || isCheckoutOnly || isPending) && isEligibleForReferral,
        isTippable = cardProgram.isTipEnabled ?: false,
        isOrderable = isOrderable,
        isLaunchable = !isExpired && cardProgram.subtitle.isNullOrBlank().not() && isUsable,
        isMissionable = isMissionEnabled ?: false,
        isStampable= !isExpired && isUsable && !(isPending && visualAttributes?.isStampEnabled != true),
        isSplitBillable = cardProgram.isSplitBillEnabled ?: false,
        isCycleEnabled = features?.isCycleEnabled ?: false,
        isPlacesEnabled = visualAttributes?.isPlacesEnabled ?: false,
        isSelfOrder = visualAttributes?.isSelfOrder == true &&  features?.isMenuOrderEnabled == true,
        isTakeAway = visualAttributes?.isTakeAway ?: false,
        isSubscriptionEnabled = visualAttributes?.isSubscriptionEnabled ?: false
    ),
    deliveryOrder = CardDetail.DeliveryOrder(
        isEnabled = visualAttributes?.isDeliveryOrderEnabled ?: false,
        name = visualAttributes?.themeLabel,
        url = visualAttributes?.let {
            // A non-blank external URL takes priority over the internal path. When both are blank
            // the delivery URL is null.
            if(!it.externalUrl.isNullOrBlank()) {
                CardDetail.DeliveryOrder.UrlType.External(url = it.externalUrl)
            }
            else if (!it.internalUrl.isNullOrBlank()){
                CardDetail.DeliveryOrder.UrlType.Internal(path = it.internalUrl)
            }
            else null
        }
    ),
    ambassadors = cardAmbassador?.let { listOf(it.toAmbassador()) } ?: emptyList(),
    checkoutCode = cardProgram.code,
    program = toProgram(),
    subscription = cardSubscription?.toCardSubscription(),
    referral = referral,
    merchant = merchant?.let {
        // Currency details come from the card rather than the merchant, and missing decimal places
        // default to 0.
        CardDetail.Merchant(
            displayName = it.name.orEmpty(),
            country = it.country,
            city = it.city,
            street = it.street,
            email = it.email,
            currencySymbol = currency?.symbol,
            currencyCode = currency?.code,
            decimalPlaces = currency?.decimalPlaces ?: 0,
            website = it.website,
            phoneNumber = it.phoneNumber
        )
    },
    buyBack = buyback?.takeIf { it.isEnabled == true }?.let {
        // Buyback is mapped only when it is explicitly enabled; a null flag is treated as
        // disabled. Missing amounts default to 0.0, and missing configs become an empty list.
        CardDetail.Buyback(
            code = it.code,
            amount = it.amount ?: 0.0,
            maxAmount = it.maxAmount ?: 0.0,
            description = it.description,
            configs = it.configs?.map { config ->
                CardDetail.Buyback.Config(
                    label = config.label,
                    value = config.value
                )
            }.orEmpty()
        )
    },
    offers = banner.toBanners(),
    cardStores = stores?.map { it.toCardStore() },
    foodOrder = visualAttributes?.toFoodOrder(),
    customCheckoutField = visualAttributes?.toCustomCheckoutField(),
    missionCycle = missionCycle,
    leadGenerations = if (features?.hasLorbeNor == true && !leadGenerations.isNullOrEmpty()) {
        // Entries without an id are dropped. If every id is missing the result is an empty list,
        // while null means the feature is off or there are no entries.
        leadGenerations.mapNotNull {
            it.id?.let { id ->
                CardDetail.LorbeNor(
                    id = id,
                    label = it.label,
                    placeholder = it.placeholder
                )
            }
        }
    } else null,
    menus = cardProgram.menus?.map { menu ->
        CardDetail.Menu(
            orderPosition = menu.orderPosition ?: 0,
            name = menu.name,
            description = menu.description,
            isAvailable = menu.isAvailable ?: false,
            type = CardDetail.Menu.Type.parse(menu.typeName, menu.typeCode)
        )
                                                           } ,
    digitalPin = this.visualAttributes?.label,
    shippingRule = cardProgram.shippingFeeRule?.toShippingRule(),
    isRedeemable = isRedeemable,
    paidMembershipInfo = paidMembershipInfo,
    taxConfig = taxConfig?.let {
        CardDetail.TaxConfig(
            isIncluded = it.isIncluded,
            code = it.code,
            rate = it.rate
        )
    },
    features = featureEligibilityListResponse?.toFeatureEligibilities()
)

/**
 * A missing point multiplier defaults to 1.0. Distributors merge the fallback and special rules,
 * while collectable distributors come only from the main rules.
 */
private fun ResponseCardDetail.toProgram() = CardDetail.Program(
    giftCardRule = giftCardRules?.toGiftCardRule(),
    isGiftCardEnabled = cardProgram.isGiftCardEnabled ?: false,
    isPointsEnabled = cardProgram.isPointsEnabled ?: false,
    checkoutCode = cardProgram.code,
    cardTitle = cardProgram.displayName,
    cardProgramProfile = CardDetail.Program.CardProgramProfile(
        imageUrl = cardProgram.profileImage,
        name = cardProgram.profileName
    ),
    cardPointMultiplier = cardProgram.multiplier ?: 1.0,
    distributors = giftCardRules?.let { mergedDistributors(it) } ?: emptyList(),
    currencyCode = cardProgram.currencyCode,
    extraInfo = cardProgram.extraInfo,
    hasSubtitle = cardProgram.subtitle.isNullOrBlank().not(),
    subtitle = cardProgram.subtitle,
    collectableDistributors = giftCardRules?.let { uniqueDistributors(it) } ?: emptyList(),
    isStampCollectable = cardProgram.isCollectStamp ?: false
)

fun ResponseStoreList.ResponseStore.toCardStore() =
    CardDetail.CardStore(
        name = name,
        address= address,
        city = city,
        latitude = latitude,
        longitude = longitude,
        phone = phone,
        email = email,
        distributorId = distributor?.id,
        distributorName = distributor?.name,
        distributorType = distributor?.type,
    )

private fun ResponseCardDetail.GiftCardRules.toGiftCardRule() = 
    CardDetail.Program.GiftCardRule(
        extraRules = extraRules?.map {
            // A missing distributor id is stored as "0", so several id-less distributors share
            // that id.
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty(),
        rules = rules?.map {
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty(),
        fallbackRules = fallbackRules?.map {
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty(),
        bonusRules = bonusRules?.map {
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty(),
        specialRules = specialRules?.map {
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty(),
        otherRules = otherRules?.map {
            CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
        }.orEmpty()
    )

/**
 * A null banner list maps to an empty list, not null.
 */
fun List<CardPromotionBannerResponse>?.toBanners() = 
    this.orEmpty().map {
        CardDetail.Banner(
            title = it.title,
            subtitle = it.subtitle,
            imageUrl = it.imageUrl,
            link = it.link,
            description = it.description,
            data = CardDetail.Banner.Data(
                url = it.data?.url
            )
        )
    }

private fun AmbassadorDetailResponse.toAmbassador() = CardDetail.Ambassador(
    name = name,
    phone = phone,
    imageUrl = url
)

private fun ResponseCardSubscription.toCardSubscription(): CardDetail.CardSubscription {
    return CardDetail.CardSubscription(
        id = id,
        name = name,
        description = description,
        status = status,
        term = term,
        isAutoRenewal = isAutoRenewal,
        payment = payment?.let {
            // Amount and currency are taken from the subscription itself, and only the reference
            // comes from the payment object.
            CardDetail.CardSubscription.Payment(
                amount = amount,
                currency = currency,
                reference = it.reference
            )
        },
        subscriptionProgram = subscriptionProgram?.let {
            // A missing duration defaults to 1, a missing price to 0.0, and a missing active flag
            // to true.
            CardDetail.CardSubscription.SubscriptionProgram(
                name = it.name,
                cycleType = it.cycleType,
                duration = it.duration ?: 1,
                price = it.price ?: 0.0,
                currency = it.currency,
                description = it.description,
                startDate = it.startDate,
                endDate = it.endDate,
                trialDays = it.trialDays,
                isActive = it.isActive ?: true,
                frequency = it.frequency
            )
        },
        dailyRewards = dailyRewards?.map {
            // Every daily reward is given the same two fixed trailing values, false and 1,
            // whatever the response contains.
            CardDetail.CardSubscription.DailyRewards(
                it.date,
                it.title,
                it.type,
                it.value,
                it.image,
                false,
                1
            )
        }
    )
}

/**
 * Food ordering is returned only when it is enabled and has non-blank text, which is what makes
 * the non-null assertion hold. Otherwise the result is null.
 */
fun ResponseCardDetail.VisualAttributes.toFoodOrder() = 
    if (this.isFoodOrderEnabled == true && foodOrderText.isNullOrBlank().not())
        CardDetail.FoodOrder(
            foodOrderEnabled = true,
            foodOrderText = this.foodOrderText!!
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
 * Custom checkout is returned only when it is enabled and has at least one payment method;
 * otherwise the result is null.
 */
fun ResponseCardDetail.VisualAttributes.toCustomCheckoutField() =
    if (this.isCustomCheckoutEnabled == true && !paymentMethods.isNullOrEmpty()) {
        CardDetail.CustomCheckoutField(
            isEnabled = true,
            paymentMethods = this.paymentMethods!!
        )
    } else null

/**
 * A blank or missing name means there is no shipping rule, even when a fee is present.
 */
fun ResponseCardDetail.CardProgram.ShippingFeeRule.toShippingRule(): CardDetail.ShippingRule? {
    return if (name.isNullOrBlank()) null
    else CardDetail.ShippingRule(
        name = name,
        fee = fee,
        condition = condition
    )
}

/**
 * Fallback rules are added first and are not de-duplicated among themselves. A special rule is
 * added only when no distributor already collected has the same id. Internal brands are skipped in
 * both passes, and the result is sorted by brand ignoring case, with null brands first.
 */
fun mergedDistributors(rule: ResponseCardDetail.GiftCardRules) = buildList {
    rule.fallbackRules?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            add(
                CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name)
            )
        }
    }

    rule.specialRules?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            // This compares the special rule's raw id with ids already stored. Stored ids have
            // null replaced by "0", so a null id here is not matched against them.
            if (none { d -> it.id.equals(d.id) }) {
                add(CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name))
            }
        }
    }
}.sortedWith(compareBy { it.brand?.lowercase(Locale.ROOT) }).toList()

/**
 * Collects only the main rules, skipping internal brands, and keeps the first rule seen for each
 * id. The result is sorted by brand ignoring case, with null brands first.
 */
fun uniqueDistributors(rule: ResponseCardDetail.GiftCardRules) = buildList {
    rule.rules?.forEach {
        if (DisplayHelper.isInternalBrand(it.brand).not()) {
            var uniq = true
            // Scans every distributor added so far, so the cost grows with the square of the rule
            // count.
            forEach { d -> if (it.id.equals(d.id)) uniq = false }
            if (uniq) add(CardDetail.Program.Distributor(it.id ?: "0", it.brand, it.name))
        }
    }
}.sortedWith(compareBy { it.brand?.lowercase() }).toList()
