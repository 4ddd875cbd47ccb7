package app.mapper

import app.catalog.DateParser
import app.catalog.isBeforeNow
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Card
import com.eldarel.wallet.model.TadaCurrency

/**
 * The index is stored as rank, so cards keep the order of the list they came from.
 */
fun ResponseCardList.CardList.toCard(isArchived: Boolean, index: Int) = run {
    val isCardSuspended =
        cardStatus.equals("suspended", ignoreCase = true)
    val isCardDeactivated =
        cardStatus.equals("deactivated", ignoreCase = true)

    val expiredDateTime = expiredDate?.let { DateParser.parseDate(it) }
    // Expiry only counts when hasExpiredDate is set. A missing date, or a null parse result, never
    // marks the card expired.
    val isCardExpired = hasExpiredDate && expiredDateTime != null && expiredDateTime.isBeforeNow()

    // A card is usable only when no blocking status (matched ignoring case) or expiry applies, and
    // it is both active and verified.
    val canUse = !isCardSuspended && !isCardDeactivated && !isCardExpired && isActive && isCardVerified
    // A missing balance becomes 0.0. Both currency kinds use Type.BALANCE with no barcode.
    val cardCurrency = if (isPoint) TadaCurrency.Point(
        balanceValue = balanceValue ?: 0.0,
        type = TadaCurrency.Type.BALANCE,
        barcodeValue = null
    ) else TadaCurrency.Balance(
        balanceValue = balanceValue ?: 0.0,
        type = TadaCurrency.Type.BALANCE,
        barcodeValue = null,
        amount = null
    )

    Card(
        rank = index,
        id = cardId,
        name = cardName,
        number = cardNumber,
        isArchived = isArchived,
        cardType = cardType,
        isConnectable = true,
        isActive = isActive,
        isVerified = isCardVerified,
        expiredDate = expiredDate,
        status = cardStatus,
        isHasExpiredDate = hasExpiredDate,
        cardImage = cardImage,
        cardCurrency = cardCurrency,
        isTransferable = isSubscribed && isTransferable,
        isPrimary = isPrimary,
        isLocked = isLocked,
        isNew = isNew,
        isShared = isShared,
        isPinned = isPinned,
        isDeletable = isDeletable,
        isUsable = canUse
    )
}
