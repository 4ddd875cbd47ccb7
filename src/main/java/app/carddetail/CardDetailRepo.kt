/*
 * Loads, merges and caches everything the card detail screen shows for one card number. doRequest
 * launches a background job that gets a location and fetches the card detail. It then runs the
 * related fetches (missions, loyalty, subscription, ambassador, banners, perks, referral,
 * acceptance, paid membership and feature eligibility), merges their results into a CardDetail,
 * and hands that to PerkFilterAction inside a Room transaction. The cardDetail, cardDetailFlow and
 * voucherList fields follow the cached row for this number, while responseState and
 * cardDetailResult report each request's outcome. doRequest starts nothing while a request is
 * active, and refresh cancels the active request before starting again.
 */
package app.carddetail

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import app.card.mapper.toCardDetail
import app.card.mapper.toFeatureEligibilities
import app.listing.ApiResult
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.push.NotificationBroadcast
import com.eldarel.common.model.app.Referral
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.CardDetailEntity
import com.eldarel.wallet.datasource.model.Wallet
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Coordinates all data sources for the card detail screen.
 * Aggregates card info, vouchers, perks, loyalty and notification data.
 */
class CardDetailRepo(
    val cardNumber: String,
    internal val locationRepo: LocationRepo,
    internal val perksRepo: PrivilegeRepo,
    internal val db: CacheDatabase,
    private val dbApp: AppDatabase,
    internal val network: MerchantWalletApi
) : BaseComponent() {
    /**
     * Set to Idle when a request starts, then to the network outcome. If referral visibility turns
     * out TRUE, it stays at Idle.
     */
    val responseState = MutableLiveData<Outcome<*>>()
    /**
     * Receives the raw detail response on success and null on a failed detail call.
     */
    val cardDetailResult = MutableLiveData<ResponseCardDetail?>()

    /**
     * This single LiveData backs both cardDetail and voucherList, and doRequest reads its current
     * value to carry over popup state.
     */
    private val cardDetailSource = db.cardDetailDao().liveByNumber(cardNumber)
    val cardDetail: LiveData<CardDetail?> get() = cardDetailSource
    /** Reactive version of [cardDetail] that emits on database changes. */
    val cardDetailFlow: Flow<CardDetail?> =
        db.cardDetailDao().observeByNumber(cardNumber)
    /** Wallet items built from the latest card detail. */
    private val _cardItems = MutableStateFlow<List<Wallet>>(emptyList())
    val cardItems: StateFlow<List<Wallet>> = _cardItems
    /**
     * Re-evaluated on each card detail change. Vouchers are fetched only when the detail and card
     * number exist and redemption is allowed; otherwise the result is idle.
     */
    val voucherList = ApiResult.switchMap(cardDetailSource) { cardDetail ->
        val number = cardDetail?.card?.no
        if (cardDetail != null && number != null && cardDetail.conditions.isRedeemAllowed)
            ApiResult { VoucherListRequest(this, number)() }
        else ApiResult.idle()
    }
    /** Reactive voucher count: emits 0 first, then follows card detail changes. */
    val voucherCount: Flow<Int> = flow {
        // The 0 reaches collectors at once, before the database emits anything.
        emit(0)
        cardDetailFlow.collect(VoucherCountCollector(this, this@CardDetailRepo))
    }
    val perks = MutableLiveData<List<PerkListResponse>>()
    val loading = MutableLiveData<Boolean>()
    enum class ReferralVisibility { TRUE, SHOW_FIRST, FALSE }
    val referralState = MutableLiveData<ReferralVisibility>()
    /**
     * Only notifications with one of these two statuses are selected.
     */
    private val transactionStatuses = listOf("REWARD_MGL", "MISSION_APPROVED")
    /**
     * The card number is wrapped in % wildcards, so the pattern matches any value containing it.
     * For example, 1234 matches "x1234y".
     */
    val transactions = dbApp.getUserDao().findByStatuses(transactionStatuses, "%$cardNumber%")
    /**
     * Holds the job from the latest doRequest, which cancelRequest and the active-check both use.
     */
    private var request: Job? = null

    /** Cancels the current card detail request if active. */
    fun cancelRequest() {
        if (request?.isActive == true) request?.cancel()
    }

    /** Fetches card detail and its related data, then caches the result. */
    suspend fun doRequest() {
        // This keeps a second call from starting a parallel fetch while one is still running.
        if (request?.isActive == true) return

        // The new job keeps the caller's Job as its parent, so cancelling the caller cancels it.
        // doRequest returns as soon as the job is launched, without waiting for the result.
        request = CoroutineScope(coroutineContext + Dispatchers.IO).launch {
            responseState.postValue(Outcome.Idle)
            // This async call is awaited at once, so the location is resolved before the detail
            // call, which needs it.
            val location: Location? = async { locationFetch(this@CardDetailRepo) }.await()
            val detailResponse = stateNetworkCall {
                cardDetailResponseFetch(location)
            }
            when (val response = detailResponse) {
                is Outcome.Success -> {
                    val data = response.value.data as ResponseCardDetail
                    val cardId = data.id
                    val customer = data.customer
                    val isCustomerActive =
                        customer?.id == null ||
                                (data.isActive == true)
                    // && binds tighter than ||, so this reads (isCustomerActive && isSuspended) ||
                    // cardProgram == null. A missing program always gives TRUE.
                    val referralVisibility = if (isCustomerActive && data.isSuspended || data.cardProgram == null) {
                        ReferralVisibility.TRUE
                    } else {
                        ReferralVisibility.FALSE
                    }
                    referralState.postValue(referralVisibility)
                    // On TRUE the job ends here: nothing else is fetched or cached, and
                    // cardDetailResult is left unchanged.
                    if (referralVisibility == ReferralVisibility.TRUE) return@launch
                    // Missions start before the loyalty call, so they overlap it. Loyalty itself
                    // runs in sequence within this coroutine.
                    val missions = async { missionCycleList(data, this@CardDetailRepo, cardId) }
                    // Loyalty is null when the feature flag isn't true or the loyalty call fails.
                    val loyalty = if (data.features?.loyalty == true) {
                        val response = stateNetworkCall {
                            loyaltyFetch(data)
                        }
                        when (response) {
                            is Outcome.Success -> {
                                response.value.data as ResponseCardLoyalty
                            }
                            else -> null
                        }
                    } else null
                    val subscription = async { subscriptionLoad(data, this@CardDetailRepo, cardId) }
                    val ambassador = async { AmbassadorDetailLoader(data, this@CardDetailRepo, cardId)() }
                    val banners = async { with(BannerFetcher(data, this@CardDetailRepo, cardId)) { invoke() } }
                    val perkList = async { with(PerkListFetcher(data, this@CardDetailRepo, cardId)) { invoke() } }
                    val referral = async { with(ReferralListFetcher(data, this@CardDetailRepo, cardId)) { invoke() } }
                    val acceptance = async { with(CardAcceptanceFetcher(data, this@CardDetailRepo, location)) { invoke() } }
                    val paidMembership = async { with(PaidMembershipFetcher(data, this@CardDetailRepo, cardId)) { invoke() } }
                    val featureEligibility = async { featureEligibilityList(data, this@CardDetailRepo) }

                    val resolvedPerkList = perkList.await()
                    val referralData = referral.await()
                    val paidMembershipInfo = paidMembership.await()?.let { paidMembershipInfo ->
                        val currentReminderDate = cardDetailSource.value?.paidMembershipInfo?.expiredAt
                        val newExpiredDate = paidMembershipInfo.paidMembership?.expiredDate
                        // For example, a cached expiredAt of "A" and a new expiredDate of "B"
                        // gives true. If either date is blank, or both are equal, it gives false.
                        val reminderReset = !currentReminderDate.isNullOrBlank() && !newExpiredDate.isNullOrBlank() && currentReminderDate != newExpiredDate

                        CardDetail.PaidMembershipInfo(
                            paidMembershipInfo.isPaid,
                            paidMembershipInfo.paidMembership?.memberSince,
                            paidMembershipInfo.paidMembership?.expiredDate,
                            paidMembershipInfo.paidMembership?.timeFrame ?: data.visualAttributes?.membershipTimeFrame,
                            cardDetailSource.value?.paidMembershipInfo?.expiryPopupShowed
                        ).also { paidMembershipInfo ->
                            // A new expiry date re-enables the reminder
                            if (reminderReset && paidMembershipInfo.expiryPopupShowed == true) {
                                // Only a shown popup (true) is reset; null or false stays as it
                                // is.
                                paidMembershipInfo.expiryPopupShowed = false
                            }
                        }
                    }
                    // This runs while the remaining async fetches may still be in flight.
                    val parseReferralData = buildReferral(cardId, referralData)
                    val resolvedBanners = banners.await()
                    val resolvedAcceptance = acceptance.await()
                    val resolvedMissions = missions.await()
                    val resolvedSubscription = subscription.await()
                    val resolvedAmbassador = ambassador.await()
                    val resolvedFeatureEligibility = featureEligibility.await()
                    
                    val cardDetail = data.toCardDetail(
                        parseReferralData,
                        resolvedBanners,
                        resolvedAcceptance,
                        resolvedMissions,
                        loyalty,
                        resolvedSubscription,
                        resolvedAmbassador,
                        paidMembershipInfo,
                        resolvedFeatureEligibility
                    )
                    // Build wallet items from the card detail and loyalty data
                    val walletCards = Wallet.createWallets(data, loyalty)
                    // The wallet items are published before the cache write starts.
                    _cardItems.value = walletCards
                    
                    // Any database writes PerkFilterAction makes commit or roll back together.
                    db.withTransaction {
                        PerkFilterAction(
                            this@CardDetailRepo,
                            cardDetail,
                            resolvedPerkList
                        )()
                    }
                    // Both values are posted only after the transaction finishes.
                    cardDetailResult.postValue(data)
                    responseState.postValue(response)
                }
                else -> {
                    // The failed outcome goes out first, then the result is cleared to null.
                    responseState.postValue(response)
                    cardDetailResult.postValue(null)
                }
            }
        }
    }

    /** Builds a [Referral] from API perk responses (referral link, SMS referral). */
    private fun buildReferral(cardId: String?, referralList: List<PerkListResponse>?): Referral? {
        val referral = referralList?.firstOrNull {
            // Matching ignores case, and only the first matching entry is used.
            it.type.equals("Referral Link", true)
        }
        val smsReferral = referralList?.firstOrNull {
            // The second lookup needs both type "Normal" and code "referral_sms".
            it.type.equals("Normal", true) && it.code.equals("referral_sms", true)
        }

        // Either link may be null, including when referralList is null.
        return app.membership.buildReferral(cardId, referral, smsReferral)
    }

    /** Refreshes card detail data by cancelling and re-executing the request. */
    suspend fun refresh() {
        // cancel marks the job inactive at once, so the guard in doRequest lets a new job start
        // even while the old one is still unwinding.
        cancelRequest()
        doRequest()
    }

    /** Records in the local cache database that this card's expired subscription was shown. */
    suspend fun saveExpiredSubscription(data: CardDetailEntity) {
        db.cardNumberDao().insertCardNumber(data)
    }

    /** Removes the record, so a later expiry is shown again. */
    suspend fun deleteExpiredSubscription(data: CardDetailEntity) {
        db.cardNumberDao().deleteCardNumber(data)
    }

    /** Saves a [CardDetail] to the local cache database. */
    suspend fun saveCardDetail(data: CardDetail) {
        db.cardDetailStore().insertCardDetail(data)
    }

    /** Loads this card's expired-subscription record from the local cache database. */
    suspend fun getExpiredSubscription(): CardDetailEntity? {
        // The record is looked up by this repository's card number.
        return db.cardNumberDao().findByNumber(cardNumber)
    }

    /** Saves the notification marked as read. */
    suspend fun saveTransaction(data: NotificationBroadcast) {
        // copy leaves the caller's object unchanged. Only the stored row is marked read.
        dbApp.getUserDao().insert(data.copy(isRead = true))
    }

    /** Deletes the notification. */
    suspend fun removeTransaction(data: NotificationBroadcast) {
        dbApp.getUserDao().delete(data)
    }

    /**
     * Re-fetches feature eligibility from the server and updates only the
     * featureEligibilityList field in the cached [CardDetail].
     */
    suspend fun refreshFeatureEligibility() {
        // Nothing is fetched until a cached detail has been delivered.
        val currentDetail = cardDetailSource.value ?: return
        val networkResponse = stateNetworkCall {
            network.getFeatureEligibilityList()
        }
        // Failures are dropped, and the cache keeps its previous list.
        if (networkResponse !is Outcome.Success) return
        // This changes the cached object in place, then writes it back whole.
        currentDetail.featureEligibilityList =
            (networkResponse.value.data as List<FeatureEligibilityResponse>).toFeatureEligibilities()
        saveCardDetail(currentDetail)
    }

}
