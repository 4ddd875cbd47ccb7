/*
 * Handles a redemption screen where the user types a customer number: it validates the text,
 * stores past inputs in a local cache table, and fetches the fee and a vendor inquiry before
 * checkout. parseInput turns raw text into an InputState. getInquiryAndFee needs typedInput to
 * hold a Valid state, plus a selected variant with a price and loaded card details. It calls the
 * fee endpoint and then the inquiry endpoint on an IO coroutine, reports Loading first, and then
 * reports one final Success or Error on the main thread.
 */
package com.eldarel.catalog.ui.item.redeem.pln

import app.merchant.api.Outcome
import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import app.detail.ItemDetailRequest
import app.redeem.input.InputSelectViewModel
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.request.VendorInquiryRequest
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.VendorInquiryResponse
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PlnInputHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wallet.repo.UserRepo

class PlnRedemptionViewModel(
    itemDetailRequest: ItemDetailRequest,
    cardNumber: String,
    cardRepo: CardRepo,
    catalogRepo: CatalogRepo,
    cacheDatabase: CacheDatabase,
    userRepo: UserRepo
): InputSelectViewModel<PlnRedemptionViewModel.InputState>(
    cardNumber = cardNumber,
    cardRepo = cardRepo,
    catalogRepo = catalogRepo,
    itemDetailRequest = itemDetailRequest
) {

    val inputHistoryDao = cacheDatabase.itemDao()
    private val userLiveData = userRepo.getUserLiveData()

    fun addInputHistory(history: PlnInputHistory){
        // Fire-and-forget save on the IO dispatcher. The caller is not told when the write
        // finishes or whether it fails.
        scope.launch(Dispatchers.IO) {
            inputHistoryDao.saveItemKind(history)
        }
    }

    /**
     * This is a suspend function, so callers must run it inside a coroutine.
     */
    suspend fun getInputHistory() = inputHistoryDao.getAllKinds()

    /**
     * Example: "  1234 " trims to "1234" with length 4, which gives EMPTY. "12345678901" has
     * length 11, which gives Valid. Whitespace-only text gives null.
     */
    override fun parseInput(text: String): InputState? {
        val input = text?.trim()
        if (input.isNullOrBlank()) return null
        if (input.length < 11) return InputState.EMPTY
        return InputState.Valid(input)
    }

    interface Factory {
        fun create(itemDetailRequest: ItemDetailRequest): PlnRedemptionViewModel
    }

    sealed class InputState{
        data class Valid(val validInput: String): InputState()
        /**
         * Also stands for input that is present but shorter than 11 characters, not only for truly
         * empty input.
         */
        object EMPTY: InputState()
    }

    fun getInquiryAndFee(
        callback: (RequestState<Triple<VendorInquiryResponse, List<OrderFeeResponse>, Double>>) -> Unit
    ) {
        val varian = selectedVariant.value
        val price = varian?.price
        val card = cardDetails.value
        val inputValue = (typedInput.value as? InputState.Valid)?.validInput

        // All four values are checked before any state is sent. If one is missing, the callback
        // gets a single Error and never sees Loading.
        if (varian == null || price == null || card == null || inputValue == null) {
            callback.invoke(RequestState.Error(Outcome.Failure.Message("Required data null")))
            return
        }

        // Loading is sent on the calling thread, before the coroutine starts.
        callback.invoke(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val item = itemDetail.value
            // Quantity is always 1. categoryId stays null if the item detail has not loaded yet.
            val orderItem = OrderFeeRequest.Item(
                id = itemDetailRequest.itemId,
                variantId = varian.id,
                quantity = 1,
                catalogId = itemDetailRequest.catalogId,
                categoryId = item?.category?.id
            )
            val feeRequest = OrderFeeRequest(
                programId = card.programId,
                items = listOf(orderItem),
                catalogType = catalogRepo.catalogType.string
            )

            // The fee is requested first. The vendor inquiry only runs when the fee call succeeds,
            // so a failed fee call skips the inquiry entirely.
            val fee = catalogRepo.getFee(feeRequest)
            val state: RequestState<Triple<VendorInquiryResponse, List<OrderFeeResponse>, Double>> =
                if (fee !is ApiOutcome.Success) {
                    // Any fee result other than Success is a Failure.
                    RequestState.Error((fee as ApiOutcome.Failure).error)
                } else {
                    val inquiryRequest = VendorInquiryRequest(
                        clientNumber = inputValue,
                        programId = card.programId,
                        item = VendorInquiryRequest.Item(
                            itemId = itemDetailRequest.itemId,
                            variantId = varian.id
                        )
                    )

                    val inquiry = catalogRepo.getVendorInquiry(inquiryRequest)
                    if (inquiry is ApiOutcome.Success){
                        // The Triple holds the inquiry result, the fee list from the response
                        // data, and the variant price captured before launch.
                        RequestState.Success(Triple(inquiry.result, fee.result.data, price))
                    }
                    else {
                        RequestState.Error((inquiry as ApiOutcome.Failure).error)
                    }
                }

            // The result is delivered on the main thread
            withContext(Dispatchers.Main) {
                // The callback runs exactly once more after Loading, carrying whichever state was
                // built above.
                callback.invoke(state)
            }
        }
    }
}
