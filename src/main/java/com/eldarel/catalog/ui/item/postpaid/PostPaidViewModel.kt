/*
 * Backs a screen for paying a bill-type catalog item. It reads an item request from saved state,
 * loads the item detail and the redeem info from the catalog repository, and exposes both as
 * StateFlows started in the view model's scope. The redeem-info stream passes through a chain of
 * small Flow and FlowCollector adapters, which map each Outcome first to a list of RedeemInfo and
 * then to an ItemListUiState. checkBill reads the card, the input and the selected variant, asks
 * for bill info, then asks the order repository for fees priced at the bill amount, and reports
 * back through a callback on the main thread. createPaymentItem turns the item detail into a cart
 * item using the same card and variant.
 */
package com.eldarel.catalog.ui.item.postpaid

import androidx.lifecycle.SavedStateHandle

import app.account.CartItem
import app.detail.ItemDetailRequest
import wallet.helpers.CatalogItemFactory
import app.merchant.api.Outcome
import app.cashier.RedeemInfo
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.wallet.catalog.ItemListUiState
import app.ui2.launchMain

import com.eldarel.catalog.CatalogViewModel
import com.eldarel.common.model.network.request.VendorInquiryRequest
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.RedeemInfoResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.VendorInquiryResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch


class PostPaidViewModel(
    private val catalogViewModel: CatalogViewModel,
    savedStateHandle: SavedStateHandle,
    private val orderRepo: OrderRepo
) : ScopedViewModel() {

    /**
     * The !! makes construction throw if the saved state lacks "arg_item_request", so callers must
     * put it in the navigation arguments.
     */
    val itemRequest = savedStateHandle.get<ItemDetailRequest>("arg_item_request")!!
    val catalogRepository: CatalogRepo = catalogViewModel.catalogRepository

    /**
     * checkBill and createPaymentItem read only the current value, so while the card is still null
     * they fail instead of waiting for it.
     */
    val cardDetail: StateFlow<CardDetail?> = catalogViewModel.cardDetailFlow

    // Remembers the redeem flag of the latest successful redeem info response
    private val redeemInfo: StateFlow<Outcome<List<RedeemInfo>>> = RedeemInfoFlow(
        catalogRepository.requestRedeemInfo(itemRequest.categoryId).onEach { state ->
            if (state is Outcome.Success) {
                // walletRedeemOnly changes only on Success, so it stays null until a success
                // arrives and keeps its last value through later Loading or Failure emissions.
                walletRedeemOnly = state.value.data.isWalletRedeemOnly()
            }
        }
    ).stateIn(
        scope,
        SharingStarted.WhileSubscribed(),
        Outcome.Idle
    )

    /**
     * Lazily starts collecting on the first subscriber and never stops until the scope ends. Once
     * processState is observed, this keeps redeemInfo subscribed and the walletRedeemOnly update
     * running.
     */
    val processState = ProcessStateFlow(redeemInfo).stateIn(
        scope,
        SharingStarted.Lazily,
        ItemListUiState.IdleState
    )

    /**
     * Holds the text the user typed. checkBill rejects it when it is blank.
     */
    val inputValue = MutableStateFlow("")

    /**
     * itemDetailState sets this to the first variant on every successful emission, so a repeated
     * Success overwrites a variant the user picked.
     */
    val selectedVariant = MutableStateFlow<ItemDetail.Variant?>(null)

    val userFlow = catalogViewModel.userRepository.observeUser()

    val recentInputs =
        catalogRepository.observeItemVariants(itemRequest.itemId)

    // Preselects a variant once the item detail has loaded
    val itemDetailState = catalogRepository.getItemDetailOf(itemRequest).flowOn(Dispatchers.IO).onEach { state ->
        if (state is Outcome.Success) {
            // A null or empty variants list sets null here, and checkBill then fails with "Missing
            // variant info".
            selectedVariant.value = state.value.data.variants?.firstOrNull()
        }
    }
        .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    private val variantsState = VariantListFlow(itemDetailState)

    /**
     * Null means no successful redeem info response has been seen yet. Only the onEach in
     * redeemInfo writes it.
     */
    var walletRedeemOnly: Boolean? = null

    /**
     * Loading is delivered synchronously on the caller's thread before the IO work starts. Each
     * return path afterwards posts one Error or Success through launchMain.
     */
    fun checkBill(
        callback: (RequestState<Pair<VendorInquiryResponse, List<OrderFeeResponse>>>) -> Unit
    ) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            // The checks run in the order card, input, variant. With both the card and the input
            // missing, the caller only sees "Unable to get card info".
            val cardDetail = cardDetail.value
            if (cardDetail == null) {
                launchMain {
                    callback(RequestState.Error(Outcome.Failure.Message("Unable to get card info")))
                }
                return@launch
            }
            val inputValue = inputValue.value
            // Whitespace-only input such as "   " counts as empty, the same as "".
            if (inputValue.isNullOrBlank()) {
                launchMain {
                    callback(RequestState.Error(Outcome.Failure.Message("Empty Input")))
                }
                return@launch
            }
            val variant = selectedVariant.value
            if (variant == null) {
                launchMain {
                    callback(RequestState.Error(Outcome.Failure.Message("Missing variant info")))
                }
                return@launch
            }

            // A missing programId is sent as an empty string, here and in the fee lookup below.
            val result = catalogRepository.getBillInfo(
                input = inputValue,
                programId = cardDetail.programId.orEmpty(),
                item = VendorInquiryRequest.Item(itemRequest.itemId, variant.id)
            )

            // Any result other than Success is cast to Failure to read its error.
            if (result !is ApiOutcome.Success) {
                launchMain {
                    callback(RequestState.Error((result as ApiOutcome.Failure).error))
                }
            } else {
                val response = result.result
                // A response without data prices the bill at 0.0. For example, a bill of 150000.0
                // is passed to the fee lookup as customPrice = 150000.0.
                val price = response.data?.price ?: 0.0
                // Fees are requested only after a successful bill lookup, because the bill price
                // becomes customPrice. No shipping fee is sent.
                val feeInfo = orderRepo.getFeeForItem(
                    programId = cardDetail.programId.orEmpty(),
                    shippingFee = null,
                    itemId = itemRequest.itemId,
                    variantId = variant.id,
                    customPrice = price,
                    catalogId = itemRequest.catalogId,
                    categoryId = itemRequest.categoryId,
                    catalogType = catalogRepository.catalogType
                )

                // On success the callback receives the bill response paired with the fee list, so
                // the UI gets both in one result.
                launchMain {
                    if (feeInfo is ApiOutcome.Success) {
                        callback(RequestState.Success(response to feeInfo.result))
                    } else {
                        callback(RequestState.Error((feeInfo as ApiOutcome.Failure).error))
                    }
                }
            }
        }
    }

    /**
     * Returns null when the card or the selected variant is not available yet. Otherwise it builds
     * a single-quantity item that carries the given customPrice.
     */
    fun createPaymentItem(item: ItemDetail, customPrice: Double): CartItem? {
        val cardDetail = cardDetail.value ?: return null
        val variant = selectedVariant.value ?: return null

        return CatalogItemFactory.createItem(
            detail = item,
            variant = variant,
            quantity = 1,
            cardDetail = cardDetail,
            allowedBalanceTag = emptyList(),
            customPrice = customPrice,
            catalogType = catalogRepository.catalogType,
            storeId = catalogRepository.store?.id,
            maxBuy = null
        )
    }

    /**
     * The save runs in the view model scope, so this returns before the value is stored, and the
     * save is cancelled with the scope.
     */
    fun updateInputToRecent(itemId: String, variantId: String, value: String) {
        scope.launch {
            catalogRepository.saveVariantValue(itemId, variantId, value)
        }
    }

    /**
     * A cold adapter. Each collect subscribes to upstream afresh and routes every emission through
     * a new RedeemInfoFlowCollector, so collectors share no state.
     */
    class RedeemInfoFlow(private val upstream: Flow<Outcome<ResponseV2<RedeemInfoResponse>>>) :
        Flow<Outcome<List<RedeemInfo>>> {
        override suspend fun collect(collector: FlowCollector<Outcome<List<RedeemInfo>>>) {
            upstream.collect(RedeemInfoFlowCollector(collector))
        }
    }

    class RedeemInfoFlowCollector(private val collector: FlowCollector<Outcome<List<RedeemInfo>>>) :
        FlowCollector<Outcome<ResponseV2<RedeemInfoResponse>>> {
        /**
         * Passes each Outcome through its map with RedeemInfoToItemsMapper before forwarding it
         * downstream.
         */
        override suspend fun emit(value: Outcome<ResponseV2<RedeemInfoResponse>>) {
            collector.emit(value.map(RedeemInfoToItemsMapper))
        }
    }

    /**
     * A stateless function object reused for every emission. It reads only the data field of the
     * response.
     */
    object RedeemInfoToItemsMapper : (ResponseV2<RedeemInfoResponse>) -> List<RedeemInfo> {
        override fun invoke(savedResponse: ResponseV2<RedeemInfoResponse>): List<RedeemInfo> {
            return RedeemInfo.toDataItems(savedResponse.data)
        }
    }

    /**
     * The next stage of the same adapter pattern. The redeem-info outcome becomes UI state through
     * ItemListUiState.mapNetworkState.
     */
    class ProcessStateFlow(private val upstream: Flow<Outcome<List<RedeemInfo>>>) :
        Flow<ItemListUiState> {
        override suspend fun collect(collector: FlowCollector<ItemListUiState>) {
            upstream.collect(ProcessStateFlowCollector(collector))
        }
    }

    class ProcessStateFlowCollector(private val collector: FlowCollector<ItemListUiState>) :
        FlowCollector<Outcome<List<RedeemInfo>>> {
        override suspend fun emit(value: Outcome<List<RedeemInfo>>) {
            collector.emit(ItemListUiState.mapNetworkState(value))
        }
    }

    /**
     * Because upstream is a StateFlow, a collector first receives the current item detail outcome.
     * Collection ends only when the collecting coroutine is cancelled.
     */
    class VariantListFlow(private val upstream: StateFlow<Outcome<ResponseV2<ItemDetail>>>) :
        Flow<Outcome<List<ItemDetail.Variant>>> {
        override suspend fun collect(collector: FlowCollector<Outcome<List<ItemDetail.Variant>>>) {
            upstream.collect(VariantListFlowCollector(collector))
        }
    }

    class VariantListFlowCollector(private val collector: FlowCollector<Outcome<List<ItemDetail.Variant>>>) :
        FlowCollector<Outcome<ResponseV2<ItemDetail>>> {
        override suspend fun emit(value: Outcome<ResponseV2<ItemDetail>>) {
            collector.emit(value.map(VariantListMapper))
        }
    }

    object VariantListMapper : (ResponseV2<ItemDetail>) -> List<ItemDetail.Variant> {
        override fun invoke(itemDetailResponse: ResponseV2<ItemDetail>): List<ItemDetail.Variant> {
            // A missing variants list maps to an empty list rather than null.
            return itemDetailResponse.data.variants.orEmpty()
        }
    }

    /**
     * orderRepo is not a parameter here, so whatever implements this interface has to provide it
     * when constructing the view model.
     */
    interface Factory {
        fun create(
            savedStateHandle: SavedStateHandle,
            catalogViewModel: CatalogViewModel
        ): PostPaidViewModel
    }
}
