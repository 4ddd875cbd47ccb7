/*
 * Abstract base adding nothing, forwarding card number, both repositories and item detail request
 * to InputSelectViewModel typed on PhoneNumber.
 */
package app.redeem.input

import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import app.detail.ItemDetailRequest
import com.eldarel.wallet.model.PhoneNumber

abstract class CardDetailBase(
    cardNumber: String,
    cardRepo: CardRepo,
    catalogRepo: CatalogRepo,
    itemDetailRequest: ItemDetailRequest,
) : InputSelectViewModel<PhoneNumber>(cardNumber, cardRepo, catalogRepo, itemDetailRequest) {}
