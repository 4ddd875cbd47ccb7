/*
 * Drives a redemption input screen for one card, reading the card from the cache and the item
 * detail and redeem info from the catalog repository. Subclasses supply parseInput, which turns
 * the shared inputText into a typed value. redeemState loads the item detail, waits for the card,
 * stores the detail in itemDetail, then pairs it with uiState; phoneNumbers runs off its Loaded
 * states. selectedVariant and the parsed input drive isInputSatisfied and getTotalPrice.
 * createCheckoutItem reads itemDetail, so redeemState must have been observed and reached Loaded
 * before it is called.
 */
package app.redeem.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.account.CartItem
import app.cashier.RedeemInfo
import app.cashier.isRedeemable
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.detail.ItemDetailRequest
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.ui2.PriceFormatter
import app.wallet.catalog.ItemListUiState
import com.eldarel.catalog.ui.item.redeem.pln.PlnRedemptionViewModel
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import wallet.helpers.CatalogItemFactory

abstract class InputSelectViewModel<T>(
    val cardNumber: String,
    private val cardRepo: CardRepo,
    val catalogRepo: CatalogRepo,
    val itemDetailRequest: ItemDetailRequest
) : ScopedViewModel() {

    // Card details from database
    val cardDetails: StateFlow<CardDetail?> = cardRepo.observeCardFlow(cardNumber)
        .stateIn(scope, SharingStarted.Eagerly, null)

    // Item detail LiveData
    private var _itemDetail = MutableLiveData<ItemDetail>()
    /**
     * Exposes the same instance as _itemDetail; it gets a value only when redeemState handles a
     * successful load.
     */
    val itemDetail: MutableLiveData<ItemDetail>
        get() = _itemDetail

    /* --- redeem info --- */
    private val redeemInfo: StateFlow<List<RedeemInfo>?> =
        catalogRepo
            .requestRedeemInfo(itemDetailRequest.categoryId)
            .map { outcome ->
                when (outcome) {
                    is Outcome.Success -> RedeemInfo.toDataItems(outcome.value.data)
                    else               -> null
                }
            }
            .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * Null means not loaded or failed, so nothing is emitted then rather than an empty list;
     * ExternalInfo entries are dropped.
     */
    val filteredItems: Flow<List<RedeemInfo>> =
        redeemInfo
            .mapNotNull { redeemInfoList -> redeemInfoList?.filterNot { it is RedeemInfo.ExternalInfo } }

    val uiState: StateFlow<ItemListUiState> = redeemInfo
        .map {
            // A null list, meaning failed or not yet loaded, and an empty list both give
            // EmptyState.
            if (it?.isNotEmpty() == true) {
                if (!it.isRedeemable()) {
                    ItemListUiState.SuccessState
                } else {
                    ItemListUiState.ResultState.EmptyState
                }
            } else {
                ItemListUiState.ResultState.EmptyState
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, ItemListUiState.IdleState)

    /* --- state --- */
    val selectedVariant = MutableStateFlow<ItemDetail.Variant?>(null)
    /**
     * Raw text from the screen; every change is re-parsed into typedInput.
     */
    val inputText = MutableStateFlow("")

    /**
     * Return null when the text is not usable; the result is published through typedInput.
     */
    abstract fun parseInput(input: String): T?

    val typedInput: StateFlow<T?> = inputText
        .map { parseInput(it) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    // True when a variant is selected and the parsed input is valid
    val isInputSatisfied: Flow<Boolean> by lazy {
        // For example, with a variant selected and text that parses to null this gives false; a
        // Pln InputState counts only when it is Valid.
        combine(selectedVariant, typedInput) { variant, input ->
            variant != null && when (input) {
                is PlnRedemptionViewModel.InputState -> input is PlnRedemptionViewModel.InputState.Valid
                else -> input != null
            }
        }
    }

    // Item detail loading trigger
    private val itemDetailTrigger = MutableLiveData<Nothing?>(null)

    /**
     * A cold flow, so nothing is requested until redeemState's builder collects it.
     */
    private val itemDetailsFlow = catalogRepo
        .getItemDetail(
            maskedItemId = itemDetailRequest.itemId,
            catalogId = itemDetailRequest.catalogId,
            categoryId = itemDetailRequest.categoryId,
        )

    // Emits Idle first, then the loaded item detail with the current list UI state, or the failure
    val redeemState: LiveData<State> = itemDetailTrigger.switchMap {
        liveData {
            emit(State.Idle)
            // Outcomes other than Success, Failure and Idle are ignored.
            itemDetailsFlow.collect { outcome ->
                when (outcome) {
                    is Outcome.Success -> {
                        // The screens bind the item with the card's conditions: the card (read
                        // from the cache alongside this request) is there first.
                        cardDetails.filterNotNull().first()
                        // Set before the first Loaded is emitted, so observers of Loaded can read
                        // itemDetail.
                        _itemDetail.value = outcome.value.data
                        // Emits a new Loaded with the same detail each time uiState changes.
                        uiState.collect { uiState ->
                            emit(State.Loaded(outcome.value.data, uiState))
                        }
                    }

                    is Outcome.Failure -> {
                        emit(State.Failed(outcome))
                    }

                    Outcome.Idle -> {
                        emit(State.Idle)
                    }
                    else -> Unit
                }
            }
        }
    }

    // Recipient phone numbers stored for this card, fetched once the item detail is loaded
    val phoneNumbers: StateFlow<List<PhoneNumber>> = redeemState.asFlow()
        .filterIsInstance<State.Loaded>()
        .map {
            (catalogRepo.fetchValidRecipients(cardNumber) as? ApiOutcome.Success)?.result
                ?.recipientValues
                ?.mapNotNull { PhoneNumber.parse(it) }
                .orEmpty()
        }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    fun createCheckoutItem(
        catalogType: CatalogType,
        onCheckout: (CartItem, CardDetail) -> Unit,
    ) {
        // With no variant or no card yet, it returns without calling onCheckout.
        val variant = selectedVariant.value ?: return
        val card = cardDetails.value ?: return

        scope.launch(Dispatchers.IO) {
            // If the factory returns null, onCheckout is never called. The buy limit is computed
            // from the cart items loaded on the IO dispatcher and the current store id.
            val cartItem = CatalogItemFactory.createItem(
                detail = itemDetail.value,
                variant = selectedVariant.value,
                quantity = 1,
                cardDetail = card,
                allowedBalanceTag = emptyList(),
                catalogType = catalogType,
                storeId = catalogRepo.store?.id,
                maxBuy = CatalogRepo.calculateBuyLimit(
                    itemDetail.value!!,
                    variant,
                    catalogRepo.loadCartItems(),
                    catalogRepo.store?.id,
                ),
            ) ?: return@launch

            // The callback runs on the main dispatcher, so it may touch the UI.
            launch(Dispatchers.Main) { onCheckout(cartItem, card) }
        }
    }

    sealed class State {
        object Idle : State()
        /**
         * Carries the failing outcome so the screen can inspect it.
         */
        class Failed(val networkFailed: Outcome<ItemDetail>) : State()
        class Loaded(
            val itemDetail: ItemDetail,
            val uiState: ItemListUiState,
        ) : State()
    }

    /**
     * Recomputes whenever the variant or card changes, and gives "0" until both are present.
     */
    fun getTotalPrice(isShop: Boolean): Flow<String> =
        combine(selectedVariant, cardDetails) { variant, card ->
            variant?.takeIf { card != null }?.let {
                // The point price applies only to a point program card outside the shop, falling
                // back to price when there is none. For example, price 10.0 and pointPrice 8.0
                // give 8.0.
                val pricePvp =
                    if (card!!.conditions.isPointProgram && !isShop) it.pointPrice
                        ?: it.price
                    else
                        it.price
                // Outside the shop there is no currency symbol, and 2 decimals are used.
                val merchant = if (isShop) card.merchant else null
                // A variant with neither price is formatted as 0.0, with the merchant's decimal
                // digits in the shop and 2 outside it.
                PriceFormatter.formatWithPrefixAndDecimals(
                    pricePvp ?: 0.0,
                    merchant?.currencySymbol,
                    merchant?.decimalDigits ?: 2,
                )
            } ?: "0"
        }
}
