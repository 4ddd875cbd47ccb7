/*
 * Derives checkout figures for a fixed list of cart items from a card's live detail and the
 * catalog type. The card detail LiveData is mapped into CheckoutConditions, which is then mapped
 * into a total, so both recompute whenever the card detail changes and both are null while that
 * detail is null. The catalog type is read once, at construction. totalFlow is computed once from
 * the items and does not use the conditions.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account.CartItem
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import kotlinx.coroutines.flow.MutableStateFlow

class CheckoutSummary(
    cardNumber: String,
    cardRepo: CardRepo,
    private val repo: CatalogRepo,

    val items: List<CartItem>
) {

    /**
     * Read only at construction, so a later change of catalog type does not affect this summary.
     */
    private val isBuy = repo.catalogType == CatalogType.BUY
    private val cardDetail = cardRepo.getCardLiveData(cardNumber)

    val conditions: LiveData<CheckoutConditions?> = cardDetail.map { detail ->
        detail?.let {
            CheckoutConditions(
                isPointProgram = it.conditions.isPointProgram && !isBuy,
                isStamps = it.conditions.isStamps,
                pointRate = if (it.conditions.isPointProgram && !isBuy) {
                    it.program.pointProgramRate
                } else {
                    1.0
                },
                currency = if (isBuy) {
                    it.merchant?.currencySymbol
                } else {
                    null
                },
                decimal = it.merchant?.decimalDigits,
            )
        }
    }

    val total: LiveData<Double?> = conditions.map { conditions ->
        conditions?.let {
            val isPointProgram = conditions.isPointProgram

            var total = 0.0
            // Pricing by case: point mode (never for buy catalogs), non-buy uses price.value, buy
            // uses unitPrice; for example, 3 items at a unitPrice of 2.5 add 7.5.
            if (isPointProgram) {
                items
                    .forEach { item ->
                        val price = (
                            item.convertedPrice?.let {
                                // The converted price is divided by the program's rate, so a
                                // converted price of 100 at rate 2.0 counts as 50.0 per unit.
                                // Items without a converted price use their fixed price, or 0.0 if
                                // neither is set.
                                it / conditions.pointRate
                            } ?: (
                                item.fixedPrice
                                    ?: 0.0
                                )
                            )
                        total += price * item.quantity
                    }
            } else if (!isBuy) {
                items.forEach {
                    val price = it.price.value
                    total += price * it.quantity
                }
            } else {
                items.forEach {
                    val price = it.unitPrice
                    total += price * it.quantity
                }
            }
            total
        }
    }

    // Starts from the item prices, falling back to the base price when no point price is set
    val totalFlow = MutableStateFlow(run {
        // No point rate applies here, so a converted price of 100 at rate 2.0 adds 100 per unit,
        // where total adds 50.0.
        var total = 0.0
        items.forEach {
            val price = (it.convertedPrice
                ?: it.fixedPrice
                ?: 0.0)
            total += price * it.quantity
        }
        total
    })

    data class CheckoutConditions(
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val pointRate: Double,
        val currency: String?,
        val decimal: Int?
    )
}
