/*
 * Drives an e-wallet top-up screen: it reads the item, phone number and top-up bounds from a
 * Bundle, validates a typed amount, and turns either that amount or a picked fixed variant into a
 * fee quote or a cart item. The card for cardNumber is held in cardDetailFlow, and the redeem
 * options, the variant list, the fee request and the checkout all wait on or read it. Typing into
 * amountInput updates state, which also writes selectedPrice. getFee and createCheckoutItem then
 * read selectedPrice and selectedVariant, so the amount has to be validated, or a variant picked,
 * before either is called.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import android.os.Bundle
import app.carddetail.CardRepo
import app.account.CartItem
import app.catalog.CatalogType
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import wallet.helpers.CatalogItemFactory
import app.ui2.stripPriceFormatting
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.stateIn
import app.merchant.api.Outcome
import app.cashier.RedeemInfo
import app.catalog.repo.CatalogRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import kotlin.math.max

class EWalletTopupAmountViewModel @AssistedInject constructor(
    @Assisted arg: Bundle,
    @Named("CARD_NUMBER") private val cardNumber: String,
    private val repo: CatalogRepo,
    cardRepo: CardRepo
) : ScopedViewModel() {

    /**
     * The Bundle must carry "arg_item" and "arg_phone_number"; if either is missing, the !! throws
     * while the view model is being built.
     */
    val itemDetail: ItemDetail = arg.getParcelable<ItemDetail>("arg_item")!!
    val item = itemDetail.item
    val phoneNumber: String = arg.getString("arg_phone_number")!!
    val customerName: String? = arg.getString("arg_e_wallet_customer_name")
    val canTopup = arg.getBoolean("arg_e_wallet_can_topup", true)
    /**
     * A non-positive value is raised to 1.0, so minAmount is never below 1.0.
     */
    val minTopup = arg.getDouble("arg_e_wallet_min_topup", 10_000.0).coerceAtLeast(1.0)
    val topupLimit = arg.getDouble("arg_e_wallet_topup_limit", -1.0)

    /**
     * Eager sharing starts collecting at once, so the take(1) calls below read the latest card, or
     * null before the repository emits.
     */
    val cardDetailFlow: StateFlow<CardDetail?> =
        cardRepo.observeCardFlow(cardNumber).stateIn(scope, SharingStarted.Eagerly, null)
    /**
     * The request runs only while topupOptions is collected, and it starts as Idle.
     */
    private val redeemInfoFlow: StateFlow<Outcome<List<RedeemInfo>>> =
        repo.requestRedeemInfo(itemDetail.category?.id.orEmpty())
            .map { outcome ->
                outcome.map { RedeemInfo.toDataItems(it.data) }
            }.stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)
    /**
     * This is recomputed whenever redeem info or the card changes, and stays null until the card
     * loads. External redeem entries are never offered.
     */
    val topupOptions: Flow<List<RedeemInfo>?> = combine(redeemInfoFlow, cardDetailFlow) { outcome, card ->
        card?.let {
            // Idle and every other non-Success outcome also give null, even when the card is
            // present.
            if (outcome is Outcome.Success) {
                outcome.value.filter { it !is RedeemInfo.ExternalInfo }
            } else null
        }
    }

    val variants = itemDetail.variants.orEmpty()
    val variantsWithCard: Flow<Pair<List<ItemDetail.Variant>, CardDetail>?> =
        cardDetailFlow.map {
            // Null when the item has no variants or the card hasn't loaded.
            if (variants.isEmpty() || it == null) null else Pair(variants, it)
        }

    /**
     * The first custom-amount variant. If there is none, minAmount is just minTopup and getFee
     * fails for any typed amount.
     */
    val defaultVariant = itemDetail.variants?.firstOrNull { it.isCustomAmount }
    /**
     * This is the larger of the default variant's floor and minTopup. For example, minPrice = 5000
     * and minTopup = 10000 give 10000.
     */
    val minAmount = defaultVariant?.let { max(it.minPrice ?: 0.0, minTopup) } ?: minTopup
    /**
     * Read by getFee and createCheckoutItem only when selectedPrice is null.
     */
    var selectedVariant: ItemDetail.Variant? = null
    /**
     * Written only inside the state mapping, so it changes only while state has a collector.
     */
    var selectedPrice: Double? = null

    sealed class AmountState {
        object Invalid : AmountState()
        object Empty : AmountState()
        object Valid : AmountState()
    }

    val amountInput: MutableStateFlow<String?> = MutableStateFlow(null)
    val state: StateFlow<AmountState> = amountInput.map {
        // Clears the previous price first, so an amount that is empty or invalid never leaves a
        // stale value behind.
        selectedPrice = null
        if (it.isNullOrBlank()) return@map AmountState.Empty

        // Text that still doesn't parse becomes 0.0. Because minAmount is at least 1.0, that makes
        // it Invalid.
        val price = it.stripPriceFormatting().toDoubleOrNull() ?: 0.0
        // A topup limit of -1 means there is no upper bound
        if ((minAmount >= 0f
                    && topupLimit > 0f && price.toDouble() >= minAmount.toDouble()
                    && price.toDouble() <= topupLimit.toDouble())
            || (minAmount >= 0f
                    && topupLimit == -1.0 && price.toDouble() >= minAmount.toDouble())
        ) {
            // With minAmount 10000 and topupLimit 500000, 9999 is Invalid, 10000 is Valid and
            // 500001 is Invalid. A topupLimit of 0, or any negative value other than -1, matches
            // neither branch.
            selectedPrice = price
            return@map AmountState.Valid
        }

        AmountState.Invalid
    }.stateIn(scope, SharingStarted.WhileSubscribed(), AmountState.Empty)

    /**
     * Since AmountState has three cases, this is true only for Invalid.
     */
    fun isInvalid() = state.value.let {
        it != AmountState.Empty && it != AmountState.Valid
    }

    fun getFee(callback: (RequestState<Pair<ResponseV2<List<OrderFeeResponse>>, Double>>) -> Unit) {
        // A typed amount is charged against defaultVariant. Without one, the picked fixed variant
        // and its own price are used.
        val customPrice = selectedPrice
        val variant = if (customPrice == null) selectedVariant else defaultVariant
        val priceAmount = customPrice ?: selectedVariant?.price
        if (variant == null || priceAmount == null) {
            callback.invoke(RequestState.Error(Outcome.Failure.Message("Required data null")))
        } else {
            // Loading is delivered on the caller's thread. Exactly one Error or Success follows
            // later on Main.
            callback.invoke(RequestState.Loading)
            scope.launch(Dispatchers.Default) {
                // Only the current card is used, so the fee request is sent once per call.
                cardDetailFlow.take(1).collect { cardDetail ->
                    if (cardDetail == null) {
                        withContext(Dispatchers.Main) {
                            callback.invoke(RequestState.Error(Outcome.Failure.Message("Required data null")))
                        }
                        return@collect
                    }

                    // For a fixed variant, customPrice is null, so the server prices it by
                    // variantId.
                    val itemRequest = OrderFeeRequest.Item(
                        id = item.id.orEmpty(),
                        variantId = variant.id,
                        quantity = 1,
                        customPrice = customPrice,
                        categoryId = itemDetail.category?.id
                    )
                    val request = OrderFeeRequest(
                        programId = cardDetail.programId,
                        items = listOf(itemRequest),
                        catalogType = repo.catalogType.string
                    )

                    when (val outcome = repo.getFee(request)) {
                        is ApiOutcome.Failure -> {
                            withContext(Dispatchers.Main) {
                                callback.invoke(RequestState.Error(outcome.error))
                            }
                        }
                        is ApiOutcome.Success -> {
                            withContext(Dispatchers.Main) {
                                // The amount goes back with the fee response: for example 25000
                                // for a typed amount, or the fixed variant's price.
                                callback.invoke(RequestState.Success(Pair(outcome.result, priceAmount)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls function on Main with the new cart item and its card. If no variant is chosen or the
     * factory returns null, nothing is called.
     */
    fun createCheckoutItem(
        catalogType: CatalogType,
        function: (cartItem: CartItem, cardDetail: CardDetail) -> Unit
    ) {
        scope.launch(Dispatchers.Default) {
            // Read when the coroutine starts, not when the method is called.
            val customPrice = selectedPrice
            val variant = if (customPrice == null) selectedVariant else defaultVariant
            // A null card is skipped until the card loads, and function is called at most once.
            cardDetailFlow.filterNotNull().take(1).collect { cardDetail ->
                if (variant == null || cardDetail == null) return@collect

                val storeId = repo.store?.id
                val cartItems = repo.loadCartItems()
                // The buy limit is worked out against the cart items already saved, for this
                // variant and store.
                val buyLimits = CatalogRepo.calculateBuyLimit(
                    itemDetail,
                    variant,
                    cartItems,
                    repo.store?.id
                )
                val cartItem = CatalogItemFactory.createItem(
                    detail = itemDetail,
                    variant = variant,
                    quantity = 1,
                    cardDetail = cardDetail,
                    allowedBalanceTag = emptyList(),
                    customPrice = customPrice,
                    catalogType = catalogType,
                    storeId = storeId,
                    maxBuy = buyLimits
                ) ?: return@collect
                withContext(Dispatchers.Main) {
                    function.invoke(cartItem, cardDetail)
                }
            }
        }
    }

    /**
     * Only the Bundle comes from the caller; every other constructor argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(arg: Bundle): EWalletTopupAmountViewModel
    }
}
