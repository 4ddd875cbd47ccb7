/*
 * Backs a catalog screen that loads a card's categories, shows the redeemable items of the
 * category on the current page, and checks whether an item can be exchanged for points. The
 * categories request emits an outcome, and categories turns it into a list, adding a buyback entry
 * when the card has one. balanceDisplayFlow combines the page index, that list and a refresh
 * counter, then collects the item flow for the chosen category. Item flows are cached per category
 * id and shared with checkPointExchangeIntegration. The setters only write the MutableStateFlows
 * that these flows observe, and repository and database work is moved onto Dispatchers.IO.
 */
package com.eldarel.catalog

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.carddetail.CardRepo
import app.catalog.garuda.GarudaMilesRepo
import app.catalog.repo.CatalogRepo
import app.account.GarudaMilesMember
import app.cashier.RedeemInfo
import app.cashier.isRedeemable
import app.catalog.CatalogType
import app.datasource.flow.RetryState
import app.datasource.flow.request
import app.detail.ItemDetailRequest
import app.merchant.api.Outcome
import app.session2.SessionViewModel
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.common.model.network.response.CategoriesResponse
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.CatalogStore
import com.eldarel.wallet.common.catalog.model.Category
import filter.SortFilter
import wallet.repo.UserRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.ConcurrentHashMap

/**
 * Of the first two parameters, sortFilter is used only for its sessionFlow, and savedStateHandle
 * only for the default voucher argument.
 */
@Suppress("LongParameterList")
class CatalogViewModel(
    savedStateHandle: SavedStateHandle,
    sortFilter: SessionViewModel,
    val cardNumber: String,
    val cacheDatabase: CacheDatabase,
    val catalogRepository: CatalogRepo,
    val userRepository: UserRepo,
    val cardRepository: CardRepo,
    private val catalogDatabase: CatalogDatabase,
    private val vendorRepository: GarudaMilesRepo
) : ScopedViewModel() {

    /**
     * Takes only the two per-screen arguments, so an implementation must supply the other seven
     * constructor parameters itself.
     */
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle, sortFilter: SessionViewModel): CatalogViewModel
    }

    /**
     * The values emitted by checkPointExchangeIntegration. Each meetMinEligibilityPts is filled
     * with pointsValidated, which is true when the category's items are not redeemable.
     */
    sealed class IntegrationResult {
        sealed class Eligibility : IntegrationResult() {
            sealed class Eligible : Eligibility() {
                /**
                 * Emitted when the vendor reports the member as Active; member is the same object
                 * that was just inserted into the cart item DAO.
                 */
                class MemberEligible(
                    private val meetMinEligibilityPts: Boolean,
                    val member: GarudaMilesMember
                ) : Eligible()

                /**
                 * Emitted when the vendor reports the stored number as NotFound or Inactive.
                 */
                class EligibleUnchecked(val meetMinEligibilityPts: Boolean) : Eligible()
            }

            /**
             * Emitted when the integration type is not "automatic" or when no member number is
             * stored for the program and item.
             */
            class Ineligible(private val meetMinEligibilityPts: Boolean) : Eligibility()
        }

        sealed class Failure : IntegrationResult() {
            /**
             * Wraps a failed outcome from either the category items request or the vendor member
             * check.
             */
            class NetworkFailure(val networkFailed: Outcome.Failure) : Failure()
            /**
             * Carries the exception from a MemberStatus.Error.
             */
            class UnexpectedFailure(val exception: Exception) : Failure()
        }

        /**
         * Emitted for a Rejection, whether it comes from the items request or from the vendor
         * check.
         */
        object Empty : IntegrationResult()
        /**
         * Emitted while an outcome is still Idle.
         */
        object Loading : IntegrationResult()
        /**
         * Emitted when every item is known and the list is redeemable, so no vendor check is made.
         */
        object Completed : IntegrationResult()
    }

    var listState: Parcelable? = null

    /**
     * Read once at construction and null when the argument is absent.
     */
    val defaultVoucher: String? = savedStateHandle.get<String>("arg-default-voucher")

    /**
     * Both values are read from the repository once, when the view model is built, and are not
     * refreshed afterwards.
     */
    val catalogType: CatalogType = catalogRepository.catalogType
    val catalogStore: CatalogStore? = catalogRepository.store

    val isBuy: Boolean
        get() = catalogType == CatalogType.BUY

    /**
     * Holds SortFilter.default until the session flow emits, and collects upstream only while it
     * has subscribers.
     */
    val sortFilterFlow: StateFlow<SortFilter> = sortFilter.sessionFlow.stateIn(
        scope,
        SharingStarted.WhileSubscribed(),
        SortFilter.default
    )

    /**
     * Started eagerly so the categories mapping can read .value synchronously; it stays null until
     * the card is observed.
     */
    val cardDetailFlow: StateFlow<CardDetail?> = cardRepository.observeCardFlow(cardNumber)
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Never holds null, because setSearchQuery maps a null query to the empty string.
     */
    private val searchQueryState = MutableStateFlow("")
    val searchQueryFlow = searchQueryState

    val searchQuery: String
        get() = searchQueryState.value

    private val categoriesQueryTrigger = RetryState()
    val categoriesResultFlow: Flow<Outcome<ResponseV2<List<CategoriesResponse>>>> =
        categoriesQueryTrigger
            .request {
                // Idle is emitted first so that subscribers see a loading state before the card
                // lookup runs.
                flow {
                    emit(Outcome.Idle)

                    // A card that is missing or has no programId produces a Failure, which
                    // categories turns into an empty list.
                    val programId = cardRepository.findCard(cardNumber)?.programId
                    if (programId == null) {
                        emit(
                            Outcome.Failure.Exception(
                                NullPointerException("null programId")
                            )
                        )
                        return@flow
                    }
                    emit(catalogRepository.getCategories(programId))
                }.flowOn(Dispatchers.IO)
            }
            .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    // A failed request yields an empty list; the buyback category is appended when the card has one
    val categories: StateFlow<List<CategoriesResponse>?> = categoriesResultFlow
        .mapNotNull { outcome ->
            val output = when (outcome) {
                is Outcome.Success -> outcome.value.data.toMutableList()
                is Outcome.Failure -> ArrayList<CategoriesResponse>()
                else -> null
            }
            // In a non-buy catalog, a Success with three categories and a card that has a buyback
            // gives four entries, with buyback last.
            if (!isBuy) {
                // This is a snapshot of the card. A later card update does not rerun this mapping;
                // only a new outcome does.
                val buyback = cardDetailFlow.value?.buyback
                if (buyback != null && output != null) {
                    output.add(
                        CategoriesResponse(
                            "buyback",
                            buyback.categoryName,
                            Category.CategoryType.BUY_BACK.value,
                            Int.MIN_VALUE
                        )
                    )
                }
            }
            // An Idle outcome maps to null and mapNotNull drops it, so categories keeps its
            // previous value, which starts as null.
            output?.toList()
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * Returned as the repository provides it, with no stateIn, so every collector gets its own
     * collection.
     */
    val garudaMember: Flow<List<GarudaMilesMember>> = catalogRepository.getMembers()

    /**
     * Must be a valid index into categories whenever balanceDisplayFlow is collected, because it
     * is used directly with the list's get.
     */
    private val page = MutableStateFlow(0)

    val currentPage: Int
        get() = page.value

    private val selectedPosition = MutableStateFlow<Int?>(null)
    val selectedPositionFlow: SharedFlow<Int?> = selectedPosition
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * A concurrent map is used because lookups also run inside checkPointExchangeIntegration,
     * which is moved onto the IO dispatcher.
     */
    val itemTypeFlowCache: MutableMap<String, Flow<Outcome<List<RedeemInfo>>>> =
        ConcurrentHashMap()

    // Flows are cached per category id
    fun getItemsForCategoryId(categoryId: String): Flow<Outcome<List<RedeemInfo>>> {
        // A hit returns the same mapped Flow instance, but each collector still collects it
        // separately.
        val cachedFlow = itemTypeFlowCache[categoryId]
        cachedFlow?.let {
            return it
        }

        val flow = catalogRepository.requestRedeemInfo(categoryId)
            .map { input ->
                input.map {
                    // Converts each successful response's data into RedeemInfo items.
                    RedeemInfo.toDataItems(it.data)
                }
            }
        itemTypeFlowCache[categoryId] = flow
        return flow
    }

    fun getItemsForCategory(category: CategoriesResponse): Flow<Outcome<List<RedeemInfo>>> {
        return getItemsForCategoryId(category.id)
    }

    /**
     * Only the changes matter; the value itself is ignored by the combine.
     */
    private val balanceCheck = MutableStateFlow(0)

    val balanceDisplayFlow: Flow<RequestState<List<RedeemInfo>>> = combineTransform(
        page,
        categories,
        balanceCheck
    ) { pageIndex, categoryList, _ ->
        if (categoryList.isNullOrEmpty()) return@combineTransform
        // With page 1 and categories [A, B], the items for B are collected. Unknown items are
        // filtered out of a Success, and a Rejection emits nothing.
        getItemsForCategory(categoryList[pageIndex]).collect { outcome ->
            when (outcome) {
                is Outcome.Failure -> emit(RequestState.Error(outcome))
                Outcome.Idle -> emit(RequestState.Loading)
                is Outcome.Success -> emit(
                    RequestState.Success(outcome.value.filter { it !is RedeemInfo.Unknown })
                )
                else -> Unit
            }
        }
    }

    /**
     * Requests the balances of the current page's category again.
     */
    fun checkBalance() {
        // The value must change because a StateFlow ignores an assignment of the same value; the
        // increment makes combineTransform run again.
        balanceCheck.value += 1
    }

    /**
     * The value is not bounds-checked here.
     */
    fun setPage(pageValue: Int) {
        page.value = pageValue
    }

    fun setSelectedPosition(position: Int?) {
        selectedPosition.value = position
    }

    fun setSearchQuery(query: String?) {
        searchQueryState.value = query.orEmpty()
    }

    /**
     * Emits whether the item can be exchanged for points. With an "automatic" integration the
     * stored member number is checked with the vendor and a verified member is saved.
     */
    fun checkPointExchangeIntegration(
        programId: String,
        itemDetailRequest: ItemDetailRequest,
        integrationType: String
    ): Flow<IntegrationResult> = flow {
        // Reuses the cached item flow of the item's category and maps every outcome to exactly one
        // IntegrationResult.
        getItemsForCategoryId(itemDetailRequest.categoryId)
            .collect {
                val result = when (it) {
                    is Outcome.Idle -> IntegrationResult.Loading
                    is Outcome.Failure -> IntegrationResult.Failure.NetworkFailure(it)
                    is Outcome.Success -> {
                        val data = it.value
                        val hasUnknown = data.any { datum -> datum is RedeemInfo.Unknown }
                        val redeemable = data.isRedeemable()

                        if (!hasUnknown && redeemable) {
                            IntegrationResult.Completed
                        } else {
                            // This is the negation of redeemable. For example, a redeemable list
                            // with one Unknown item gives false, and a non-redeemable list gives
                            // true.
                            val pointsValidated = !data.isRedeemable()

                            // This is an exact, case-sensitive match; any other value ends as
                            // Ineligible without calling the vendor.
                            if (integrationType != "automatic") {
                                IntegrationResult.Eligibility.Ineligible(pointsValidated)
                            } else {
                                // The stored entry is looked up by program and item, and its
                                // number is used as the member number sent to the vendor.
                                val member = catalogDatabase.getCartItemDao()
                                    .getProgramItem(
                                        programId,
                                        itemId = itemDetailRequest.itemId
                                    )
                                val garudaNumber = member?.number
                                if (garudaNumber == null) {
                                    IntegrationResult.Eligibility.Ineligible(pointsValidated)
                                } else {
                                    when (
                                        val response = vendorRepository.checkGarudaMilesUser(
                                            garudaNumber
                                        )
                                    ) {
                                        is Outcome.Success -> {
                                            // The response data must be a JsonElement, otherwise
                                            // this cast throws.
                                            when (
                                                val check = vendorRepository.toMemberStatus(
                                                    response.value.data as JsonElement,
                                                    programId,
                                                    itemDetailRequest.itemId
                                                )
                                            ) {
                                                GarudaMilesRepo.MemberStatus.NotFound,
                                                GarudaMilesRepo.MemberStatus.Inactive ->
                                                    IntegrationResult.Eligibility.Eligible.EligibleUnchecked(
                                                        pointsValidated
                                                    )
                                                is GarudaMilesRepo.MemberStatus.Error ->
                                                    IntegrationResult.Failure.UnexpectedFailure(check.exception)
                                                is GarudaMilesRepo.MemberStatus.Active -> {
                                                    val verifiedMember = check.result
                                                    // The verified member is stored before the result is
                                                    // emitted, so later lookups for this program and
                                                    // item find it.
                                                    catalogDatabase.getCartItemDao()
                                                        .insert(verifiedMember)
                                                    IntegrationResult.Eligibility.Eligible.MemberEligible(
                                                        pointsValidated,
                                                        verifiedMember
                                                    )
                                                }
                                            }
                                        }
                                        is Outcome.Failure -> IntegrationResult.Failure.NetworkFailure(response)
                                        is Outcome.Rejection -> IntegrationResult.Empty
                                        Outcome.Idle -> IntegrationResult.Loading
                                    }
                                }
                            }
                        }
                    }
                    is Outcome.Rejection -> IntegrationResult.Empty
                }
                // Because of the flowOn below, the database and vendor calls in this block run on
                // the IO dispatcher.
                emit(result)
            }
    }.flowOn(Dispatchers.IO)

    fun fetchValidRecipients(): Job {
        // Runs in scope on the IO dispatcher; the returned Job lets the caller cancel or join it.
        return scope.launch(Dispatchers.IO) {
            // The repository's result is not returned or stored here.
            catalogRepository.fetchValidRecipients(cardNumber)
        }
    }

    fun itemDetailFlow(item: ItemDetailRequest): Flow<RequestState<ResponseV2<ItemDetail>>> =
        flow {
            // Loading is emitted first, then exactly one Success or Error for the single
            // repository call.
            emit(RequestState.Loading)
            catalogRepository.getItemDetails(item).also {
                when (it) {
                    is ApiOutcome.Success -> emit(RequestState.Success(it.result))
                    is ApiOutcome.Failure -> emit(RequestState.Error(it.error))
                }
            }
        }.flowOn(Dispatchers.IO)
}
