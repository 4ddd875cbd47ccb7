/*
 * Backs an item detail screen by turning one catalog fetch, the selected variant, the chosen
 * quantity, the observed card and the item's category redeem info into flows that the screen
 * collects. The item fetch goes through refreshTrigger into itemState. Images, buy limit and
 * allowance are derived from itemState, and the price flows and checkout code also read
 * selectedVariant, quantity and cardDetailFlow. Most derived values stay null until the item has
 * loaded and setSelectedVariant has been called with a variant. The remaining methods run
 * repository work on Dispatchers.IO and hand results back through callbacks, most of them on
 * Dispatchers.Main.
 */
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
import app.carddetail.LocationRepo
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
import app.cashier.isRedeemable
import app.catalog.repo.CatalogRepo
import app.datasource.flow.RetryState
import app.datasource.flow.request
import app.wallet.model2.RequestState

class ItemViewModel(
    val itemDetailRequest: ItemDetailRequest,
    private val storeId: String?,
    cardNumber: String,
    private val locRepo: LocationRepo,
    private val storeRepo: StoreRepo,
    catalogRepo: CatalogRepo,
    cardRepo: CardRepo,
) : BaseCatalogItemViewModel(cardNumber, catalogRepo, cardRepo) {
    /**
     * Maps each Outcome from the detail request to a screen state; Failure keeps the whole
     * Outcome.Failure so the screen can inspect it.
     */
    sealed class ItemState {
        object Loading : ItemState()
        class Success(val data: ItemDetail) : ItemState()
        class Failure(val data: Outcome.Failure) : ItemState()
    }

    /**
     * MissingData means redeem info has not arrived yet, while the Blocked subtypes are definite
     * refusals.
     */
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

    /**
     * Builds a view model from only the two per-screen arguments; the other constructor parameters
     * do not appear in this signature.
     */
    interface ItemViewModelFactory {
        fun create(itemDetailRequest: ItemDetailRequest, storeId: String?): ItemViewModel
    }

    /**
     * Stays null until setSelectedVariant is called; while it is null, buyLimit, itemPrice and
     * totalPrice emit null and createCheckoutItem returns without calling back.
     */
    val selectedVariant = MutableStateFlow<ItemDetail.Variant?>(null)
    private val refreshTrigger = RetryState()

    /**
     * Outcome.Idle becomes Loading, and any Outcome other than Idle, Success or Failure emits
     * nothing, so the state keeps its last value; with WhileSubscribed the fetch runs only while
     * something collects.
     */
    val itemState: StateFlow<ItemState> = refreshTrigger.request {
            catalogRepo.getItemDetail(
                itemDetailRequest.itemId,
                itemDetailRequest.catalogId,
                itemDetailRequest.categoryId
            ).transform { result ->
                when (result) {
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

    /**
     * Snapshot read; it is null while loading or after a failure, so callers must handle null.
     */
    val currentItem: ItemDetail?
        get() = (itemState.value as? ItemState.Success)?.data

    /**
     * Item images come first, then variant images, with null URLs skipped and duplicates removed;
     * for example item [a, b] and variants [b, c] give [a, b, c].
     */
    val itemImages = itemState.map { state ->
        if (state !is ItemState.Success) return@map null

        val itemDetail = state.data
        val itemImages =
            itemDetail.item
                .images
                ?.mapNotNull { image -> image.url?.let { Uri.parse(it) } }
                .orEmpty()

        val variantImages = itemDetail
            .variants
            .orEmpty()
            .mapNotNull { variant -> variant.imageUrl?.let { Uri.parse(it) } }
        return@map (itemImages + variantImages).distinct()
    }

    /**
     * Eagerly started so that .value can be read synchronously by getStoresNearby and
     * createCheckoutItem even when no UI collects it.
     */
    val cardDetailFlow = cardRepo.observeCardFlow(cardNumber)
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                null
            )

    private val allowanceLive = MediatorLiveData<AllowanceState>()

    /**
     * Starts as Outcome.Idle, and the upstream request runs on the IO dispatcher.
     */
    private val redeemInfoResult = catalogRepo.requestRedeemInfo(itemDetailRequest.categoryId)
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    /**
     * Keeps "not loaded" (null) apart from "failed" (empty list), which itemAllowance turns into
     * MissingData and NoEligibleCards respectively.
     */
    val redeemInfos = redeemInfoResult.map { redeemInfoResponse ->
        when (redeemInfoResponse) {
            is Outcome.Success -> RedeemInfo.toDataItems(redeemInfoResponse.value.data)
            is Outcome.Failure -> emptyList()
            else -> null
        }
    }

    val locationUnavailable = MutableLiveData<Boolean>()

    val cartCount = catalogRepo.cartCount

    /**
     * Defaults to 1, so totalPrice equals the unit price until setQuantity is called.
     */
    private val quantity = MutableStateFlow(1)

    /**
     * Null until the item has loaded and a variant is selected; the constructor storeId is passed
     * through to the repository.
     */
    val buyLimit: Flow<Int?> = selectedVariant.combine(itemState) { variant, itemState ->
        if (itemState !is ItemState.Success || variant == null) return@combine null
        repository.buyLimitOf(itemState.data, variant, storeId)
    }

    /**
     * Point and stamps flags apply only when isBuy is false, the currency symbol only when it is
     * true, and the decimal digits in both cases.
     */
    private val priceInfo: Flow<PriceInfo> = cardFlow.map { card ->
        val isBuy = isBuy
        val isPointProgram = card?.conditions?.isPointProgram == true && !isBuy
        val isStamps = card?.conditions?.isStamps == true && !isBuy
        val programCurrency = when {
            isBuy -> card?.merchant?.currencySymbol
            else -> null
        }
        val programDecimal = card?.merchant?.decimalDigits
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
        val isPointProgram = card?.conditions?.isPointProgram == true && !isBuy
        val isStamps = card?.conditions?.isStamps == true && !isBuy
        // The point price is used only for point programs and falls back to price when absent; for
        // example pointPrice 50 with price 5 gives 50, and pointPrice null gives 5.
        val itemPrice = (if (isPointProgram) variant.pointPrice else null) ?: variant.price
        val programCurrency = when {
            isBuy -> card?.merchant?.currencySymbol
            else -> null
        }
        val programDecimal = card?.merchant?.decimalDigits
        return@combine PriceFormatter.formatAmount(
            isPointProgram,
            isStamps,
            itemPrice ?: 0.0,
            programCurrency,
            programDecimal
        )
    }

    /**
     * Same rules as itemPrice, with the unit price multiplied by quantity; for example price 2.5
     * and quantity 3 format 7.5, and a missing price formats 0.0.
     */
    val totalPrice = combine(selectedVariant, quantity, cardDetailFlow) { variant, quantity, card ->
        if (variant == null) return@combine null
        val isBuy = isBuy
        val isPointProgram = card?.conditions?.isPointProgram == true && !isBuy
        val isStamps = card?.conditions?.isStamps == true && !isBuy
        val itemPrice = (if (isPointProgram) variant.pointPrice else null) ?: variant.price
        val programCurrency = when {
            isBuy -> card?.merchant?.currencySymbol
            else -> null
        }
        val programDecimal = card?.merchant?.decimalDigits
        return@combine PriceFormatter.formatAmount(
            isPointProgram,
            isStamps,
            (itemPrice ?: 0.0) * quantity,
            programCurrency,
            programDecimal
        )
    }

    // Donation items are never limited by the buy limit
    val itemAllowance: Flow<AllowanceState?> =
        combine(buyLimit, redeemInfos, itemState) { limit, infos, state ->
            val itemDetail = (state as? ItemState.Success)?.data ?: return@combine null
            val categoryType = Category.parse(itemDetail.category?.type)
            // Branches are checked in order, so an empty info list gives NoEligibleCards before
            // the limit is considered; for non-donation items a limit of 0 or less gives
            // OutOfStock, and a null limit gives Allowed.
            when {
                infos == null -> AllowanceState.MissingData
                infos.isEmpty() -> AllowanceState.Blocked.NoEligibleCards
                infos.isRedeemable() -> AllowanceState.Blocked.NotDonatable
                categoryType != Category.CategoryType.DONATION &&
                    Item.ItemType.parse(itemDetail.item.type) != Item.ItemType.DONATION -> when {
                    limit == null -> AllowanceState.Allowed
                    limit <= 0 -> AllowanceState.Blocked.OutOfStock
                    else -> AllowanceState.Allowed
                }
                else -> AllowanceState.Allowed
            }
        }

    /**
     * No bounds are applied; 0 or a negative quantity flows straight into totalPrice.
     */
    fun setQuantity(quantity: Int) {
        this.quantity.value = quantity
    }

    fun getQuantity() = quantity.value

    fun setSelectedVariant(variant: ItemDetail.Variant?) {
        selectedVariant.value = variant
    }

    fun getStoreId() = storeId

    /**
     * Loading is delivered synchronously on the caller's thread before the IO work starts; only
     * Loading and Success are ever sent, with a null store result turned into an empty list.
     */
    fun getStoresNearby(
        brand: String,
        variant: ItemDetail.Variant,
        callback: (RequestState<List<StoreV2>>) -> Unit
    ) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
           val location = locRepo.getLocation().let { locResult ->
                when (locResult) {
                    is LocationRepo.LocationResult.Success -> locResult.location
                    is LocationRepo.LocationResult.NotPermitted -> {
                        // postValue is used because this block runs on the IO dispatcher rather
                        // than the main thread.
                        locationUnavailable.postValue(true)
                        null
                    }
                    else -> null
                }
            }
            // The program comes from the variant only for this reference type; otherwise it comes
            // from the observed card, and a missing id is passed on as empty.
            val programId = if (variant.referenceType == "egiftProgramId") {
                variant.referenceId
            } else {
                cardDetailFlow.value?.programId
            }
            val stores =
                storeRepo.getStoresNearby(
                    brand,
                    location?.latitude,
                    location?.longitude,
                    programId.orEmpty()
                )
            // A child coroutine on Main, so the callback runs on the main thread after the IO work
            // completes.
            launch(Dispatchers.Main) {
                callback(RequestState.Success(stores.orEmpty()))
            }
        }
    }

    enum class AmountCheck {
        MAX, MIN, OK
    }

    /**
     * Both bounds are inclusive and max is checked first; for example with min 5 and max 100, 100
     * is OK, 101 is MAX and 4.99 is MIN.
     */
    fun validateAmount(amount: Double, min: Double, max: Double, callback: (AmountCheck) -> Unit) {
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
        function: (CartItem?, CardDetail) -> Unit
    ) {
        // Returns silently without calling function when no variant is selected, no card is loaded
        // or the item is not in Success.
        val variant = selectedVariant.value ?: return
        val card = cardDetailFlow.value ?: return
        val itemDetail = (this.itemState.value as? ItemState.Success)?.data ?: return
        scope.launch(Dispatchers.IO) {
            val commonTags = repository.getAllowedBalance(itemDetailRequest.categoryId)
            // A null buyQuantity becomes 1; the quantity state set through setQuantity is not used
            // here.
            val quantity = buyQuantity ?: 1
            val catalogStore = repository.store
            // storeId takes the repository's current store id, while maxBuy is computed against
            // the loaded cart items and the constructor storeId.
            val item = CatalogItemFactory.createItem(
                detail = itemDetail,
                variant = variant,
                quantity = quantity,
                cardDetail = card,
                allowedBalanceTag = commonTags,
                customPrice = customAmount,
                storeId = catalogStore?.id,
                maxBuy = CatalogRepo.calculateBuyLimit(
                    itemDetail,
                    variant,
                    repository.loadCartItems(),
                    storeId
                )
            )

            launch(Dispatchers.Main) {
                function(item, card)
            }
        }
    }

    /**
     * Collection lasts as long as scope, so callback fires again whenever cardDetailFlow or
     * redeemInfos emit, including null while prerequisites are missing; a change to
     * selectedVariant alone does not trigger it.
     */
    fun generateCart(
        itemDetail: ItemDetail,
        quantity: Int,
        callback: (CartItem?) -> Unit
    ) {
        scope.launch {
            combine(cardDetailFlow, redeemInfos) { card, redeemInfos ->
                val selectedVariant = selectedVariant.value
                // Cart items are reloaded on every emission, even when the checks below end up
                // returning null.
                val cartItems = repository.loadCartItems()
                if (selectedVariant == null || card == null) return@combine null
                if (redeemInfos.isNullOrEmpty()) return@combine null

                val catalogType = repository.catalogType
                val catalogStore = repository.store
                buildCartItem(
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
