/*
 * Drives the screen where a user enters a phone number to top up an e-wallet item. Item detail and
 * redeem info are loaded from CatalogRepo into StateFlows that run only while collected. Valid
 * recipients are fetched once, eagerly, and input history and the stored user are each read in a
 * single emission. The UI stores its chosen number with setSelectedPhoneNumber, then calls
 * checkEWalletNew, which reads that number and the loaded item and reports the outcome only
 * through its callback.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import app.carddetail.CardRepo
import app.catalog.repo.CatalogRepo
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.model.PhoneNumber
import app.redeem.input.InputHistoryComponent
import app.detail.ItemDetailRequest
import app.wallet.catalog.ItemListUiState
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.model.User
import app.cashier.RedeemInfo
import app.search3.SearchItem
import wallet.repo.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EWalletInputNumberViewModel(
    private val request: ItemDetailRequest,
    private val cardNumber: String,
    private val cardRepo: CardRepo,
    override val cache: CacheDatabase,
    private val userRepository: UserRepo,
    private val repo: CatalogRepo,
) : ScopedViewModel(), InputHistoryComponent {

    interface Factory {
        fun create(request: ItemDetailRequest): EWalletInputNumberViewModel
    }

    /**
     * Exposes the injected repository as the userRepo property that InputHistoryComponent
     * requires.
     */
    override val userRepo get() = userRepository

    /**
     * Converts each successful payload to data items and keeps failures as they are; the value
     * stays Idle until the request first emits.
     */
    private val redeemInfoState = repo.requestRedeemInfo(request.categoryId)
        .map { outcome -> outcome.map { ri -> RedeemInfo.toDataItems(ri.data) } }
        .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    /**
     * Emits null unless redeem info succeeded and the card is found; findCard runs again on every
     * upstream emission, and ExternalInfo entries are removed.
     */
    val redeemInfoList = redeemInfoState.map { outcome ->
        val card = cardRepo.findCard(cardNumber)
        if (outcome is Outcome.Success && card != null) {
            outcome.value.filterNot { it is RedeemInfo.ExternalInfo }
        } else {
            null
        }
    }

    /**
     * Runs one fetch at construction; any non-Success outcome or a missing list gives an empty
     * list, and each value PhoneNumber.parse turns into null is dropped.
     */
    val validRecipients = flow {
        val recipients = (repo.fetchValidRecipients(cardNumber) as? ApiOutcome.Success)?.result?.recipientValues
            ?.mapNotNull { PhoneNumber.parse(it) }
            .orEmpty()
        emit(recipients)
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Null means nothing is chosen, in which case checkEWalletNew returns without calling back.
     */
    private val selectedPhoneNumber = MutableStateFlow<PhoneNumber?>(null)

    fun setSelectedPhoneNumber(phoneNumber: PhoneNumber?) {
        selectedPhoneNumber.value = phoneNumber
    }

    /**
     * Each collector triggers its own read of the stored user, emitted once.
     */
    val user: Flow<User?> = flow {
        emit(getStoredUser())
    }

    val phoneInputHistoryList: Flow<List<PhoneInputHistory>> = flow {
        emit(getInputHistory())
    }

    // Recent numbers are offered only while there are no valid recipients
    val recentPhoneNumberList = combine(
        phoneInputHistoryList,
        validRecipients
    ) { phoneInputHistory, phoneNumbers ->
        if (phoneInputHistory.isNotEmpty() && phoneNumbers.isEmpty()) {
            // With three history entries and no valid recipients this gives three Recent items;
            // once any recipient exists it gives an empty list.
            phoneInputHistory.map { phoneInputHistoryItem ->
                SearchItem.Recent(phoneInputHistoryItem)
            }
        } else {
            emptyList()
        }
    }.distinctUntilChanged()

    /**
     * Results that checkEWalletNew reports through its callback.
     */
    sealed class UiEvent {
        object Validated : UiEvent()
        class Failure(val error: Outcome.Failure) : UiEvent()
        data class UserNotExist(val name: String?) : UiEvent()
        data class RequestEWallet(
            val item: ItemDetail,
            val phoneNumber: String,
            val customerName: String? = null,
            val minTopUp: Double? = null,
            val topUpLimit: Double? = null,
            val canTopup: Boolean? = null
        ) : UiEvent()
    }

    /**
     * Returns silently unless item detail is already Success and a number is selected, so
     * itemDetailState must have been collected first.
     */
    fun checkEWalletNew(callback: (UiEvent) -> Unit) {
        val item = (itemDetailState.value as? Outcome.Success)?.value?.data
        val phoneNumber = selectedPhoneNumber.value
        if (item != null && phoneNumber != null) {
            val phone = phoneNumber.localFormat
            val eWalletInfo = item.item.eWalletInfo
            // Only items whose canTopup is true need a remote account check; every other item is
            // accepted locally.
            if (eWalletInfo?.canTopup == true) {
                val eWalletProduct = item.item.eWalletInfo?.eWalletProduct
                if (eWalletProduct.isNullOrBlank()) {
                    callback(UiEvent.Failure(Outcome.Failure.Message("E-Wallet product is not valid")))
                    return
                }
                // Validated is sent before the account check starts, so the UI hears it at once
                // and gets the check result in a later callback.
                callback(UiEvent.Validated)
                scope.launch(Dispatchers.IO) {
                    val result = repo.checkEWalletAccount(eWalletProduct, phone)
                    // The callback is always invoked on the main dispatcher, although the check
                    // runs on IO.
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is ApiOutcome.Success -> {
                                val res = result.result
                                if (res.isUserExists == true) {
                                    addInputHistory(PhoneInputHistory(phoneNumber))
                                    // A null or blank customer name falls back to the number in
                                    // local format.
                                    val customerName = res.customerName.takeIf { !it.isNullOrBlank() } ?: phoneNumber.localFormat
                                    callback(
                                        UiEvent.RequestEWallet(
                                            item = item,
                                            phoneNumber = phone,
                                            customerName = customerName,
                                            minTopUp = res.minAmount?.value ?: 0.0,
                                            topUpLimit = res.maxAmount?.value,
                                            canTopup = res.canTopup
                                        )
                                    )
                                } else {
                                    callback(UiEvent.UserNotExist(item.item.name))
                                }
                            }
                            else -> callback(UiEvent.Failure((result as ApiOutcome.Failure).error))
                        }
                    }
                }
            } else {
                // The number is saved to history before the callback; minTopUp comes from the
                // first variant's amount and is null when there are no variants.
                addInputHistory(PhoneInputHistory(phoneNumber))
                callback(
                    UiEvent.RequestEWallet(
                        item = item,
                        phoneNumber = phone,
                        minTopUp = item.variants?.firstOrNull()?.amount,
                        canTopup = true
                    )
                )
            }
        }
    }

    /**
     * Shared by checkEWalletNew, isLoading and itemUiState; it holds Idle until the first result
     * arrives.
     */
    val itemDetailState = repo.getItemDetailOf(request)
        .stateIn(scope, SharingStarted.WhileSubscribed(), Outcome.Idle)

    /**
     * True while either source is still Idle; a Failure counts as finished, not loading.
     */
    val isLoading = itemDetailState.combine(redeemInfoState) { itemDetail, redeemInfo ->
        itemDetail is Outcome.Idle || redeemInfo is Outcome.Idle
    }

    /**
     * Emits nothing until item detail succeeds; a loaded item with no variants still shows
     * LoadingState, and otherwise the state is mapped from redeem info.
     */
    val itemUiState = combine(
        redeemInfoState,
        itemDetailState.filterIsInstance<Outcome.Success<ResponseV2<ItemDetail>>>()
    ) { redeemInfoState, item ->
        val items = item.value.data.variants.orEmpty()
        when {
            items.isEmpty() -> ItemListUiState.ResultState.LoadingState
            else -> ItemListUiState.mapNetworkState(redeemInfoState)
        }
    }.stateIn(scope, SharingStarted.Eagerly, ItemListUiState.IdleState)
}
