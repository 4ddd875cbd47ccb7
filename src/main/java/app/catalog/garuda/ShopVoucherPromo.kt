/*
 * Exposes a checkout's voucher state as flows: the card's voucher list, a search over it, the
 * voucher check result and a voucher chosen automatically. responseSource fetches the list
 * whenever the card flow yields a card with a number, and it is shared while it has subscribers.
 * requestVoucherList turns each response into RequestState values in _voucherList, with eligible
 * vouchers first and filtered by the debounced query both locally and on the server. requestCheck
 * publishes the check result and, on the first success, picks the default voucher or the highest
 * one if the card total and item count meet its minimums. _shouldMatch, _pendingUseSaved and
 * _cachedVoucherList are plain fields shared by these coroutines.
 */
package app.catalog.garuda

import app.carddetail.CardRepo
import app.catalog.repo.OrderRepo
import app.merchant.api.Outcome
import app.voucher2.VoucherPromo
import app.voucher2.mergeVoucherList
import app.voucher2.toVoucherPromo
import app.wallet.model2.RequestState
import com.eldarel.catalog.ui.checkout.CheckoutSummary
import com.eldarel.common.model.network.response.OrdersVoucherCheckResponse
import com.eldarel.common.model.network.response.OrdersVoucherListResponse
import com.eldarel.common.model.network.response.ResponseNullableData
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Holds the voucher-list search state, the voucher check response
 * and the pre-selected voucher for a checkout.
 */
class ShopVoucherPromo(
    private val orderRepo: OrderRepo,
    private val storeId: String,
    private val defaultVoucher: String?,
    private val viewModelScope: CoroutineScope,
    checkoutUseCase: CheckoutSummary,
    cardNumber: String,
    cardRepo: CardRepo
) {
    /**
     * The items reference is read once here and summed again on each card emission.
     */
    private val checkoutItems = checkoutUseCase.items
    private val cardInfoFlow = cardRepo.observeCardFlow(cardNumber)

    // Checkout total: point programs use the item's price (the converted one when set),
    // otherwise the unit price.
    private val cardPriceFlow = cardInfoFlow.map { card ->
        card ?: return@map null

        // For example, an item with quantity 3 and unitPrice 5000 adds 15000 when the card is not
        // a point program; a null card gives a null total, which the consumers below skip.
        checkoutItems.sumOf {
            val quantity = it.quantity
            val isPointProgram = card.conditions.isPointProgram
            val price = if (isPointProgram) it.price.value else it.unitPrice
            price * quantity
        }
    }

    /**
     * Computed once at construction, so the quantity used for eligibility never changes for this
     * instance.
     */
    private val cardTotalQuantity =
        checkoutUseCase.items.sumOf { it.quantity }

    /**
     * The init collector debounces this, so the initial empty value also triggers the first list
     * request after 500 ms.
     */
    private val _searchQuery = MutableStateFlow("")

    /**
     * Stays null until the first list request emits; an Idle response can also set it back to
     * null.
     */
    private val _voucherList =
        MutableStateFlow<RequestState<List<VoucherPromo>>?>(null)

    /**
     * Published read-only so only requestVoucherList writes the list state.
     */
    val voucherListFlow = _voucherList.asStateFlow()

    /**
     * Idle is emitted before each fetch so collectors see a reset while the request runs. A card
     * without a number emits nothing, and the last value is kept.
     */
    private val responseSource: StateFlow<Outcome<ResponseV2<List<OrdersVoucherListResponse>>>> =
        cardInfoFlow.transform { card ->
            val cardNumberValue = card?.number ?: return@transform

            emit(Outcome.Idle)

            emit(
                orderRepo.voucherList(
                    cardNumberValue,
                    storeId
                )
            )
        }.flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    /**
     * Left mutable for callers; a non-null value stops requestCheck from choosing a voucher
     * automatically.
     */
    val selectedVoucher = MutableStateFlow<VoucherPromo?>(null)

    /**
     * Starts Idle and mirrors the latest check outcome from requestCheck.
     */
    private val _checkVoucher =
        MutableStateFlow<Outcome<ResponseNullableData<OrdersVoucherCheckResponse>>>(Outcome.Idle)

    val checkResultFlow: StateFlow<Outcome<ResponseNullableData<OrdersVoucherCheckResponse>>> =
        _checkVoucher.asStateFlow()

    /**
     * Gate for the automatic pick: set true right after init launches requestCheck and cleared by
     * the first successful check that reaches matching, so rechecks never pick again.
     */
    private var _shouldMatch = false

    /**
     * Holds the full sorted list from the last successful response, including when a query was
     * active, and is reused by clearSearch.
     */
    private var _cachedVoucherList: List<VoucherPromo>? = null

    // Set when the search is cleared, so a blank query shows the saved list again.
    private var _pendingUseSaved = false

    /**
     * At most one list job runs, because each request cancels the one before it.
     */
    private var voucherListJob: Job? = null

    /**
     * Yields null for Idle or Failure, so the count is known only after a successful fetch.
     */
    val voucherCountFlow = responseSource.map { res ->
        if (res is Outcome.Success) res.value.count
        else null
    }

    init {
        viewModelScope.launch {
            // Typing "a" then "ab" within 500 ms issues one request for "ab"; repeating the same
            // query issues none.
            _searchQuery.debounce(500)
                .distinctUntilChanged()
                .collect { query ->
                    requestVoucherList(query)
                }
        }

        // Launched before the flag is set, but its collector reads the flag only after a check
        // result arrives.
        requestCheck()
        _shouldMatch = true
    }

    fun clearSearch() {
        // With no cached list there is nothing to restore, so the flag stays false and a normal
        // fetch runs.
        if (_cachedVoucherList != null) {
            _pendingUseSaved = true
        }
        _searchQuery.value = ""
        // Requests at once instead of waiting for the debounce.
        requestVoucherList()
    }

    fun setSearchQuery(query: String?) {
        _searchQuery.value = query ?: ""
    }

    fun getSearchQuery() = _searchQuery.value

    fun reloadVoucherList() {
        // Skips the debounce and re-runs the current query even if it is unchanged.
        requestVoucherList(getSearchQuery())
    }

    fun recheckVoucher() {
        requestCheck()
    }

    private fun requestVoucherList(query: String = "") {
        // Cancelling first keeps an older query's results from overwriting newer ones.
        voucherListJob?.cancel()
        voucherListJob = viewModelScope.launch {
            // transformLatest cancels the work for the previous response as soon as responseSource
            // emits again.
            responseSource
                .transformLatest { response ->

                    emit(RequestState.Loading)

                    // This restores the saved list without waiting for the card or price flows;
                    // clearing the flag means later emissions take the normal path.
                    if (query.isBlank() && _pendingUseSaved) {
                        emit(RequestState.Success(_cachedVoucherList ?: emptyList()))
                        _pendingUseSaved = false
                    } else {
                        _pendingUseSaved = false

                        // These nested collects can keep running, so each new card or price
                        // re-runs the body until the outer response changes.
                        cardInfoFlow.collect { card ->
                            val cardNo = card?.number ?: return@collect

                            cardPriceFlow.collect { total ->

                                val state = when (response) {

                                    is Outcome.Success -> {
                                        // Ranking needs the total, so nothing is emitted until a
                                        // price is known.
                                        if (total == null) return@collect

                                        // Sorting on a Boolean puts false before true, so eligible
                                        // vouchers come first and the server order is kept within
                                        // each group.
                                        val list =
                                            response.value.data.map {
                                                it.toVoucherPromo()
                                            }.sortedWith(
                                                compareBy { promo ->
                                                    promo.isNotEligible(
                                                        totalTransaction = total,
                                                        itemQuantity = cardTotalQuantity
                                                    )
                                                }
                                            )

                                        // The full unfiltered list is cached even when a query
                                        // filters what is shown.
                                        _cachedVoucherList = list

                                        RequestState.Success(
                                            if (query.isNotBlank())
                                                list.filter {
                                                    // Matching ignores case, and vouchers with a null
                                                    // name are dropped from the result.
                                                    it.name?.contains(
                                                        query,
                                                        true
                                                    ) == true
                                                }
                                            else list
                                        )
                                    }

                                    is Outcome.Failure -> RequestState.Error(response)

                                    else -> null
                                }

                                // A blank query needs no server filtering; an Idle response makes
                                // state null here.
                                if (query.isBlank()) {
                                    emit(state)
                                    return@collect
                                }

                                // A non-blank query is also sent to the server, and its results
                                // replace the local filter only when they are non-empty.
                                val filterResult =
                                    orderRepo.voucherList(
                                        cardNo,
                                        storeId,
                                        query
                                    )

                                when (filterResult) {

                                    is Outcome.Success -> {
                                        val filtered =
                                            filterResult.value.data.map { it.toVoucherPromo() }
                                        emit(
                                            if (filtered.isNotEmpty())
                                                RequestState.Success(filtered)
                                            else
                                                state
                                        )
                                    }

                                    is Outcome.Failure -> {
                                        // A server failure replaces the local results even when
                                        // they were available.
                                        emit(RequestState.Error(filterResult))
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                }.flowOn(Dispatchers.IO)
                .collect {
                    // A null state is written too, which clears the list.
                    _voucherList.value = it
                }
        }
    }

    private fun requestCheck() {
        viewModelScope.launch {
            // Each card emission with a number makes a fresh check call.
            cardInfoFlow.transform { card ->
                val cardNo = card?.number ?: return@transform

                emit(Outcome.Idle)

                emit(
                    orderRepo.checkVoucher(
                        cardNo,
                        storeId
                    )
                )
            }.flowOn(Dispatchers.IO).collect { check ->
                _checkVoucher.value = check

                // Idle and failure results are published but never drive selection.
                if (check !is Outcome.Success) return@collect

                if (selectedVoucher.value != null || !_shouldMatch) return@collect

                _shouldMatch = false

                // collectLatest restarts matching when the list response changes; an Idle list
                // falls back to the highest voucher.
                responseSource.collectLatest { source ->

                    var voucherPromo: VoucherPromo? = null

                    // Prefer the default voucher, either as a promo or as one of a promo's vouchers.
                    if (!defaultVoucher.isNullOrBlank() && source is Outcome.Success) {
                        // The loop never breaks, so when several promos match, the last one wins.
                        source.value.data.map {
                            it.toVoucherPromo()
                        }.forEach {
                            if (it.number == defaultVoucher) {
                                voucherPromo = it
                            } else {
                                // A code found among a promo's vouchers selects that promo merged
                                // with the matching voucher.
                                it.list.firstOrNull { data -> data.voucherCode == defaultVoucher }
                                    ?.let { voucher ->
                                        voucherPromo = it.mergeVoucherList(voucher)
                                    }
                            }
                        }
                    }

                    if (voucherPromo == null) {
                        // Falls back to the highest voucher from the check response when no
                        // default matched.
                        voucherPromo = check.value.data?.highestVoucher?.toVoucherPromo()
                    }

                    cardPriceFlow.collect { cardPrice ->
                        if (cardPrice == null) return@collect

                        // With a card total of 50000 and minTransaction 100000 nothing is
                        // selected; a missing minimum counts as 0.
                        val isMinTransaction =
                            cardPrice >= (voucherPromo?.minTransaction ?: 0.0)

                        val isMinQuantity =
                            cardTotalQuantity >= (voucherPromo?.minQuantity ?: 0)

                        if (isMinTransaction && isMinQuantity) {
                            // Each new total re-checks the minimums and may set the value again.
                            selectedVoucher.value = voucherPromo
                        }
                    }
                }
            }
        }
    }
}
