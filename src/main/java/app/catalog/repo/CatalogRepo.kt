/*
 * Catalog operations for one card, scoped by the constructor's card number, catalog type and
 * optional store. Network calls run through stateNetworkCall and come back as an Outcome. Some
 * methods emit that Outcome from a flow on Dispatchers.IO; others turn Success into
 * ApiOutcome.Success and anything else into ApiOutcome.Failure. Several calls first read the
 * card's CardDetail from cardRepo to get the program or merchant id. Cart rows are read and
 * written by card number, catalog type string and store id, and addToCart checks maxBuy before it
 * writes. The ItemMapper companion converts item details into the models CartQuotaCalculator works
 * on.
 */
package app.catalog.repo

import android.content.Context
import app.account.CartItem
import app.account.GarudaMilesMember
import app.cart2.ProgramItemRepository
import app.cart3.CartQuotaCalculator
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.detail.ItemDetailRequest
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.Analytics
import app.ui2.serializeAllowedCardBalance
import app.ui2.serializeCheckEWallet
import app.ui2.serializeOrderFee
import app.ui2.serializeVendorInquiry
import com.eldarel.catalog.ui.item.buy.QuickRedeemBottomSheet.VariantComparator
import app.wallet.model2.ApiOutcome
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.request.CheckEWalletRequest
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.request.OrderFeeRequest
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.request.VendorInquiryRequest
import com.eldarel.common.model.network.response.CatalogItems
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.CheckEWalletResponse
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.ItemDetail.Variant
import com.eldarel.common.model.network.response.ItemDetail.Variant.Stock
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.VendorInquiryResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.common.catalog.model.Category
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.PostPaidHistory
import com.eldarel.wallet.datasource.db.cache.entity.ValidRecipient
import com.eldarel.wallet.model.CatalogStore
import filter.SortFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import wallet.helpers.CatalogItemFactory

/**
 * When store is null, every store-scoped query and request passes a null store id, so the cart and
 * the catalog are read without a store.
 */
class CatalogRepo(
    private val context: Context,
    private val cacheDatabase: CacheDatabase,
    private val catalogDatabase: CatalogDatabase,
    private val cardRepo: CardRepo,
    private val network: MerchantWalletApi,
    private val cardNumber: String,
    val catalogType: CatalogType,
    val store: CatalogStore?,
) : BaseComponent() {
    /**
     * Cold flow: each collection reads the card again and makes a fresh request. On success the
     * response's variants are replaced with only the available ones, ordered by VariantComparator.
     */
    fun getItemDetail(
        maskedItemId: String, catalogId: String, categoryId: String
    ): Flow<Outcome<ResponseV2<ItemDetail>>> = flow {
        // The program id is read before Idle is emitted. If it is missing, a Failure is emitted
        // and the flow ends without a network call.
        val programId = queryProgramId() ?: run {
            emit(Outcome.Failure.Exception(NullPointerException("null programId")))
            return@flow
        }
        // Collectors see Idle only once a program id exists, and always before the network result.
        emit(Outcome.Idle)
        val outcome = stateNetworkCall {
            network.getItemDetails(maskedItemId = maskedItemId, catalogId = catalogId, categoryId = categoryId, programId = programId)
        }
        // Only a Success is changed. A null variants list stays null because of the safe calls.
        if (outcome is Outcome.Success) outcome.value.data.apply {
            variants = variants?.filter { it.isAvailable }
                ?.sortedWith(VariantComparator())
        }
        emit(outcome)
    }.flowOn(Dispatchers.IO)

    /**
     * Null when cardRepo finds no card for cardNumber or when that card has no programId.
     */
    private suspend fun queryProgramId(): String? {
        return queryCardDetail()?.programId
    }

    private suspend fun queryCardDetail(): CardDetail? = cardRepo.findCard(cardNumber)

    /**
     * The request's itemId is passed as the masked item id.
     */
    fun getItemDetailOf(itemDetailRequest: ItemDetailRequest) = getItemDetail(
        itemDetailRequest.itemId, itemDetailRequest.catalogId, itemDetailRequest.categoryId
    )

    /**
     * Suspend form of getItemDetail. It emits no Idle and leaves the variants unfiltered and
     * unsorted, so callers get them exactly as the server sent them.
     */
    suspend fun getItemDetails(itemDetailRequest: ItemDetailRequest): ApiOutcome<ResponseV2<ItemDetail>> {
        val programId = queryProgramId()
            ?: return ApiOutcome.Failure(Outcome.Failure.Exception(NullPointerException("null programId")))
        val outcome = stateNetworkCall {
            network.getItemDetails(
                maskedItemId = itemDetailRequest.itemId, catalogId = itemDetailRequest.catalogId, categoryId = itemDetailRequest.categoryId, programId = programId
            )
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * Both flows follow the cart rows for this card, catalog type and store, so they change after
     * addToCart, refreshCart or deleteCartItem.
     */
    val cartItems: Flow<List<CartItem>> = catalogDatabase.getCategoryDao()
        .observeCartItems(cardNumber, catalogType.string, store?.id)

    val cartCount = catalogDatabase.getCategoryDao().observeCartCount(
        cardNumber, catalogType.string, store?.id
    )

    /**
     * The miles members saved for this catalog's exchange items.
     */
    fun getMembers(): Flow<List<GarudaMilesMember>> = catalogDao.observeMembers()

    /**
     * Stores a checked member, replacing the row with the same id. Call off the main thread.
     */
    fun saveMember(member: GarudaMilesMember) = catalogDao.insert(member)

    /**
     * Drops a stored member. Call off the main thread.
     */
    fun removeMember(member: GarudaMilesMember) = catalogDao.delete(member)

    /**
     * The DAO is created on first access. getMembers, saveMember and removeMember all go through
     * it.
     */
    val catalogDao: ProgramItemRepository by lazy {
        catalogDatabase.getCartItemDao()
    }

    /**
     * Unlike getItemDetail, a missing card does not stop the call: the merchant id is then sent as
     * null. Idle is emitted before the card lookup.
     */
    fun getPaymentCheckKey(): Flow<Outcome<ResponseV2<CheckKeyResponse>>> = flow {
        emit(Outcome.Idle)
        val request = CheckKeyRequest(
            queryCardDetail()?.merchant?.mId, store?.id
        )
        emit(
            stateNetworkCall {
                network.paymentCheckKey(request = request)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Reads the locally cached variant rows for the item.
     */
    fun observeItemVariants(itemId: String) = cacheDatabase.itemDao()
        .observeByItemId(itemId)

    /**
     * A null recipientType is looked up as "phone", the same default fetchValidRecipients uses
     * when it stores rows.
     */
    suspend fun findRecipient(
        cardNumber: String, recipientType: String? = null
    ) = cacheDatabase.recipientDao().getRecipient(cardNumber, recipientType ?: "phone")

    /**
     * The serialized form of the request is passed together with the request object.
     */
    suspend fun getVendorInquiry(request: VendorInquiryRequest): ApiOutcome<VendorInquiryResponse> {
        val outcome = stateNetworkCall {
            network.vendorsInquiry(request.serializeVendorInquiry(), request = request)
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * The card detail is read before the category check, so a "buyback" category still costs one
     * card lookup. Neither rejection path makes a network call, and no Idle is emitted.
     */
    fun requestRedeemInfo(categoryId: String): Flow<Outcome<ResponseV2<RedeemInfoResponse>>> = flow {
        val cardDetail = queryCardDetail()
        if (categoryId == "buyback") {
            emit(Outcome.Rejection("buyback"))
            return@flow
        }
        if (cardDetail == null) {
            emit(Outcome.Rejection("null card detail"))
            return@flow
        }
        val request = RedeemInfoRequest(
            "474101",
            cardDetail.number,
            categoryId, catalogType.string, "Inventory"
        )
        emit(stateNetworkCall { network.getRedeemInfoV2(body = request) })
    }.flowOn(Dispatchers.IO)

    /**
     * Checked in order: a blank program id gives a Failure, then a blank query gives a Rejection,
     * otherwise one search page is fetched with no category. For example, programId "p" with query
     * "  " gives Rejection("empty query").
     */
    suspend fun searchItems(
        programId: String?,
        searchQuery: String?,
        sortFilter: SortFilter,
    ): Outcome<ResponseV2<List<CatalogItems>>> = if (programId.isNullOrBlank()) {
        Outcome.Failure.Exception(NullPointerException("null programId"))
    } else {
        if (searchQuery.isNullOrBlank()) {
            Outcome.Rejection("empty query")
        } else {
            stateNetworkCall {
                fetchItemsPage(programId, sortFilter, searchQuery, null)
            }
        }
    }

    /**
     * Stores the entered value for the item and variant as a PostPaidHistory row.
     */
    suspend fun saveVariantValue(
        itemId: String, variantId: String, value: String
    ) {
        val history = PostPaidHistory(value.orEmpty(), itemId, variantId)
        cacheDatabase.itemDao().saveItemType(history)
    }

    /**
     * Returns false when the buy limit blocks the add. For LOGAM_MULIA the limit is first compared
     * with the summed quantity of the whole cart, and the matching row must also have the same
     * storeId. For other categories the row is found by variant alone.
     */
    suspend fun addToCart(cartItem: CartItem): Boolean {
        val limit = cartItem.maxBuy
        val existingItem = if (cartItem.categoryType == Category.CategoryType.LOGAM_MULIA) {
            val items = catalogDatabase.getCategoryDao()
                .getCartItems(cardNumber, catalogType.string, store?.id)
            val currentQuantity = items.sumOf { it.quantity }
            if (limit != null && currentQuantity >= limit) return false
            items.find {
                it.itemId == cartItem.itemId && it.variantId == cartItem.variantId && it.storeId == cartItem.storeId
            }
        } else {
            catalogDatabase.getCategoryDao().getCartItemByVariant(
                cardNumber, cartItem.itemId, cartItem.variantId, catalogType.string, store?.id
            )
        }

        // The stored and added quantities are merged before the check. With maxBuy 5 and 3 already
        // in the cart, adding 2 gives 5, which is accepted; adding 3 gives 6, which returns false.
        // This check looks only at this row's quantity.
        val quantity = (existingItem?.quantity ?: 0) + cartItem.quantity
        if (limit != null && quantity > limit) return false

        // A failed write is logged and false is returned. A false result therefore means that
        // either the buy limit blocked the add or the write failed.
        try {
            // The written row carries the merged quantity, not the quantity the caller passed in.
            val newItem = cartItem.copy(quantity = quantity)
            catalogDatabase.getCategoryDao().addItem(newItem)
        } catch (e: Exception) {
            Analytics.logEvent(
                "fail_add_to_cart", e.localizedMessage ?: "Error by exception null"
            )
            return false
        }
        return true
    }

    suspend fun loadCartItems() = catalogDatabase.getCategoryDao()
        .getCartItems(cardNumber, catalogType.string, store?.id)

    /**
     * Loads the current cart before computing the limit, so the result accounts for what is
     * already in the cart.
     */
    suspend fun buyLimitOf(
        item: ItemDetail, variant: Variant, storeId: String?,
    ) = getBuyLimit(item, variant, loadCartItems(), storeId)

    fun getBuyLimit(
        item: ItemDetail, variant: Variant, cartItems: List<CartItem>, storeId: String?
    ) = ItemMapper.calculateBuyLimit(item, variant, cartItems, storeId)

    /**
     * Always asks for page 1 with 125 items per page. A blank query is sent as no name, prices are
     * converted with toInt, and a missing sort direction becomes "ASC". The raw API result is
     * returned; searchItems wraps it in stateNetworkCall.
     */
    suspend fun fetchItemsPage(
        programId: String, sortFilter: SortFilter,
        searchQuery: String?, category: CategoriesResponse?
    ) = network.getCatalogItems(
        name = searchQuery?.takeUnless { it.isBlank() },
        cardNumber = cardNumber, categoryId = category?.id, programId = programId,
        perPage = 125,
        page = 1, minPrice = sortFilter.minimumPrice?.toInt(),
        maxPrice = sortFilter.maximumPrice?.toInt(), catalogType = catalogType.string,
        storeId = store?.id, sortBy = sortFilter.sortField,
        sortDirection = sortFilter.sortDirection ?: "ASC"
    )

    /**
     * On success only the response's data is returned, not the whole ResponseV2 as getFee returns.
     */
    suspend fun checkEWalletAccount(product: String, phoneNumber: String): ApiOutcome<CheckEWalletResponse> {
        val request = CheckEWalletRequest(product, phoneNumber)
        val outcome = stateNetworkCall {
            network.checkEWalletAccount(request.serializeCheckEWallet(), request = request)
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value.data)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * Clears the cart for the card, type and store the caller passes, not for this repository's
     * own scope. refreshCart clears its own scope.
     */
    suspend fun deleteCartItem(
        number: String, catalogType: CatalogType, storeId: String?,
    ) = catalogDatabase.getCategoryDao().clearCart(
        number, catalogType.string, storeId
    )

    suspend fun refreshCart() {
        catalogDatabase.getCategoryDao().clearCart(
            cardNumber, catalogType.string, store?.id
        )
    }

    /**
     * On failure the cache is left as it is. On success the stored row for this card and type is
     * deleted first, and then only the first returned entry of the same type is saved. If no entry
     * matches, the cache is left empty for that type and Success(null) is returned.
     */
    suspend fun fetchValidRecipients(
        cardNumber: String, recipientType: String? = null,
    ): ApiOutcome<ValidRecipient?> {
        val type = recipientType ?: "phone"
        val outcome = stateNetworkCall {
            network.getValidRecipients(cardNumber = cardNumber, recipientType = type)
        }
        if (outcome !is Outcome.Success) return ApiOutcome.Failure(outcome as Outcome.Failure)
        val recipient = outcome.value.data
            .map { ValidRecipient(cardNumber, it.recipientType, it.recipientValues) }
            .firstOrNull { r -> r.recipientType == type }
        val dao = cacheDatabase.recipientDao()
        dao.deleteRecipient(cardNumber, type)
        recipient?.let { r -> dao.saveRecipient(r) }
        return ApiOutcome.Success(recipient)
    }

    /**
     * Sends the same query as fetchItemsPage but wraps the call and returns only the item list.
     */
    suspend fun getCatalogItems(
        programId: String, sortFilter: SortFilter,
        searchQuery: String?, category: CategoriesResponse?
    ): ApiOutcome<List<CatalogItems>> {
        val outcome = stateNetworkCall {
            network.getCatalogItems(
                name = searchQuery?.takeUnless { it.isBlank() },
                cardNumber = cardNumber, categoryId = category?.id, programId = programId,
                perPage = 125,
                page = 1, minPrice = sortFilter.minimumPrice?.toInt(),
                maxPrice = sortFilter.maximumPrice?.toInt(), catalogType = catalogType.string,
                storeId = store?.id, sortBy = sortFilter.sortField,
                sortDirection = sortFilter.sortDirection ?: "ASC"
            )
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value.data)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * The result is passed through CategoriesMapper via Outcome.map, so categories come back
     * ordered by position.
     */
    suspend fun getCategories(programId: String): Outcome<ResponseV2<List<CategoriesResponse>>> = stateNetworkCall {
        network.getCategories(programId = programId, catalogType = catalogType.string, storeId = store?.id)
    }.map(CategoriesMapper)

    /**
     * Orders the categories by their position.
     */
    object CategoriesMapper : (ResponseV2<List<CategoriesResponse>>) -> ResponseV2<List<CategoriesResponse>> {
        // sortedBy is stable, so categories with the same position keep the order the server sent.
        // A copy of the response with the new list is returned.
        override fun invoke(response: ResponseV2<List<CategoriesResponse>>) =
            response.copy(data = response.data.sortedBy { it.position })
    }

    /**
     * Returns the whole ResponseV2, not just its data.
     */
    suspend fun getFee(request: OrderFeeRequest): ApiOutcome<ResponseV2<List<OrderFeeResponse>>> {
        val outcome = stateNetworkCall {
            network.getOrderFee(request.serializeOrderFee(), request = request)
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * Builds the same request shape as requestRedeemInfo, but sends the allowed-card-balance
     * serialization with it. Returns null when no card is found or the call is not a Success;
     * otherwise returns the payment sources that CatalogItemFactory reads from the response.
     */
    suspend fun getAllowedBalance(categoryId: String): List<String>? {
        val cardDetail = queryCardDetail() ?: return null
        val request = RedeemInfoRequest(
            "474101",
            cardDetail.number, categoryId,
            catalogType.string, "Inventory"
        )
        val outcome = stateNetworkCall {
            network.getRedeemInfoV2(serializeAllowedCardBalance(request), body = request)
        }
        if (outcome !is Outcome.Success) return null
        return with(CatalogItemFactory) { outcome.value.data.paymentSources() }
    }

    /**
     * Builds the inquiry request from its parts, then makes the same call as getVendorInquiry.
     */
    suspend fun getBillInfo(
        input: String, programId: String,
        item: VendorInquiryRequest.Item,
    ): ApiOutcome<VendorInquiryResponse> {
        val request = VendorInquiryRequest(input, programId, item)
        val outcome = stateNetworkCall {
            network.vendorsInquiry(request.serializeVendorInquiry(), request = request)
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    companion object ItemMapper {
        /**
         * Converts the item, the variant and each cart row into their models, then lets
         * CartQuotaCalculator compute the remaining quantity for the store.
         */
        fun calculateBuyLimit(
            item: ItemDetail, variant: Variant, cartItems: List<CartItem>,
            storeId: String?,
        ) = CartQuotaCalculator.calculateAvailableQuantity(
            item = item.toItemModel(), variant = variant.toVariantModel(item),
            cartItems = cartItems.map { it.toOrderItem() }, storeId = storeId
        )

        /**
         * LOGAM_MULIA gets no per-variant limit here, since addToCart limits it across the whole
         * cart. For other types, limited stock whose owner is not "tada" is limited to its count.
         * For example, isLimited true with a null count gives 0, and isLimited null gives null,
         * which means no limit.
         */
        fun limitFor(
            type: Category.CategoryType, stock: Stock?
        ): Int? = if (type != Category.CategoryType.LOGAM_MULIA) {
            if (stock?.isLimited == true && stock.owner != "tada") {
                stock.count ?: 0
            } else {
                null
            }
        } else {
            null
        }

        /**
         * Parses the item type string with Category.parse before applying limitFor.
         */
        fun limitForType(
            itemType: String, stock: Stock?
        ) = limitFor(type = Category.parse(itemType), stock = stock)

        /**
         * A null category or a null type is parsed as "undefined".
         */
        private fun ItemDetail.Category?.toCategoryType(): Category {
            return Category(
                Category.parse(this?.type ?: "undefined")
            )
        }

        private fun Stock.toStockModel() = Item.Variant.Stock(owner, isLimited, stockDisplay)

        /**
         * maxBuy is taken from limitForType, so every variant of a LOGAM_MULIA item has a null
         * maxBuy.
         */
        private fun Variant.toVariantModel(item: ItemDetail) = Item.Variant(
            id = id,
            disableStoreId = item.item.itemStoreAvailability?.disableStoreId,
            stock = stock?.toStockModel(),
            maxBuy = limitForType(item.item.itemType, stock)
        )

        /**
         * A null limitQty becomes 0 in the model.
         */
        fun ItemDetail.toItemModel() = Item(
            disableStoreId = item.itemStoreAvailability?.disableStoreId,
            isLimited = item.isLimited,
            limitQty = item.limitQty ?: 0,
            type = Item.ItemType.parse(item.itemType),
            category = category.toCategoryType()
        )
    }
}
