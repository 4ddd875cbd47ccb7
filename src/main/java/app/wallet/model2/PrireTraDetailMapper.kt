/*
 * Converts a network response payload into the PrireTraDetail model, with the outlet location
 * supplied by the caller. The nested subscription and landing page are rebuilt field by field only
 * when the payload has them, and the card is kept only if its number passes a blank check.
 */
package app.wallet.model2

import com.eldarel.common.model.network.response.PrireTraDetailResponse

/**
 * outletLocation is stored unchanged and may be null.
 */
fun PrireTraDetailResponse.Data.toPrireTraDetail(
        outletLocation: DistributorState?
): PrireTraDetail {
    return PrireTraDetail(
            id = id,
            programId = programId,
            programName = programName,
            merchantName = merchantName,
            status = status,
            isLocked = isLocked ?: false,
            // Prefer the icon, fall back to the image
            imageUrl = iconUrl ?: imageUrl,
            subscription = subscription?.let {
                PrireTraDetail.Subscription(
                        id = it.id,
                        priceTag1 = it.priceTag1,
                        priceTag2 = it.priceTag2,
                        savedPrice = it.savedPrice,
                        periodType = it.periodType,
                        periodValue = it.periodValue,
                        price = it.price
                )
            },
            landingPage = landingPage?.let {
                PrireTraDetail.LandingPage(
                        description = it.description,
                        imageUrl = it.imageUrl
                )
            },
            // A card is only present when it has a non-blank number
            card = cardInfo?.let {
                // Copying into a local lets the null check smart-cast it to a non-null String for
                // Card.cardNo.
                val number = it.cardNo
                // For example, a cardNo of "   " gives a null card, not a Card with an empty
                // number.
                if (!number.isNullOrBlank())
                    PrireTraDetail.Card(cardNo = number, walletId = it.walletId)
                else null
            },
            outletLocation = outletLocation
    )
}
