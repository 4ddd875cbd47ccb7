/*
 * Loads the detail of one transaction, order or e-voucher, choosing which from the keys found in
 * the saved state, and also offers courier tracking and store rating requests. The detail LiveData
 * collects a loading flag: each time the flag turns true it shows Empty, fetches once through the
 * repository, emits a loaded or failed state and sets the flag back to false, so startLoading runs
 * the fetch again. The card and user flows are shared eagerly in the view model scope and start as
 * null. Rating results come back through a callback on the main dispatcher.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail

import app.model.User
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import com.eldarel.common.model.network.request.TrackOrderRequest
import com.eldarel.common.model.network.response.StoreRatingResponse
import com.eldarel.common.model.network.response.TrackOrderResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.transactions.detail.trx.tracking.TrackOrderModel
import app.catalog.DateParser
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.wallet.model2.TransactionDetail
import app.wallet.model2.toOrderDetail
import app.wallet.model2.toTrxDetail
import app.datasource.flow.NetworkFlow
import app.carddetail.CardRepo
import app.carddetail.TransactionDetailRepo
import app.ui2.serializeTrackOrder
import wallet.repo.UserRepo

class TransactionDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val network: MerchantWalletApi,
    private val cardRepo: CardRepo,
    private val repo: TransactionDetailRepo,
    userRepo: UserRepo
) : ScopedViewModel() {

    /**
     * The card number is read once, at construction. When it is absent, cardDetail stays null
     * because its source is an empty flow.
     */
    private val cardNumber: String? = savedStateHandle.get<String>("card_number")

    val cardDetail: StateFlow<CardDetail?> =
        (cardNumber?.let { cardRepo.observeCardFlow(it) } ?: emptyFlow())
            .stateIn(scope, SharingStarted.Eagerly, initialValue = null)

    val userState: StateFlow<User?> = userRepo.observeUser().stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Starts as true, so the first collection of detail fetches without any call to startLoading.
     */
    private val isLoading = MutableStateFlow(true)

    val detail: LiveData<UiState> = liveData(coroutineContext) {
        isLoading.collect { loading ->
            if (loading) {
                emit(UiState.Empty)
                // Keys are checked in a fixed order: the transaction ids, then order_number, then
                // evoucher_id. When several are present, only the first matching branch runs.
                when {
                    savedStateHandle.contains("transaction_id_v1") ||
                            savedStateHandle.contains("transaction_id") -> {
                        // transaction_id_v1 wins when both ids exist. Its value may be stored as
                        // any Number; an Int 42 becomes the Long 42L. A missing or wrongly typed
                        // value throws instead of emitting Failed.
                        val key = if (savedStateHandle.contains("transaction_id_v1")) {
                            TransactionDetailRepo.TransactionDetailKey.NumericKey(
                                savedStateHandle.get<Any>("transaction_id_v1")!!.let {
                                    (it as Number).toLong()
                                }
                            )
                        } else {
                            TransactionDetailRepo.TransactionDetailKey.TextKey(
                                (savedStateHandle.get<Any>("transaction_id")!! as String)
                            )
                        }

                        when (val result = repo.getTransactionDetail(key)) {
                            is ApiOutcome.Success -> emit(UiState.TrxLoaded(result.result.toTrxDetail()))
                            is ApiOutcome.Failure -> emit(UiState.Failed(result.error))
                        }

                        // Back to false, the collector waits idle until startLoading sets true
                        // again, which emits Empty and fetches anew.
                        isLoading.value = false
                    }
                    savedStateHandle.contains("order_number") -> {
                        // A null value stored under order_number is sent as an empty order number
                        // rather than falling through to another branch.
                        val orderNumber: String = savedStateHandle.get<String>("order_number") ?: ""
                        when (val result = repo.getOrderDetail(orderNumber)) {
                            is ApiOutcome.Success -> emit(UiState.TrxLoaded(result.result.toOrderDetail()))
                            is ApiOutcome.Failure -> emit(UiState.Failed(result.error))
                        }

                        isLoading.value = false
                    }
                    savedStateHandle.contains("evoucher_id") -> {
                        // E-voucher ids use the same text-key lookup as transaction_id, but this
                        // branch also builds a store rating.
                        val transactionId: String = savedStateHandle["evoucher_id"]!!
                        when (val result = repo.getTransactionDetail(TransactionDetailRepo.TransactionDetailKey.TextKey(transactionId))) {
                            is ApiOutcome.Success -> {
                                val item = result.result
                                // A rating is passed on only when the store can be rated. A
                                // missing rate then falls back to 0.
                                val storeRating = item.metadata?.storeRating?.let {
                                    if (it.eligible) {
                                        // The review link comes from the store, not from the
                                        // rating metadata, and may be null on its own.
                                        TransactionDetail.StoreRating(
                                            rate = item.metadata?.storeRating?.rate ?: 0,
                                            description = it.description,
                                            reviewLink = item.store?.reviewLink
                                        )
                                    } else null
                                }

                                emit(
                                    UiState.EVoucherLoaded(
                                        item.toTrxDetail(), storeRating
                                    )
                                )
                            }
                            is ApiOutcome.Failure -> emit(UiState.Failed(result.error))
                        }

                        isLoading.value = false
                    }
                    else -> {
                        // With no known key, the screen gets a Failed state instead of staying on
                        // Empty.
                        emit(UiState.Failed(Outcome.Failure.Message("No Arguments")))
                        isLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * The same request object supplies both the body and the identifier passed to trackOrder.
     */
    fun getTrackingHistory(
        courier: String,
        trackingNumber: String,
        awbNumber: String?
    ): NetworkFlow<List<TrackOrderModel>?> {
        // After the call, history is sorted newest first by parsed date. Entries with a null or
        // unparseable date get a null sort key, which Kotlin orders below any value, so they end
        // up last. Each model repeats the response-level proof, signature and coordinates. A null
        // response, data or history yields an empty list.
        return NetworkFlow<TrackOrderResponse> {
            // Locale.ROOT keeps the result independent of the device locale: "ABC" becomes "abc".
            val courierCode = courier.lowercase(Locale.ROOT)
            val request = TrackOrderRequest(
                courier = courierCode,
                awb = trackingNumber,
                internalAwbNumber = awbNumber
            )
            serializeTrackOrder(request).let { identifier ->
                network.trackOrder(identifier = identifier, body = request)
            }
        }.map {
            // Newest entries first
            it?.data?.history?.sortedByDescending { item ->
                DateParser.parseDate(item.date ?: "")?.unixMillisLong
            }?.map { item ->
                TrackOrderModel(
                    date = item.date,
                    desc = item.desc,
                    deliveryProof = it.data?.deliveryProof,
                    deliverySignature = it.data?.deliverySignature,
                    latitude = it.data?.latitude,
                    longitude = it.data?.longitude
                )
            }.orEmpty()
        }
    }

    /**
     * Loading is reported at once on the calling thread. The repository call then runs on
     * Dispatchers.Default, and Success or Error is posted on the main dispatcher.
     */
    fun postStoreRateTrx(
        transactionId: String,
        rate: Int,
        description: String,
        callback: (RequestState<StoreRatingResponse>) -> Unit
    ) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.Default) {
            when (val result = repo.postStoreRateTrx(
                transactionId = transactionId,
                rate = rate,
                description = description
            )) {
                is ApiOutcome.Success -> launch(Dispatchers.Main) {
                    callback(RequestState.Success(result.result))
                }
                is ApiOutcome.Failure -> launch(Dispatchers.Main) {
                    callback(RequestState.Error(result.error))
                }
            }
        }
    }

    /**
     * A new fetch starts only from the idle false state. While a fetch runs, the flag is already
     * true, so this call sets no new value.
     */
    fun startLoading() {
        isLoading.value = true
    }

    /**
     * Empty is shown while a fetch is in progress. EVoucherLoaded differs from TrxLoaded only by
     * its optional store rating.
     */
    sealed class UiState {
        class TrxLoaded(val detail: TransactionDetail) : UiState()
        class EVoucherLoaded(
            val eVoucher: TransactionDetail,
            val storeRating: TransactionDetail.StoreRating?
        ) : UiState()

        class Failed(val error: Outcome.Failure) : UiState()
        object Empty : UiState()
    }
}
