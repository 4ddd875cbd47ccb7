/*
 * Backs the card detail screen for the card number passed in the saved state, using a per-screen
 * CardDetailRepo as its single data source. LiveData mediators combine the repo's card, perks,
 * request outcome, referral and loading state into a card model, a membership panel state and a
 * dialog state. In-app notifications are fetched and observed only after a request succeeds, and
 * are surfaced while the window has focus. User actions (move group, remove card, transfer point
 * lookup, wallet file download) run on the IO dispatcher and hand their results to callbacks on
 * the main thread.
 */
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
import util.EmptyHolder
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.ApiOutcome
import app.model.User
import app.push.NotificationBroadcast
import livedata.combineLatest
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
import usecase.GetInAppNotificationUseCase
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
    val cacheDatabase: CacheDatabase,
    val network: MerchantWalletApi,
    private val sessionRepo: SessionStore,
    private val inAppNotificationRepo: InAppNotificationRepo,
    val locationRepo: LocationRepo,
    private val transferPointRepo: TransferPointRepo,
    private val membershipRepo: PrireTraRepo,
    private val getInAppNotificationUseCase: GetInAppNotificationUseCase,
    private val setInAppNotificationShowedUseCase: MarkInAppNotificationSeenUseCase,
    private val setInAppNotificationDismissedUseCase: ClaimInAppNotificationUseCase,
    val appUIPref: CardMenuStore,
    val userRepo: UserRepo,
    appDatabase: AppDatabase,
    privilegeRepo: PrivilegeRepo
) : ScopedViewModel() {

    /**
     * The card number must be in the saved state; the !! makes construction throw when it is
     * missing.
     */
    val cardNumber = savedStateHandle.get<String>("ARG_CARD_NUMBER")!!

    /**
     * Held only in this object and not in the saved state; read and written through the get/set
     * pairs further down.
     */
    private var requestCount: Int = 0
    private var isOffline: Boolean = false

    /**
     * One repository per screen, keyed by the card number; every stream and action below reads
     * from or writes through it.
     */
    val cardDetailRepo: CardDetailRepo =
        CardDetailRepo(cardNumber, locationRepo, privilegeRepo, cacheDatabase, appDatabase, network)

    /**
     * Starts on the first collector and reads null until the user stream emits.
     */
    val userFlow: StateFlow<User?> = userRepo.observeUser().stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Each source change rebuilds the model from the new value plus the other source's current
     * value, so the model stays null until both card and perks are present. Data class equality
     * lets distinctUntilChanged drop rebuilds that change nothing.
     */
    val cardDetailModel: LiveData<CardDetailModel?> = MediatorLiveData<CardDetailModel?>().apply {
        addSource(cardDetailRepo.cardDetail) { updateCardModel(this, it, cardDetailRepo.perks.value) }
        addSource(cardDetailRepo.perks) { updateCardModel(this, cardDetailRepo.cardDetail.value, it) }
    }.distinctUntilChanged()

    /**
     * Lazily started; null until a collector appears and the repo emits.
     */
    val cardDetail: StateFlow<CardDetail?> =
        cardDetailRepo.cardDetailFlow.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * The loaded card's id; blank until the card has loaded.
     */
    val cardId: String get() = cardDetail.value?.id.orEmpty()

    // True once the card's request found the location permission missing.
    private val permissionFlag: LiveData<Boolean> = cardDetailRepo.loading.distinctUntilChanged()

    /**
     * This is the repository's own MutableLiveData object, so values set on either side are seen
     * by both.
     */
    val requestResult: MutableLiveData<Outcome<*>> = cardDetailRepo.responseState
    /**
     * Only an outcome that stays unchanged for one second passes; a burst such as Loading then
     * Success within that time yields just Success.
     */
    val requestResultFlow: Flow<Outcome<*>> = requestResult.asFlow().debounce(1000L)

    /**
     * Completes after the first debounced Success, so collectors get at most one value.
     */
    val successFlow: Flow<Outcome.Success<*>> = requestResultFlow.filterIsInstance<Outcome.Success<*>>().take(1)

    /**
     * True only when a card model exists and the request outcome is anything other than Idle.
     */
    val canProceed: LiveData<Boolean> = combineLatest(cardDetailModel, requestResult) { model, result ->
        model != null && result !is Outcome.Idle
    }.distinctUntilChanged()

    /**
     * Same object as the repo's referral state; it feeds dialogState.
     */
    private val referralVisibility: MutableLiveData<CardDetailRepo.ReferralVisibility> = cardDetailRepo.referralState

    /**
     * The card's unread reward and mission notifications.
     */
    val notifications = cardDetailRepo.transactions

    /**
     * The program's stores near the member, fetched again on every change of the card model.
     */
    val storeListResult: LiveData<Outcome<ResponseV2<List<StoreByShopResponse>>>> = liveData {
        // The builder runs while storeListResult has active observers, and each model value is
        // handed to ShopListCollector together with the builder's scope and this ViewModel.
        cardDetailModel.asFlow().collect(ShopListCollector(this, this@CardDetailViewModel))
    }

    init {
        // Every EmptyHolder event on the bus, for as long as scope lives, makes the repo re-check
        // feature eligibility.
        EventBus.get(EmptyHolder::class).collectIn(scope) {
            cardDetailRepo.refreshFeatureEligibility()
        }
    }

    private val membershipDetail: LiveData<PrireTraDetailResponse> =
        cardDetailRepo.cardDetailResult.switchMap { card ->
            val programId = card?.cardProgram?.programId
            // A new card value replaces the previous inner source. A card without a program id, or
            // a call that does not succeed, emits nothing, so membershipDetail keeps whatever
            // value it last had.
            liveData(scope.coroutineContext + Dispatchers.IO) {
                programId ?: return@liveData
                val result = membershipRepo.getMembershipDetail(programId)
                if (result is ApiOutcome.Success) {
                    emit(result.result)
                }
            }
        }.distinctUntilChanged()

    /**
     * Recomputed from the latest referral visibility and permission flag whenever either changes;
     * see updateDialogState for the rules.
     */
    val dialogState: MediatorLiveData<DialogState> = MediatorLiveData<DialogState>().apply {
        addSource(referralVisibility) { updateDialogState(this, it, permissionFlag.value) }
        addSource(permissionFlag) { updateDialogState(this, referralVisibility.value, it) }
    }

    /**
     * Used by updateUiState as a hide flag: while it holds true, the membership panel is hidden.
     * The setter is private, but the MutableLiveData itself is public.
     */
    var showLocationPermission = MutableLiveData(false)
        private set

    /**
     * Each of the four sources triggers updateUiState with its own new value and the current
     * values of the other three.
     */
    val uiState: MediatorLiveData<UiState> = MediatorLiveData<UiState>().apply {
        addSource(requestResult) {
            updateUiState(this, membershipDetail.value, showLocationPermission.value,
                cardDetailRepo.cardDetail.value, it)
        }
        addSource(membershipDetail) {
            updateUiState(this, it, showLocationPermission.value,
                cardDetailRepo.cardDetail.value, requestResult.value)
        }
        addSource(showLocationPermission) {
            updateUiState(this, membershipDetail.value, it,
                cardDetailRepo.cardDetail.value, requestResult.value)
        }
        addSource(cardDetailRepo.cardDetail) {
            updateUiState(this, membershipDetail.value, showLocationPermission.value, it, requestResult.value)
        }
    }

    // Once a request succeeds, follows the in-app notifications of the loaded card.
    private val inAppNotifications: Flow<List<InAppNotification>> =
        combine(requestResult.asFlow(), cardDetailRepo.cardDetailFlow) { result, card ->
            if (result is Outcome.Success<*>) card else null
        }.flatMapLatest { card ->
            if (card == null) {
                // Until the latest outcome is a Success and a card is loaded, no notifications
                // flow. flatMapLatest cancels the previous inner flow each time the pair changes.
                emptyFlow()
            } else {
                // With no stored session, the fetch goes out with a null user id.
                val session: Session? = sessionRepo.loadSession()
                val result = inAppNotificationRepo.fetchInAppNotifications(
                    session?.userId,
                    card.id,
                    InAppNotification.DisplayType.CARD_DETAIL
                )
                // The remote fetch must succeed before the local list for this card and display
                // type is observed.
                if (result is ApiOutcome.Success) {
                    getInAppNotificationUseCase.execute(card.id, InAppNotification.DisplayType.CARD_DETAIL)
                } else {
                    // A failed fetch yields no list at all, not an empty one.
                    emptyFlow()
                }
            }
        }.flowOn(Dispatchers.IO)

    // Emits true when the card's subscription has just been found expired.
    private val subscriptionExpired: LiveData<Boolean> = liveData(scope.coroutineContext + Dispatchers.IO) {
        // Observers first get false, so the dialog is off until an expiry is confirmed.
        emit(false)
        // The card is read once when the block starts. A completed liveData block is not
        // restarted, so a card that loads later is not checked.
        val card = cardDetailRepo.cardDetail.value ?: return@liveData
        val subscription = card.cardSubscription ?: return@liveData
        // The stored marker limits the dialog to one showing per expiry. The first run that sees
        // "expired" with no marker saves one and emits true; later runs find the marker and leave
        // the value false.
        if (subscription.status == "expired" && cardDetailRepo.getExpiredSubscription() == null) {
            cardDetailRepo.saveExpiredSubscription(CardDetailEntity(card.number))
            emit(true)
            return@liveData
        }
        // An active subscription deletes the marker, so a later expiry can raise the dialog again.
        if (subscription.isActive()) {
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
                    // Case-insensitive match. For example, perks [Referral Link,
                    // Normal/referral_sms, Normal/other] reduce to [Normal/other].
                    !it.type.equals("Referral Link", true)
                })
                    .filterNot { it.type.equals("Normal", true) && it.code.equals("referral_sms", true) })
            }
        }
    }

    private fun updateUiState(
        target: MediatorLiveData<UiState>,
        response: PrireTraDetailResponse?,
        hidden: Boolean?,
        card: CardDetail?,
        result: Outcome<*>?
    ) {
        // Idle is posted, so it reaches observers on a later main-thread pass, while the other
        // branches set the value at once.
        if (result is Outcome.Idle) {
            target.postValue(UiState.Hidden)
            return
        }
        // Without a loaded card the previous state is left in place.
        if (card == null) {
            return
        }
        // Only cards with the hasPrireTra condition can show the panel. For example, with
        // hasPrireTra true, a loaded response and showLocationPermission false, the result is
        // MembershipDetail; a null response or showLocationPermission true gives Hidden.
        target.value = if (card.conditions.hasPrireTra) {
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
        // STOP and REGISTER are sticky: once either is the current value, source changes no longer
        // alter the state. Only showLoading or a direct write moves it on. The branch order gives
        // a TRUE referral priority over the permission request.
        if (target.value != DialogState.STOP && target.value != DialogState.REGISTER) {
            when {
                referral == null -> target.postValue(DialogState.LOADING)
                referral == CardDetailRepo.ReferralVisibility.TRUE -> target.postValue(DialogState.REGISTER)
                permission == true -> target.postValue(DialogState.REQUEST_LOCATION_PERMISSION)
                else -> target.postValue(DialogState.CARD_DETAIL)
            }
        }
    }

    fun dismissInAppNotification(inAppNotificationId: String, onError: (() -> Unit)? = null) {
        scope.launch(Dispatchers.IO) {
            // The callback runs on the main thread after the claim call returns, whatever it
            // returned; if the claim throws, the callback is not reached.
            setInAppNotificationDismissedUseCase.claim(inAppNotificationId)

            withContext(Dispatchers.Main) {
                onError?.invoke()
            }
        }
    }

    fun getRequestCount() = requestCount

    fun setRequestCount(value: Int) {
        requestCount = value
    }

    fun getOfflineMode() = isOffline
    fun setOfflineMode(offline: Boolean) {
        isOffline = offline
    }

    /**
     * Read fresh from CardPreferences on each access.
     */
    val isFeatureEnabled get() = CardPreferences.hasSavedCard()

    fun refresh() {
        scope.launch(Dispatchers.IO) { cardDetailRepo.refresh() }
    }

    fun showLoading() {
        // Sets the value directly, so this must be called on the main thread. It also lifts a
        // STOP, letting source-driven updates resume.
        dialogState.value = DialogState.LOADING
    }

    fun hideDialog() {
        // STOP freezes dialogState against referral and permission changes until another value is
        // set.
        dialogState.value = DialogState.STOP
    }

    /**
     * Focus changes are debounced by 250 ms. While focused, each change of the list re-emits its
     * first entry; losing focus maps to null, which is filtered out. Nothing is emitted until both
     * flows have produced a value.
     */
    fun observeWindowFocus(onWindowFocusChange: Flow<Boolean>): Flow<InAppNotification> =
        combine(inAppNotifications, onWindowFocusChange.debounce(250L)) { notifications, hasFocus ->
            if (hasFocus) notifications.firstOrNull() else null
        }.filterNotNull()

    fun markInAppNotificationShowed(inAppNotificationId: String) {
        scope.launch(Dispatchers.IO) {
            setInAppNotificationShowedUseCase.markSeen(inAppNotificationId)
        }
    }

    fun setPaidMembershipExpiryDialogShowed() {

        scope.launch(Dispatchers.IO) {
            // Works on the card object held inside the current model, so the flag change is
            // visible to getPaidMembershipInfo at once, even before the saved card comes back from
            // the repository.
            val card = cardDetailModel.value?.cardDetail ?: return@launch
            card.paidMembershipInfo?.expiryPopupShowed = true
            cardDetailRepo.saveCardDetail(card)
        }
    }

    fun getPaidMembershipInfo(): CardDetail.PaidMembershipInfo? {

        val card = cardDetailModel.value?.cardDetail

        val paidMembershipInfo = card?.paidMembershipInfo

        // A missing info object or flag counts as not shown.
        val popupShowed = card?.paidMembershipInfo?.expiryPopupShowed == true
        return if (card != null && paidMembershipInfo != null) {
            // Info is returned only for a paid membership that is about to expire and whose popup
            // has not yet been shown; otherwise the result is null.
            if (paidMembershipInfo.isPaidMembership == true && paidMembershipInfo.isAboutToExpire() && !popupShowed) {
                paidMembershipInfo
            } else null
        } else null
    }

    fun updateNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.saveTransaction(data)
        }
    }

    fun removeNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.removeTransaction(data)
        }
    }

    // These events are not tracked here.
    fun onInAppNotificationEvent(inAppNotificationEvent: TrackEvent, inAppNotificationId: String) {
    }

    fun moveGroup(moveTo: MoveGroupRequest.GroupVisibility, callback: (Outcome<GeneralV2Response>) -> Unit) {
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Runs on the main thread before the wallet id is even checked, so the callback
                // always receives this first.
                MoveGroupOnSuccess(callback)()
            }

            val walletId = cardDetailModel.value?.cardDetail?.walletId

            // A blank wallet id fails without any network call, after Idle was already sent.
            if (walletId.isNullOrBlank()) {
                withContext(Dispatchers.Main) {
                    MoveGroupOnError(callback)()
                }
                return@launch
            }

            val request = RequestMoveGroupV2(listOf(walletId), moveTo.value)
            // stateNetworkCall wraps the request into an Outcome. The repo is then refreshed
            // whatever that outcome was.
            val moveGroup = stateNetworkCall { MoveGroupRequest2(this@CardDetailViewModel, request)() }
            cardDetailRepo.refresh()
            withContext(Dispatchers.Main) {
                // The callback receives the outcome before the local wallet table is updated.
                MoveGroupForwardResult(callback, moveGroup)()
            }

            if (moveGroup is Outcome.Success) {
                // On success the local wallet is archived when the target is HIDE and un-archived
                // for any other target.
                cacheDatabase.walletDao().archiveWallets(listOf(walletId), moveTo == MoveGroupRequest.GroupVisibility.HIDE)
            }
        }
    }

    /**
     * Removes the card from the wallet; the result goes to the callback on the main thread.
     */
    fun removeCard(callback: (Outcome<ResponseBody>) -> Unit) {
        // With no loaded card the call returns without invoking the callback.
        val cardId = cardDetailModel.value?.cardDetail?.id ?: return
        scope.launch(Dispatchers.IO) { DeleteCardTask(this@CardDetailViewModel, cardId, callback).run(this) }
    }

    fun getAvailableWalletForTransferPoint(callback: (RequestState<ArrayList<TransferPoint>>) -> Unit) {

        val cardId = cardDetailModel.value?.cardDetail?.id
        val lineAlias = cardDetailModel.value?.cardDetail?.number

        // Validation and the Loading notice run on the caller's thread; only the lookup itself
        // moves to IO.
        if (cardId.isNullOrBlank() || lineAlias.isNullOrBlank()) {
            callback.invoke(
                RequestState.Error(Outcome.Failure.Message("Invalid card id"))
            )
            return
        }

        callback.invoke(RequestState.Loading)

        scope.launch(Dispatchers.IO) {

            // The card number is passed as the line alias.
            val transferPoints = transferPointRepo.getSenderWallet(cardId, lineAlias)

            withContext(Dispatchers.Main) {
                TransferPointResultForwarder(callback, transferPoints).run()
            }
        }
    }

    fun doRequest() {
        scope.launch(Dispatchers.IO) {
            cardDetailRepo.doRequest()
        }
    }

    fun downloadWalletFile(callback: (Outcome<ResponseBody>) -> Unit) {
        // With no wallet id loaded, the call returns without invoking the callback.
        val walletId = cardDetailModel.value?.cardDetail?.walletId ?: return
        scope.launch(Dispatchers.IO) {
            val result = stateNetworkCall { network.downloadWalletFile(walletId) }
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    /**
     * Built only when both a card and a perk list exist; perks are already stripped of referral
     * entries.
     */
    data class CardDetailModel(
        val cardDetail: CardDetail,
        val perks: List<PerkListResponse>
    )

    /**
     * Describes what the membership panel shows; updateUiState produces Hidden or
     * MembershipDetail.
     */
    sealed class UiState {
        object Idle : UiState()

        object Hidden : UiState()

        class MembershipDetail(val value: PrireTraDetailResponse) : UiState()
    }

    /**
     * Driven by updateDialogState, showLoading and hideDialog; REGISTER and STOP stop the
     * source-driven updates.
     */
    enum class DialogState {
        LOADING,
        REGISTER,
        REQUEST_LOCATION_PERMISSION,
        CARD_DETAIL,
        STOP
    }
}
