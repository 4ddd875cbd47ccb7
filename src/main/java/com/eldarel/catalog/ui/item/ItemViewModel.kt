package com.eldarel.catalog.ui.item

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.CartItem
import wallet.helpers.CatalogItemFactory
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.StoreV2
import app.carddetail.CardRepo
import data.LocationProvider
import app.carddetail.StoreRepo
import app.detail.ItemDetailRequest
import app.ui2.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.merchant.api.Outcome
import app.cashier.RedeemInfo
import redeem.isNotRedeemable
import app.catalog.repo.CatalogRepo
import app.datasource.flow.RetryState
import retry.retryable
import app.wallet.model2.RequestState

class ItemViewModel(
    val itemDetailRequest: ItemDetailRequest,
    private val storeId: String?,
    cardNumber: String,
    private val locRepo: LocationProvider,
    private val storeRepo: StoreRepo,
    catalogRepo: CatalogRepo,
    cardRepo: CardRepo,
) : BaseCatalogItemViewModel(cardNumber, catalogRepo, cardRepo) {
    sealed class ItemState {
        object Loading : ItemState()
        class Success(val itemDetail: ItemDetail) : ItemState()
        class Failure(val networkFailed: Outcome<ItemDetail>) : ItemState()
    }

    sealed class AllowanceState {
        object Allowed : AllowanceState()

        sealed class Blocked : AllowanceState() {
            object OutOfStock : Blocked()
            object NoEligibleCards : Blocked()
            object NotDonatable : Blocked()
        }

        object MissingData : AllowanceState()
    }

    data class PriceInfo(
        val isPointProgram: Boolean = false,
        val isStamps: Boolean = false,
        val currency: String? = null,
        val decimal: Int? = null
    )

    interface ItemViewModelFactory {
        fun create(itemDetailRequest: ItemDetailRequest, storeId: String?): ItemViewModel
    }

    val selectedVariant = MutableStateFlow<ItemDetail.Variant?>(null)
    private val refreshTrigger = RetryState()

    val itemDetail: StateFlow<ItemState> = retryable(refreshTrigger) {
            catalogRepo.getItemDetail(
                itemDetailRequest.itemId,
                itemDetailRequest.catalogId,
                itemDetailRequest.categoryId
            ).transform { result ->
                when (result) {
                    // Only Idle, Success and Failure change the state; any other outcome leaves
                    // the last emitted state in place.
                    Outcome.Idle -> emit(ItemState.Loading)
                    is Outcome.Success ->
                        emit(ItemState.Success(result.value.data))
                    is Outcome.Failure ->
                        emit(ItemState.Failure(result))
                    else -> Unit
                }
            }
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), ItemState.Loading)

    val currentItem: ItemDetail?
        get() = (itemDetail.value as? ItemState.Success)?.itemDetail

    val itemImages = itemDetail.map { state ->
        if (state !is ItemState.Success) return@map null

        val itemDetail = state.itemDetail
        val itemImages =
            itemDetail.item
                .images
                ?.mapNotNull { image -> image.url?.let { Uri.parse(it) } }
                .orEmpty()

        val variantImages = itemDetail
            .variants
            .mapNotNull { variant -> variant.imageUrl?.let { Uri.parse(it) } }
        // Item images come first, and distinct() drops a variant image whose URI equals one
        // already listed.
        return@map (itemImages + variantImages).distinct()
    }

    /**
     * Started eagerly so that value can be read synchronously in createCheckoutItem and
     * getStoresNearby without a collector.
     */
    val cardFlow = cardRepo.observeCardFlow(cardNumber)
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                null
            )

    private val allowanceLive = MediatorLiveData<AllowanceState>()

    private val redeemInfoResult = catalogRepo.requestRedeemInfo(itemDetailRequest.categoryId)
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    /**
     * Null means the request is still pending; a failure gives an empty list, which isItemAllowed
     * treats as having no eligible cards.
     */
    val redeemInfos = redeemInfoResult.map { redeemInfoResponse ->
        when (redeemInfoResponse) {
            is Outcome.Success -> RedeemInfo.fromResponse(redeemInfoResponse.value.data)
            is Outcome.Failure -> emptyList()
            else -> null
        }
    }

    val locationUnavailable = MutableLiveData<Boolean>()

    val cartCount = catalogRepo.getCartCount()

    private val quantity = MutableStateFlow(1)

    /**
     * Null until the item has loaded and a variant is selected.
     */
    val buyLimit: Flow<Int?> = selectedVariant.combine(itemDetail) { variant, itemState ->
        if (itemState !is ItemState.Success || variant == null) return@combine null
        catalogRepo.buyLimitOf(itemState.itemDetail, variant, storeId)
    }

    private val priceInfo: Flow<PriceInfo> = cardFlow.map { card ->
        val isBuy = isBuy
        // Buying turns off point and stamp pricing, and the merchant currency is passed only when
        // buying.
        val isPointProgram = card?.conditions?.isPoint == true && !isBuy
        val isStamps = card?.conditions?.isStamp == true && !isBuy
        val programCurrency = when {
            isBuy -> card?.merchant?.currency
            else -> null
        }
        val programDecimal = card?.merchant?.decimal
        return@map PriceInfo(
            isPointProgram = isPointProgram,
            isStamps = isStamps,
            currency = programCurrency,
            decimal = programDecimal
        )
    }

    val itemPrice = combine(selectedVariant, cardDetailFlow) { variant, card ->
        if (variant == null) return@combine null
        val isBuy = isBuy
        val isPointProgram = card?.conditions?.isPoint == true && !isBuy
        val isStamps = card?.conditions?.isStamp == true && !isBuy
        // The point price is used only in a point program and falls back to the regular price when
        // it is missing; with neither price the amount is 0.0.
        val itemPrice = (if (isPointProgram) variant.pointPrice else null) ?: variant.price
        val programCurrency = when {
            isBuy -> card?.merchant?.currency
            else -> null
        }
        val programDecimal = card?.merchant?.decimal
        return@combine PriceFormatter.formatAmount(
            isPointProgram,
            isStamps,
            itemPrice ?: 0.0,
            programCurrency,
            programDecimal
        )
    }

    val totalPrice = combine(selectedVariant, quantity, cardDetailFlow) { variant, quantity, card ->
        if (variant == null) return@combine null
        val isBuy = isBuy
        val isPointProgram = card?.conditions?.isPoint == true && !isBuy
        val isStamps = card?.conditions?.isStamp == true && !isBuy
        val itemPrice = (if (isPointProgram) variant.pointPrice else null) ?: variant.price
        val programCurrency = when {
            isBuy -> card?.merchant?.currency
            else -> null
        }
        val programDecimal = card?.merchant?.decimal
        // For example, a price of 12.5 with quantity 3 formats 37.5.
        return@combine PriceFormatter.formatAmount(
            isPointProgram,
            isStamps,
            (itemPrice ?: 0.0) * quantity,
            programCurrency,
            programDecimal
        )
    }

    // Donation items are never limited by the buy limit
    val isItemAllowed: Flow<AllowanceState?> =
        combine(buyLimit, redeemInfos, itemDetail) { limit, infos, state ->
            val itemDetail = (state as? ItemState.Success)?.itemDetail ?: return@combine null
            val categoryType = Category.fromType(itemDetail.category.type)
            when {
                // The order matters: null infos means the redeem request has not finished, while a
                // failed request becomes an empty list and so shows as NoEligibleCards rather than
                // MissingData.
                infos == null -> AllowanceState.MissingData
                infos.isEmpty() -> AllowanceState.Blocked.NoEligibleCards
                isNotRedeemable(infos) -> AllowanceState.Blocked.NotDonatable
                // Donation categories and donation items skip the buy-limit check; for the rest a
                // null limit, as when no variant is selected yet, counts as allowed.
                categoryType != Category.CategoryType.DONATION &&
                    Item.ItemType.fromType(itemDetail.item.type) != Item.ItemType.DONATION -> when {
                    limit == null -> AllowanceState.Allowed
                    // A zero or negative remaining limit blocks the item as out of stock.
                    limit <= 0 -> AllowanceState.Blocked.OutOfStock
                    else -> AllowanceState.Allowed
                }
                else -> AllowanceState.Allowed
            }
        }

    fun setQuantity(quantity: Int) {
        this.quantity.value = quantity
    }

    fun getQuantity() = quantity.value

    fun setSelectedVariant(variant: ItemDetail.Variant?) {
        selectedVariant.value = variant
    }

    fun getStoreId() = storeId

    fun getStoresNearby(
        brand: String,
        variant: ItemDetail.Variant,
        callback: (RequestState<List<StoreV2>>) -> Unit
    ) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
           val location = locRepo.getLocation().let { locResult ->
                when (locResult) {
                    is LocationProvider.LocationResult.Success -> locResult.location
                    is LocationProvider.LocationResult.NotPermitted -> {
                        // postValue is used because this runs on the IO dispatcher; stores are
                        // still requested, just without coordinates.
                        locationUnavailable.postValue(true)
                        null
                    }
                    else -> null
                }
            }
            // For an egift program reference the variant names the program itself; otherwise the
            // card's program is used, and a missing id is sent as an empty string.
            val programId = if (variant.referenceType == "egiftProgramId") {
                variant.referenceId
            } else {
                cardFlow.value?.programId
            }
            val stores =
                storeRepo.getStoresNearby(
                    brand,
                    location?.latitude,
                    location?.longitude,
                    programId.orEmpty()
                )
            // The callback is delivered on the main thread.
            launch(Dispatchers.Main) {
                callback(RequestState.Success(stores))
            }
        }
    }

    enum class AmountCheck {
        MAX, MIN, OK
    }

    fun validateAmount(amount: Double, min: Double, max: Double, callback: (AmountCheck) -> Unit) {
        // Both bounds are inclusive; MAX is checked first, so an amount above max reports MAX even
        // if min is larger than max.
        val check = when {
            amount > max -> AmountCheck.MAX
            amount < min -> AmountCheck.MIN
            else -> AmountCheck.OK
        }
        callback(check)
    }

    fun createCheckoutItem(
        customAmount: Double?,
        buyQuantity: Int?,
        function: (CartItem, CardDetail) -> Unit
    ) {
        // Returns without calling the function when no variant is selected, the card is not loaded
        // or the item detail is not a success.
        val variant = selectedVariant.value ?: return
        val card = cardFlow.value ?: return
        val itemDetail = (this.itemDetail.value as? ItemState.Success)?.itemDetail ?: return
        scope.launch(Dispatchers.IO) {
            val commonTags = catalogRepo.commonBalanceTags(itemDetailRequest.categoryId)
            // A missing quantity means a single unit.
            val quantity = buyQuantity ?: 1
            val catalogStore = catalogRepo.getStore()
            val item = CatalogItemFactory.createItem(
                itemDetail = itemDetail,
                variant = variant,
                quantity = quantity,
                card = card,
                commonTags = commonTags,
                customPrice = customAmount,
                storeId = catalogStore?.id,
                buyLimit = CatalogRepo.buyLimitFor(
                    itemDetail,
                    variant,
                    catalogRepo.getCartItems(),
                    storeId.toString()
                )
            )

            launch(Dispatchers.Main) {
                function(item, card)
            }
        }
    }

    fun generateCart(
        itemDetail: ItemDetail,
        quantity: Int,
        callback: (CartItem?) -> Unit
    ) {
        scope.launch {
            // This keeps collecting after the first value, so the callback runs again, possibly
            // with null, whenever the card or redeem infos change, until the scope is cancelled.
            combine(cardDetailFlow, redeemInfos) { card, redeemInfos ->
                val selectedVariant = selectedVariant.value
                val cartItems = catalogRepo.getCartItems()
                if (selectedVariant == null || card == null) return@combine null
                if (redeemInfos.isNullOrEmpty()) return@combine null

                val catalogType = catalogRepo.getCatalogType()
                val catalogStore = catalogRepo.getStore()
                createCartItem(
                    itemDetail,
                    selectedVariant,
                    quantity,
                    card,
                    redeemInfos,
                    cartItems,
                    catalogType,
                    catalogStore?.id
                )
            }.collect { cartItem ->
                callback(cartItem)
            }
        }
    }
}
