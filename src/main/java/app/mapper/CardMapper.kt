package app.mapper

import app.catalog.DateParser
import app.catalog.isBeforeNow
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.model.TadaCurrency

/**
 * The index is stored as index, so cards keep the order of the list they came from.
 */
fun ResponseCardList.CardList.toCard(isArchived: Boolean, index: Int) = run {
    val isCardSuspended =
        status.equals("suspended", ignoreCase = true)
    val isCardDeactivated =
        status.equals("deactivated", ignoreCase = true)

    val expiredDateTime = expiredAt?.let { DateParser.parseDate(it) }
    // Expiry only counts when hasExpiry is set. A missing date, or a null parse result, never
    // marks the card expired.
    val isCardExpired = hasExpiry && expiredDateTime != null && expiredDateTime.isBeforeNow()

    // A card is usable only when no blocking status (matched ignoring case) or expiry applies, and
    // both its program and its merchant are active.
    val canUse = !isCardSuspended && !isCardDeactivated && !isCardExpired && cardProgramIsActive && merchantIsActive
    // A missing balance becomes 0.0. Both currency kinds are balances with no conversion rate.
    val cardCurrency = if (isPointProgram) TadaCurrency.Point(
        baseValue = balanceAmount ?: 0.0,
        source = TadaCurrency.Source.BALANCE,
        conversionRate = null
    ) else TadaCurrency.Balance(
        baseValue = balanceAmount ?: 0.0,
        source = TadaCurrency.Source.BALANCE,
        conversionRate = null,
        decimalDigits = null
    )

    Card(
        index = index,
        id = id,
        walletId = walletId,
        number = no,
        archived = isArchived,
        programType = cardProgramType,
        isProgramActive = cardProgramIsActive,
        isMerchantActive = merchantIsActive,
        expiredAt = expiredAt,
        status = status,
        hasExpiry = hasExpiry,
        programName = cardProgramName,
        balance = cardCurrency,
        isBalanceHide = isBalanceHide,
        balanceName = balanceName,
        cardIcon = iconUrl,
        image = imageUrl,
        brand = merchantBrand,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        isCardActive = canUse
    )
}
