package com.eldarel.wallet.ui.home.detail

import app.carddetail.CardDetailRepo
import app.carddetail.InAppNotificationRepo
import app.carddetail.LocationRepo
import app.carddetail.PrireTraRepo
import app.carddetail.PrivilegeRepo
import app.carddetail.SessionStore
import app.carddetail.TransferPointRepo
import app.datasource.flow.collectIn
import app.events3.EventBus
import event.CardRefreshEvent
import app.merchant.api.MerchantWalletApi
import app.wallet.model2.ApiOutcome
import api.safeApiCall
import app.model.User
import app.push.NotificationBroadcast
import livedata.combineLatest
import domain.DataResult
import app.wallet.model2.RequestState
import app.wallet.model2.TrackEvent
import cardstore.CardMenuStore
import cardstore.CardPreferences
import com.eldarel.common.model.network.request.MoveGroupRequest
import com.eldarel.common.model.network.request.RequestMoveGroupV2
import com.eldarel.common.model.network.response.GeneralV2Response
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.StoreByShopResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailEntity
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.model.Session
import com.eldarel.wallet.model.TransferPoint
import usecase.ClaimInAppNotificationUseCase
import usecase.GetInAppNotificationsUseCase
import usecase.MarkInAppNotificationSeenUseCase
import wallet.repo.UserRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.collections.ArrayList
import okhttp3.ResponseBody

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CardDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val cacheDatabase: CacheDatabase,
    private val network: MerchantWalletApi,
    private val sessionRepo: SessionStore,
    private val inAppNotificationRepo: InAppNotificationRepo,
    private val locationRepo: LocationRepo,
    private val transferPointRepo: TransferPointRepo,
    private val membershipRepo: PrireTraRepo,
    private val getInAppNotificationUseCase: GetInAppNotificationsUseCase,
    private val setInAppNotificationShowedUseCase: MarkInAppNotificationSeenUseCase,
    private val setInAppNotificationDismissedUseCase: ClaimInAppNotificationUseCase,
    private val appUIPref: CardMenuStore,
    private val userRepo: UserRepo,
    appDatabase: AppDatabase,
    privilegeRepo: PrivilegeRepo
) : ScopedViewModel() {

    /**
     * Throws if the screen is opened without a card number argument.
     */
    private val cardNumber = savedStateHandle.get<String>("ARG_CARD_NUMBER")!!

    /**
     * Kept only in memory, not in the saved state.
     */
    private var requestCount: Int = 0
    private var isOffline: Boolean = false

    private val cardDetailRepo: CardDetailRepo =
        CardDetailRepo(cardNumber, locationRepo, privilegeRepo, cacheDatabase, appDatabase, network)

    /**
     * Null until the repository emits a user; collection starts with the first subscriber and
     * lasts as long as the scope.
     */
    val userFlow: StateFlow<User?> = userRepo.observeUser().stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Stays null until both the card and the perk list have values, because each source reads the
     * other's current value and updateCardModel yields null if either is missing.
     */
    val cardDetailModel: LiveData<CardDetailModel?> = MediatorLiveData<CardDetailModel?>().apply {
        addSource(cardDetailRepo.getCardDetailLiveData()) { updateCardModel(this, it, cardDetailRepo.getPerks().value) }
        addSource(cardDetailRepo.getPerks()) { updateCardModel(this, cardDetailRepo.getCardDetailLiveData().value, it) }
    }.distinctUntilChanged()

    val cardDetailFlow: StateFlow<CardDetail?> =
        cardDetailRepo.getCardDetailFlow().stateIn(scope, SharingStarted.Lazily, null)

    private val permissionFlag: LiveData<Boolean> = cardDetailRepo.getPermissionFlagLiveData().distinctUntilChanged()

    val requestResult: MutableLiveData<ApiOutcome<*>> = cardDetailRepo.getRequestResult()
    /**
     * Only the last outcome inside a one-second window passes, so a Loading quickly followed by
     * Success reaches collectors as the Success alone.
     */
    val requestResultFlow: Flow<ApiOutcome<*>> = requestResult.asFlow().debounce(1000L)

    /**
     * Each collector gets just the first debounced success and then completes; later successes are
     * not delivered.
     */
    val successFlow: Flow<ApiOutcome.Success<*>> = requestResultFlow.filterIsInstance<ApiOutcome.Success<*>>().take(1)

    /**
     * False while a request is loading or before the card model is available.
     */
    val canProceed: LiveData<Boolean> = combineLatest(cardDetailModel, requestResult) { model, result ->
        model != null && result !is ApiOutcome.Loading<*>
    }.distinctUntilChanged()

    private val locationState: MutableLiveData<CardDetailRepo.ReferralVisibility> = cardDetailRepo.getReferralState()

    val notifications = cardDetailRepo.getNotifications()

    val shopList: LiveData<ApiOutcome<ResponseV2<List<StoreByShopResponse>>>> = liveData {
        // Re-fetches the stores on every non-null model change, passing a possibly null card id
        // through.
        cardDetailModel.asFlow().collect { model ->
            if (model != null) {
                emit(locationRepo.getStoresByShop(model.cardDetail.card?.id))
            }
        }
    }

    init {
        // Each refresh event re-checks feature eligibility for as long as the scope lives.
        EventBus.subscribe(CardRefreshEvent::class).collectIn(scope) {
            cardDetailRepo.refreshFeatureEligibility()
        }
    }

    private val membershipDetail: LiveData<PrireTraDetailResponse> =
        cardDetailRepo.getResponseCardDetail().switchMap { card ->
            val programRefs = card?.cardProgram?.programIds
            // On a failed call nothing is emitted, so the previously loaded detail stays in place
            // until a later call succeeds.
            liveData(scope.coroutineContext + Dispatchers.IO) {
                val result = safeApiCall { network.getPrireTraDetail(programRefs) }
                if (result is ApiOutcome.Success) {
                    emit(result.data)
                }
            }
        }.distinctUntilChanged()

    val dialogState: MediatorLiveData<DialogState> = MediatorLiveData<DialogState>().apply {
        addSource(locationState) { updateDialogState(this, it, permissionFlag.value) }
        addSource(permissionFlag) { updateDialogState(this, locationState.value, it) }
    }

    var showLocationPermission = MutableLiveData(false)
        private set

    private val uiState: MediatorLiveData<UiState> = MediatorLiveData<UiState>().apply {
        // Each source passes its own new value and reads the others' current ones, so any single
        // change recomputes the whole state.
        addSource(requestResult) {
            updateUiState(this, membershipDetail.value, showLocationPermission.value,
                cardDetailRepo.getCardDetailLiveData().value, it)
        }
        addSource(membershipDetail) {
            updateUiState(this, it, showLocationPermission.value,
                cardDetailRepo.getCardDetailLiveData().value, requestResult.value)
        }
        addSource(showLocationPermission) {
            updateUiState(this, membershipDetail.value, it,
                cardDetailRepo.getCardDetailLiveData().value, requestResult.value)
        }
        addSource(cardDetailRepo.getCardDetailLiveData()) {
            updateUiState(this, membershipDetail.value, showLocationPermission.value, it, requestResult.value)
        }
    }

    // Once a request succeeds, follows the in-app notifications of the loaded card.
    private val inAppNotifications: Flow<List<InAppNotification>> =
        combine(requestResult.asFlow(), cardDetailRepo.getCardDetailFlow()) { result, card ->
            if (result is ApiOutcome.Success<*>) card else null
        }.flatMapLatest { card ->
            if (card == null) {
                emptyFlow()
            } else {
                val session: Session? = sessionRepo.getSession()
                val result = inAppNotificationRepo.fetchInAppNotifications(
                    session?.userId,
                    card.card.id,
                    InAppNotification.Placement.CARD_DETAIL
                )
                // Notifications are observed from local storage only after the fetch succeeds; on
                // failure nothing is emitted for this card.
                if (result is DataResult.Success) {
                    getInAppNotificationUseCase.observe(card.card.id, InAppNotification.Placement.CARD_DETAIL)
                } else {
                    emptyFlow()
                }
            }
        }.flowOn(Dispatchers.IO)

    // Emits true when the card's subscription has just been found expired.
    private val subscriptionExpired: LiveData<Boolean> = liveData(scope.coroutineContext + Dispatchers.IO) {
        emit(false)
        // Reads the card once when the block starts; if no card is loaded yet, the result stays
        // false.
        val card = cardDetailRepo.getCardDetailLiveData().value ?: return@liveData
        val subscription = card.cardSubscription ?: return@liveData
        // The saved record makes the expiry show only once per card; deleting it while active lets
        // a later expiry show again.
        if (subscription.isExpired && cardDetailRepo.getExpiredSubscription() == null) {
            cardDetailRepo.saveExpiredSubscription(CardDetailEntity(card.number))
            emit(true)
            return@liveData
        }
        if (subscription.isActive) {
            cardDetailRepo.deleteExpiredSubscription(CardDetailEntity(card.number))
        }
    }

    private fun updateCardModel(
        target: MediatorLiveData<CardDetailModel?>,
        card: CardDetail?,
        perks: List<PerkListResponse>?
    ) {
        // Referral perks are not shown on the card detail screen.
        target.value = card?.let { cardValue ->
            perks?.let { perkList ->

                CardDetailModel(cardValue, ArrayList(perkList.filter {
                    // With perks [Referral Link, Normal/referral_sms, Normal/other], only
                    // Normal/other is kept; type and code match ignoring case.
                    !it.perkType.equals("Referral Link", true)
                })
                    .filterNot { it.perkType.equals("Normal", true) && it.perkCode.equals("referral_sms", true) })
            }
        }
    }

    private fun updateUiState(
        target: MediatorLiveData<UiState>,
        response: PrireTraDetailResponse?,
        hidden: Boolean?,
        card: CardDetail?,
        result: ApiOutcome<*>?
    ) {
        // postValue here, unlike the setValue calls below, so a Loading state lands on a later
        // main-thread pass.
        if (result is ApiOutcome.Loading<*>) {
            target.postValue(UiState.Hidden)
            return
        }
        // Without a card, the previous UI state is kept unchanged.
        if (card == null) {
            return
        }
        target.value = if (card.conditions.hasPrireTra) {
            // A null hidden value counts as not hidden; the detail shows only for open-membership
            // cards with a loaded response.
            if (response != null && hidden != true) UiState.MembershipDetail(response) else UiState.Hidden
        } else {
            UiState.Hidden
        }
    }

    private fun updateDialogState(
        target: MediatorLiveData<DialogState>,
        referral: CardDetailRepo.ReferralVisibility?,
        permission: Boolean?
    ) {
        // STOP and REGISTER are final for source updates: once either is set, referral or
        // permission changes no longer move the dialog. Only showLoading and hideDialog can
        // replace them.
        if (target.value != DialogState.STOP && target.value != DialogState.REGISTER) {
            when {
                referral == null -> target.postValue(DialogState.LOADING)
                referral == CardDetailRepo.ReferralVisibility.TRUE -> target.postValue(DialogState.REGISTER)
                permission == true -> target.postValue(DialogState.REQUEST_LOCATION_PERMISSION)
                else -> target.postValue(DialogState.CARD_DETAIL)
            }
        }
    }

    /**
     * The callback runs on Main after the claim returns.
     */
    fun setInAppNotificationDismissedCauseOfError(inAppNotificationId: String, onError: (() -> Unit)? = null) {
        scope.launch(Dispatchers.IO) {
            setInAppNotificationDismissedUseCase.claim(inAppNotificationId)

            withContext(Dispatchers.Main) {
                onError?.invoke()
            }
        }
    }

    fun getCardNumber() = cardNumber

    fun getUiState() = uiState

    fun getCardDetailRepo() = cardDetailRepo

    fun getRequestCount() = requestCount

    fun setRequestCount(value: Int) {
        requestCount = value
    }

    fun getOfflineMode() = isOffline
    fun setOfflineMode(b: Boolean) {
        isOffline = b
    }

    fun getAppUIPref() = appUIPref

    fun getNetwork() = network

    fun getUserRepo() = userRepo

    /**
     * Reads the preference on every access.
     */
    val isFeatureEnabled get() = CardPreferences.hasSavedCard()

    fun refresh() {
        scope.launch(Dispatchers.IO) { cardDetailRepo.refresh() }
    }

    fun showLoading() {
        dialogState.value = DialogState.LOADING
    }

    fun hideDialog() {
        // Freezes the dialog state against later source updates.
        dialogState.value = DialogState.STOP
    }

    fun observeWindowFocus(onWindowFocusChange: Flow<Boolean>): Flow<InAppNotification> =
        combine(inAppNotifications, onWindowFocusChange.debounce(250L)) { notifications, hasFocus ->
            if (hasFocus) notifications.firstOrNull() else null
        }.filterNotNull()

    fun setInAppNotificationShowed(inAppNotificationId: String) {
        scope.launch(Dispatchers.IO) {
            setInAppNotificationShowedUseCase.markSeen(inAppNotificationId)
        }
    }

    fun setPaidMembershipExpiryDialogShowed() {

        scope.launch(Dispatchers.IO) {
            val c = cardDetailModel.value?.cardDetail ?: return@launch
            // Sets the flag on the card object held by the current model before saving; with no
            // membership info, the card is saved unchanged.
            c.paidMembershipInfo?.showed = true
            cardDetailRepo.saveCardDetail(c)
        }
    }

    fun getPaidMembershipInfo(): CardDetail.PaidMembershipInfo? {

        val card = cardDetailModel.value?.cardDetail

        val paidMembershipInfo = card?.paidMembershipInfo

        val popupShowed = card?.paidMembershipInfo?.showed == true
        return if (card != null && paidMembershipInfo != null) {
            // A null isPaid counts as unpaid.
            if (paidMembershipInfo.isPaid == true && paidMembershipInfo.isAboutToExpire && !popupShowed) {
                paidMembershipInfo
            } else null
        } else null
    }

    fun updateNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.saveTransaction(data)
        }
    }

    /**
     * Removes the transaction from the repository.
     */
    fun addPendingNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.removeTransaction(data)
        }
    }

    // These events are not tracked here.
    fun onInAppNotificationEvent(inAppNotificationEvent: TrackEvent, inAppNotificationId: String) {
    }

    fun moveGroup(moveTo: MoveGroupRequest.GroupVisibility, callback: (ApiOutcome<GeneralV2Response>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                callback.invoke(ApiOutcome.Loading())
            }

            val walletId = cardDetailModel.value?.cardDetail?.walletId

            // A blank wallet id fails without any network call, after Loading was already sent.
            if (walletId.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    callback.invoke(ApiOutcome.Failure.Generic("Invalid wallet id"))
                }
                return@launch
            }

            val request = RequestMoveGroupV2(listOf(walletId), moveTo.value)
            val moveGroup = safeApiCall { network.moveGroup(request) }
            // Refresh runs whatever the outcome, and before the callback gets the result.
            cardDetailRepo.refresh()
            withContext(Dispatchers.Main) {
                callback.invoke(moveGroup)
            }

            // The cached hidden flag is written only on success, after the caller has already
            // received the result.
            if (moveGroup is ApiOutcome.Success) {
                cacheDatabase.getDao().setHidden(listOf(walletId), moveTo == MoveGroupRequest.GroupVisibility.HIDE)
            }
        }
    }

    fun getAvailableWalletForTransferPoint(callback: (RequestState<ArrayList<TransferPoint>>) -> Unit) {

        val cardId = cardDetailModel.value?.cardDetail?.card?.id
        val lineAlias = cardDetailModel.value?.cardDetail?.number

        // Validation failure and Loading are delivered on the calling thread; only the final
        // result is switched to Main.
        if (cardId.isNullOrBlank() || lineAlias.isNullOrBlank()) {
            callback.invoke(
                RequestState.Error(ApiOutcome.Failure.Generic("Invalid card id"))
            )
            return
        }

        callback.invoke(RequestState.Loading)

        scope.launch(Dispatchers.IO) {

            val transferPoints = transferPointRepo.getSenderWallet(cardId, lineAlias)

            withContext(Dispatchers.Main) {
                callback.invoke(
                    when (transferPoints) {
                        is DataResult.Success -> RequestState.Success(transferPoints.data)
                        is DataResult.Error -> RequestState.Error(transferPoints.error)
                    }
                )
            }
        }
    }

    fun doRequest() {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.doRequest()
        }
    }

    fun downloadWalletFile(callback: (ApiOutcome<ResponseBody>) -> Unit) {
        // Without a wallet id the callback is never invoked.
        val walletId = cardDetailModel.value?.cardDetail?.walletId ?: return
        scope.launch(Dispatchers.IO) {
            val result = safeApiCall { network.downloadWalletFile(walletId) }
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    data class CardDetailModel(
        val cardDetail: CardDetail,
        val perks: List<PerkListResponse>
    )

    sealed class UiState {
        object Idle : UiState()

        object Hidden : UiState()

        class MembershipDetail(val value: PrireTraDetailResponse) : UiState()
    }

    enum class DialogState {
        LOADING,
        REGISTER,
        REQUEST_LOCATION_PERMISSION,
        CARD_DETAIL,
        STOP
    }
}
