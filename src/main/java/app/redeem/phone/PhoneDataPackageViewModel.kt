/*
 * Drives a phone data-package redemption screen. It loads redeem info, item detail and the card's
 * valid recipients from the catalog repository, and merges them with the phone number the user has
 * picked. State flows on the shared scope expose loading state, the adapter list, input validity
 * and recipients. A valid selected number switches the adapter from recent numbers to package
 * variants. createCheckoutItem reads the latest held values, so it only yields a cart item once
 * item detail, card and redeem info have arrived.
 */
package app.redeem.phone

import android.content.Context
import app.account.CartItem
import app.catalog.repo.CatalogRepo
import app.detail.ItemDetailRequest
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.redeem.input.InputHistoryComponent
import app.search3.SearchItem
import app.ui2.PhoneNumberUtils2
import app.wallet.catalog.ItemListUiState
import com.eldarel.catalog.CatalogViewModel
import com.eldarel.catalog.ui.item.BaseCatalogItemViewModel
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import wallet.helpers.CatalogItemFactory
import wallet.repo.UserRepo

class PhoneDataPackageViewModel(
    context: Context,
    catalogViewModel: CatalogViewModel,
    private val item: ItemDetailRequest,
) : BaseCatalogItemViewModel(
    cardNumber = catalogViewModel.cardNumber,
    repository = catalogViewModel.catalogRepository,
    cardRepo = catalogViewModel.cardRepository
), InputHistoryComponent {
    override val cache: CacheDatabase = catalogViewModel.cacheDatabase
    override val userRepo: UserRepo = catalogViewModel.userRepository

    /**
     * Null means no response yet. It is kept running by the eager collectors summaryState and
     * isLoading, so createCheckoutItem can read its value.
     */
    private val redeemInfoState: StateFlow<Outcome<ResponseV2<RedeemInfoResponse>>?> = repository
        .requestRedeemInfo(item.categoryId)
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    val summaryState = redeemInfoState
        .map { outcome -> outcome?.let { ItemListUiState.fromRedeemInfo(it) } ?: ItemListUiState.IdleState }
        .stateIn(scope, SharingStarted.Eagerly, ItemListUiState.IdleState)

    /**
     * Null means no number chosen, which shows recent numbers and gives Validity.None.
     */
    val selectedPhone = MutableStateFlow<PhoneNumber?>(null)

    /**
     * These are cold flows, so each new collector reads the stored user or history again.
     */
    val user = flow { emit(getStoredUser()) }
    val inputHistory = flow { emit(getInputHistory()) }
    /**
     * Null until the repository answers. The eager isLoading and adapterModelState collectors keep
     * this subscribed.
     */
    val itemDetailState = repository
        .getItemDetail(item.itemId, item.catalogId, item.categoryId)
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * Collected eagerly so createCheckoutItem can read the current card synchronously.
     */
    private val cardDetailState = cardFlow.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Idle is emitted first so isLoading reports true until the fetch ends. A non-success result
     * gives an empty list, and values PhoneNumber.parse rejects are dropped.
     */
    private val validRecipientsRequest = flow {
        emit(Outcome.Idle)
        val validRecipient = (repository.fetchValidRecipients(cardNumber = cardNumber) as? ApiOutcome.Success)?.result
        val recipients = validRecipient?.recipientValues.orEmpty().mapNotNull(PhoneNumber::parse)

        emit(Outcome.Success(recipients))
    }

    /**
     * True while any source reports Outcome.Idle. It starts as true until all three sources have
     * emitted.
     */
    val isLoading = combine(
        redeemInfoState,
        itemDetailState,
        validRecipientsRequest
    ) { summary, item, recipients ->
        summary is Outcome.Idle || item is Outcome.Idle || recipients is Outcome.Idle
    }.stateIn(scope, SharingStarted.Eagerly, true)

    // The second value tells whether the package variants are shown instead of the recent numbers.
    val adapterModelState = combine(
        cardFlow,
        itemDetailState,
        inputHistory,
        selectedPhone
    ) { card, item, inputHistory, phone ->
        if (card == null || item !is Outcome.Success) {
            // Nothing is shown until both a card and a successful item detail exist.
            return@combine null
        }

        // For example, a selected number that fails validation for its country code still lists
        // recent numbers, paired with false.
        if (phone != null && PhoneNumberUtils2.isValidNumber(phone.format, phone.countryCode)) {
            listOf<SearchItem>(
                SearchItem.Header(value = context.getString(R.string.label_select_data_package))
            ) + item.value.data.variants.orEmpty().map {
                SearchItem.Variant(it, isPointProgram = card.conditions.isPointProgram)
            } to true
        } else {
            listOf<SearchItem>(
                SearchItem.Header(value = context.getString(R.string.title_recent_number))
            ) + inputHistory.map { SearchItem.Recent(it) } to false
        }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * combine waits for a successful item detail, so no validity is emitted before one arrives.
     */
    @Suppress("UNCHECKED_CAST")
    val phoneInputValidity = combine(
        itemDetailState.filterIsInstance<Outcome.Success<ResponseV2<ItemDetail>>>(),
        selectedPhone
    ) { item, phone ->
        if (phone == null) return@combine PhoneNumber.Validity.None
        with(item.value.data.item) {
            // A null or blank item name gives no contact model, and a missing description becomes
            // "-".
            val contactModel = name?.takeIf { it.isNotBlank() }?.let {
                PhoneNumber.NamedContact(name = it, prefix = description ?: "-")
            }
            phone.validate(contactModel)
        }
    }

    /**
     * Idle values are skipped, so collectors see an empty list until the fetch finishes.
     */
    val recipients = validRecipientsRequest
        .mapNotNull { it as? Outcome.Success }
        .map { it.value }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * If detail, card or redeem info is missing, the callback runs at once on the caller's thread
     * with a null cart item. Otherwise the item is built on Default and delivered on Main.
     */
    fun createCheckoutItem(
        variant: ItemDetail.Variant,
        function: (CartItem?, CardDetail?) -> Unit
    ): Unit = (itemDetailState.value as? Outcome.Success)?.value?.data.let { outcome ->
        val card = cardDetailState.value
        val redeemInfo = (redeemInfoState.value as? Outcome.Success)?.value?.data
        if (outcome == null || card == null || redeemInfo == null) {
            return@let function(null, card)
        }
        scope.launch(Dispatchers.Default) {
            val merchant = repository.store
            val merchantId = merchant?.id
            val paymentSources = with(CatalogItemFactory) { redeemInfo.paymentSources() }
            val catalogType = repository.catalogType
            val cartItems = repository.loadCartItems()
            // The limit takes into account the cart items already loaded and the merchant id,
            // which may be null.
            val buyLimit = CatalogRepo.calculateBuyLimit(
                outcome,
                variant,
                cartItems,
                merchantId
            )
            val cartItem = CatalogItemFactory.createItem(
                detail = outcome,
                variant = variant,
                quantity = 1,
                cardDetail = card,
                allowedBalanceTag = paymentSources,
                catalogType = catalogType,
                storeId = merchantId,
                maxBuy = buyLimit
            )

            // Switches back to Main so the callback can touch UI state.
            launch(Dispatchers.Main) { function(cartItem, card) }
        }
    }
}
