/*
 * Builds the shared SubscriptionProgram model from either the API subscription or the cached card
 * entity. toSubscriptionProgram is another name for the API mapper.
 */
package app.ui2

import app.wallet.model2.PrireTraDetail
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

fun PrireTraDetail.Subscription.fromApi(): SubscriptionProgram = SubscriptionProgram(
    periodType = this.periodType,
    periodValue = this.periodValue,
    price = this.price,
    priceTag1 = this.priceTag1,
    priceTag2 = this.priceTag2,
    savedPrice = this.savedPrice
)
/**
 * The entity's tag names differ: normalPriceTag feeds priceTag1, salePriceTag feeds priceTag2 and
 * savedPriceTag feeds savedPrice.
 */
fun CardDetail.CardSubscription.SubscriptionProgram.fromEntity(): SubscriptionProgram =
    SubscriptionProgram(
        periodType = this.periodType,
        periodValue = this.periodValue,
        price = this.price,
        priceTag1 = this.normalPriceTag,
        priceTag2 = this.salePriceTag,
        savedPrice = this.savedPriceTag
    )

fun PrireTraDetail.Subscription.toSubscriptionProgram(): SubscriptionProgram = fromApi()
