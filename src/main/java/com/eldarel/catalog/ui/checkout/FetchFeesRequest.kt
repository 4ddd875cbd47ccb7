package com.eldarel.catalog.ui.checkout

import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.account.CartItem
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import wallet.shipping.ShippingMethod

/**
 * Requests the order fees for the selected [CardDetail], delivery state and shipping method.
 * Returns null when there is no card, or when the delivery state is neither an address entry
 * with a shipping method nor [CheckoutViewModel.ViewState.Idle].
 */
class FetchFeesRequest(
    private val orderRepo: OrderRepo,
    private val catalogRepo: CatalogRepo,
    private val items: List<CartItem>
) {

    suspend fun invokeWithArgs(
        card: CardDetail?,
        delivery: CheckoutViewModel.ViewState?,
        option: ShippingMethod?
    ): Outcome<ResponseV2<List<OrderFeeResponse>>>? {
        // Without a card there is no program id to request fees for.
        if (card == null) return null
        // Fees are fetched only for an address entry with a chosen shipping method, or in the Idle
        // state. Any other state returns null.
        if (!(delivery is CheckoutViewModel.ViewState.ShippingState.AddressEntry && option != null) &&
            delivery !is CheckoutViewModel.ViewState.Idle
        ) return null

        // In the Idle state the option may be null, so the price is null. Weight is never sent.
        return orderRepo.feeRequestFromItems(
            programId = card.program.id,
            price = option?.price,
            weight = null,
            catalogType = catalogRepo.catalogType,
            items = items
        )
    }
}
