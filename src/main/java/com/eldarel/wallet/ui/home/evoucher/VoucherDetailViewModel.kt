/*
 * Drives one e-voucher detail screen: it fetches the voucher's detail as soon as it is created and
 * exposes the result as a RequestState through LiveData. Actions on the voucher include archiving,
 * redeeming, deleting, fetching paired codes, looking up nearby stores and quoting a discount.
 * Repository and database work runs on Dispatchers.IO inside scope, and results are posted to
 * LiveData or handed to callbacks on Main. Most actions read the last successful detail, so they
 * fail early or do nothing until loadVoucher has produced a Success; a successful redeem reloads
 * it.
 */
package com.eldarel.wallet.ui.home.evoucher

import app.voucher.VoucherAction.VoucherDetailAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.response.GeneralV2Response
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.model.StoreV2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.ui2.PointExchangeCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallet.model2.ApiOutcome
import app.wallet.model2.EVoucherDetail
import app.wallet.model2.RequestState
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.carddetail.CardRepo
import app.carddetail.EVoucherRepo
import app.carddetail.LocationRepo
import app.carddetail.StoreRepo

/**
 * Created through Factory: request, cardNumber and isArchive come from the caller per screen, and
 * the repositories and cache database are injected.
 */
class VoucherDetailViewModel @AssistedInject constructor(
    @Assisted val request: VoucherDetailAction,
    @Assisted("cardNumber") private val cardNumber: String?,
    @Assisted("isArchive") private var isArchive: Boolean,
    private val cacheDatabase: CacheDatabase,
    private val locationRepository: LocationRepo,
    private val cardRepository: CardRepo,
    private val voucherRepository: EVoucherRepo,
    private val storeRepository: StoreRepo
) : ScopedViewModel() {

    private var selectedCode: String? = null

    /**
     * Backing state for the detail; detailState and detailLiveData expose this same object
     * read-only, so every reader sees one value.
     */
    private val detailStateMutable = MutableLiveData<RequestState<EVoucherDetail>>()
    private val detailState = detailStateMutable as LiveData<RequestState<EVoucherDetail>>

    /**
     * Returns the flag given at creation; moveVoucher takes its own isArchive parameter that
     * shadows this property and does not change it.
     */
    fun getIsArchive() = isArchive

    /**
     * Written only by loadStore, which posts true when location permission is missing; nothing in
     * this class posts false.
     */
    private val shopAvailableMutable = MutableLiveData<Boolean>()
    private val shopAvailableState = shopAvailableMutable as LiveData<Boolean>
    fun getShopAvailable() = shopAvailableState

    /**
     * Starts as null, so observers can tell "not loaded yet" apart from a StoreInfo whose list is
     * null.
     */
    private val storesMutable = MutableLiveData<StoreInfo?>(null)
    private val storesState = storesMutable as LiveData<StoreInfo?>
    fun getStores() = storesState

    /**
     * Null while loading, after an error, or before the first result, because only a Success
     * carries data.
     */
    val loadedVoucher: EVoucherDetail?
        get() = (detailStateMutable.value as? RequestState.Success)?.data
    val currentVoucher: EVoucherDetail?
        get() = (detailState.value as? RequestState.Success)?.data

    /**
     * Loading starts at construction, so the first state observers see is Loading or a later
     * result.
     */
    init {
        loadVoucher()
    }

    /**
     * Does nothing unless a voucher has loaded and it has a merchant or program; callers must wait
     * for a Success before calling.
     */
    fun loadStore() {
        loadedVoucher?.takeIf { it.hasMerchantOrProgram() }?.let { voucher ->
            val mid = voucher.merchant
            val programId = voucher.programId
            scope.launch(Dispatchers.IO) {
                val locationResult: LocationRepo.LocationResult =
                    locationRepository.getLocation()
                // Only Success yields coordinates; NotPermitted also flags the shop as available,
                // and every other outcome just continues without a location.
                val userLocation = when (locationResult) {
                    is LocationRepo.LocationResult.Success -> {
                        locationResult.location
                    }

                    is LocationRepo.LocationResult.NotPermitted -> {
                        shopAvailableMutable.postValue(true)
                        null
                    }

                    else -> null
                }

                // A missing merchant or program id is sent as an empty string, and latitude and
                // longitude are null when no location was obtained.
                val storeResult = storeRepository.getStoresNearby(
                    mid.orEmpty(),
                    userLocation?.latitude,
                    userLocation?.longitude,
                    programId.orEmpty()
                )
                storesMutable.postValue(StoreInfo(stores = storeResult))
            }
        }
    }

    fun loadVoucher() {
        scope.launch(Dispatchers.IO) {
            // postValue is used because this runs on IO; LiveData keeps only the latest pending
            // post, so a fast response can replace Loading before observers see it.
            detailStateMutable.postValue(RequestState.Loading)
            val result = voucherRepository.getVoucherDetail(
                masterId = request.mId,
                voucherNumber = request.number,
                cardNumber = cardNumber
            )
            when (result) {
                is EVoucherRepo.VoucherDetailResult.Success -> {
                    detailStateMutable.postValue(RequestState.Success(result.result))
                }

                is EVoucherRepo.VoucherDetailResult.Error -> {
                    detailStateMutable.postValue(RequestState.Error(result.error))
                }

                else -> {
                    // Any result that is neither Success nor Error is reported as a generic
                    // message error.
                    detailStateMutable.postValue(RequestState.Error(Outcome.Failure.Message("Something went wrong")))
                }
            }
        }
    }

    /**
     * Without a non-blank walletId the callback gets an Error at once with an empty ErrorResponse.
     * Otherwise Loading is delivered twice, first on the calling thread and then again from Main,
     * so callbacks must tolerate repeats.
     */
    fun moveVoucher(
        isArchive: Boolean,
        callback: (resp: RequestState<GeneralV2Response?>) -> Unit
    ) {
        request.walletId?.takeIf { it.isNotBlank() }?.let { walletId ->
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                launch(Dispatchers.Main) { callback(RequestState.Loading) }
                // true maps to HIDE and false to DEFAULT.
                val type = if (isArchive) RequestMoveGroupV2.GroupVisibility.HIDE
                else RequestMoveGroupV2.GroupVisibility.DEFAULT
                // This local request shadows the request property for the rest of the block.
                val request = RequestMoveGroupV2(listOf(walletId), type.value)
                val response =
                    stateNetworkCall { voucherRepository.moveGroup(request = request) }
                when (response) {
                    is Outcome.Success -> {
                        // The local cache is updated only after the server reports success, which
                        // keeps it from showing an archive state the server rejected.
                        cacheDatabase.walletDao().archiveWallets(listOf(walletId), archived = isArchive)
                        launch(Dispatchers.Main) {
                            callback(RequestState.Success(response.value))
                        }
                    }

                    is Outcome.Failure -> launch(Dispatchers.Main) {
                        callback(RequestState.Error(response))
                    }

                    else -> {}
                }
            }
        } ?: callback(RequestState.Error(Outcome.Failure.ServerError(ErrorResponse())))
    }

    fun redeemVoucher(
        cashierCode: String,
        passKey: String?,
        pin: String?,
        callback: (resp: RequestState<Boolean?>) -> Unit
    ) {
        // The voucher id only gates the call. Redemption itself is keyed by mId and number.
        currentVoucher?.id?.takeIf { it.isNotBlank() }?.let { _ ->
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val result = voucherRepository.redeem(
                    request.mId,
                    request.number,
                    cashierCode,
                    passKey,
                    pin
                )
                launch(Dispatchers.Main) {
                    when (result) {
                        is ApiOutcome.Success -> {
                            callback(RequestState.Success(result.result))
                            // Reloading after a successful redeem refreshes the detail LiveData; a
                            // failure leaves the loaded detail as it is.
                            loadVoucher()
                        }

                        is ApiOutcome.Failure -> {
                            callback(RequestState.Error(result.error))
                        }
                    }
                }
            }
        } ?: callback(RequestState.Error(Outcome.Failure.ServerError(ErrorResponse())))
    }

    val detailLiveData: LiveData<RequestState<EVoucherDetail>>
        get() = detailState

    fun setSelectedCode(code: String?) {
        selectedCode = code
    }

    /**
     * Reloads only when both values equal this screen's request; a null equals only null, so a
     * null mid matches only when request.mId is null too.
     */
    fun refreshIfMatches(mid: String?, number: String?) {
        if (mid == request.mId && number == request.number) {
            loadVoucher()
        }
    }

    /**
     * Without a voucher or a discount, the result is DiscountApplied with discount 0.0 in
     * the voucher's currency, which may be null.
     */
    fun getShippingQuote(transaction: Double): PointExchangeCalculator.DiscountResult {
        val voucher = currentVoucher
        return voucher?.discount?.let {
            // Passes the voucher's discount fields and currency unchanged to the calculator, which
            // decides the result.
            PointExchangeCalculator.calculateDiscount(
                transaction = transaction,
                discount = it.amount,
                minTransaction = it.minTransaction,
                maxDiscount = it.maxDiscount,
                isPercent = it.isPercent,
                currency = voucher.currency
            )
        } ?: PointExchangeCalculator.DiscountResult.DiscountApplied(
            discount = 0.0,
            currency = voucher?.currency
        )
    }

    /**
     * isShopAvailable stays null when there is no card number or no stored card matches it.
     */
    data class CheckRedeemResult(
        val voucher: EVoucherDetail,
        val isShopAvailable: Boolean? = null
    )


    /**
     * Runs on Main and returns the Job so callers can cancel it. With no loaded voucher the
     * callback is never invoked, and the card lookup alone moves to IO.
     */
    fun checkRedeem(callback: (result: CheckRedeemResult) -> Unit): Job =
        scope.launch(Dispatchers.Main) {
            val voucher = currentVoucher
            if (voucher == null) {
                return@launch
            }
            if (cardNumber.isNullOrBlank()) {
                callback.invoke(
                    CheckRedeemResult(
                        voucher = voucher
                    )
                )
                return@launch
            }
            val card = withContext(Dispatchers.IO) { cardRepository.findCard(cardNumber) }
            if (card == null) {
                callback.invoke(
                    CheckRedeemResult(
                        voucher = voucher
                    )
                )
                return@launch
            }
            // Without menus, the card conditions decide whether the shop is available
            var shopAvailable = card.menus?.takeIf { it.isNotEmpty() }?.any {
                // For example, a SHOP InApp menu with show true gives true, while a non-empty menu
                // list without one gives false and skips the conditions.
                it.type is CardDetail.Menu.Type.InApp && it.type.key is CardDetail.Menu.Key.SHOP && it.show
            }
            /**
             * Null here means menus were null or empty, so the card's conditions decide.
             */
            if (shopAvailable == null) {
                shopAvailable = card.conditions.isShopAllowed
            }
            callback.invoke(
                CheckRedeemResult(
                    voucher = voucher,
                    isShopAvailable = shopAvailable
                )
            )
        }

    /**
     * The delete call needs both a loaded voucher and a non-blank id; otherwise the callback gets
     * an Error at once.
     */
    fun deleteEVoucher(callback: (resp: RequestState<EVoucherDetail?>) -> Unit) {
        val voucher = currentVoucher
        val voucherId = voucher?.id
        if (voucher != null && !voucherId.isNullOrBlank()) {
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val result =
                    voucherRepository.deleteVoucher(voucherId)
                launch(Dispatchers.Main) {
                    when (result) {
                        is ApiOutcome.Success -> {
                            // Success returns the voucher captured before deletion, not data from
                            // the server.
                            callback(RequestState.Success(voucher))
                        }

                        is ApiOutcome.Failure -> {
                            callback(RequestState.Error(result.error))
                        }
                    }
                }
            }
        } else {
            callback(RequestState.Error(Outcome.Failure.ServerError(ErrorResponse())))
        }
    }

    /**
     * Loading is delivered twice, once synchronously and once from Main.
     */
    fun getExternalCode(callback: (resp: RequestState<List<String>>) -> Unit) {
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) { callback(RequestState.Loading) }
            val response =
                stateNetworkCall {
                    voucherRepository.pairEVoucher(
                        request.mId,
                        request.number
                    )
                }
            // Outcomes other than Success and Failure produce no callback after Loading.
            when (response) {
                is Outcome.Success -> {
                    // Null data gives an empty list, and entries without a number are dropped; for
                    // example, numbers "A" and null give ["A"].
                    val list = response.value.data?.mapNotNull { it.number } ?: emptyList()
                    launch(Dispatchers.Main) {
                        callback(RequestState.Success(list))
                    }
                }

                is Outcome.Failure -> {
                    launch(Dispatchers.Main) {
                        callback(RequestState.Error(response))
                    }
                }

                else -> {}
            }
        }
    }

    data class StoreInfo(
        val stores: List<StoreV2>?
    )

    /**
     * The Assisted names on these parameters must match those on the constructor for Dagger to
     * pair them.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            request: VoucherDetailAction,
            @Assisted("cardNumber") cardNumber: String?,
            @Assisted("isArchive") isArchive: Boolean
        ): VoucherDetailViewModel
    }
}
