/*
 * Backs the wallet home screen with two paged lists, vouchers and cards, each read from the local
 * wallet table through a paging data source with a repository boundary callback that the paging
 * library calls at the ends of the loaded data. Each list is wrapped in a Listing that bundles its
 * paged data, load states and refresh action, and refresh() reloads both. Alongside these it
 * exposes the user summary and notifications from the app database, a one-shot voucher count, and
 * a flow that decides once whether to offer adding a card. The overrides pass the injected
 * database, API and repository to the parent selection view model.
 */
package com.eldarel.wallet.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.paging.toLiveData
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import cardlist.WalletSelectionViewModel
import cardstore.CardPreferences
import app.carddetail.WalletItem.CardItem
import app.carddetail.WalletItem.VoucherItem
import app.carddetail.WalletItem.WalletItemType
import app.carddetail.WalletListRepository
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.common.model.network.response.UnreadNotificationResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.listing.ApiResult
import app.listing.Listing
import app.model.User
import app.push.NotificationBroadcast
import app.wallet.model2.ApiOutcome
import app.settings.PrefKey
import ui.IBanner

class WalletListViewModel(
    private val application: TadaApp,
    private val repo: WalletListRepository,
    private val network: MerchantWalletApi,
    private val appDb: AppDatabase
) : WalletSelectionViewModel(), IBanner {

    // vouchers
    val voucherPager: Listing<VoucherItem, ResponseVoucherList>

    // cards
    val cardPager: Listing<CardItem, ResponseCardList>

    /**
     * Starts as true, so observers see a loading state before anything else sets it.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { this.value = true}

    val summary: LiveData<User?> = appDb.getRewardDao().getUserLiveData()
    val notifications: LiveData<List<NotificationBroadcast>> = appDb.getUserDao().observeAll()

    val refreshing = MutableLiveData<Boolean>()

    init {

        val voucherCallback = repo.WalletBoundaryCallback<VoucherItem, ResponseVoucherList>(false, WalletItemType.Voucher, scope)
        val factory = when(WalletItemType.Voucher) {
            // Each row from the paged source is wrapped in a VoucherItem, so the list holds UI
            // items rather than raw rows.
            WalletItemType.Voucher -> repo.db.walletDao().getVouchersPaged(false).map { VoucherItem(it) }
            WalletItemType.Card-> repo.db.walletDao().getCardsPaged(false).map { CardItem(it) as VoucherItem }
        }
        // Pages of 45 items; the boundary callback is attached here so paging can call it when the
        // local data runs out.
        val livePagedList = factory.toLiveData(
            pageSize = 45,
            boundaryCallback = voucherCallback
        )
        // refresh only delegates to the callback, and refreshState is the callback's initial-load
        // state, which canShowAddCard watches for cards.
        voucherPager = Listing(
            pagedList = livePagedList,
            loadMoreState = voucherCallback.loadMoreState,
            refresh = { voucherCallback.refresh() },
            refreshState = voucherCallback.initialState
        )

        // The card list is built the same way as the voucher list, with its own callback and
        // states.
        val cardCallback = repo.WalletBoundaryCallback<CardItem, ResponseCardList>(false, WalletItemType.Card, scope)
        val cardFactory = when(WalletItemType.Card) {
            WalletItemType.Voucher -> repo.db.walletDao().getVouchersPaged(false).map { VoucherItem(it) as CardItem }
            WalletItemType.Card -> repo.db.walletDao().getCardsPaged(false).map { CardItem(it) }
        }
        val livePagedCardList = cardFactory.toLiveData(
            pageSize = 45,
            boundaryCallback = cardCallback
        )
        cardPager = Listing(
            pagedList = livePagedCardList,
            loadMoreState = cardCallback.loadMoreState,
            refresh = { cardCallback.refresh() },
            refreshState = cardCallback.initialState
        )
    }

    /**
     * The block runs when the LiveData is first observed. A failed call and a null activated count
     * both give 0; for example, Success with activated = 7 emits 7.
     */
    val voucherCount: LiveData<Int> = liveData {
        val response = repo.getVoucherCount()
        val voucherCount = if (response is ApiOutcome.Success) {
            response.result.activated ?: 0
        } else {
            0
        }
        emit(voucherCount)
    }

    // Emits once, after the first successful initial load of the cards
    val canShowAddCard: Flow<Boolean> = cardPager.refreshState.asFlow()
        .filterIsInstance<Outcome.Success<Any>>()
        .take(1)
        .map {
            // True only when the stored has-cards flag is false and pre-registration holds; if
            // either check fails, it emits false.
            !hasCards() && CardPreferences.isPreRegistration()
        }

    /**
     * These overrides hand the constructor's dependencies to the parent class.
     */
    override val database: AppDatabase get() = appDb

    override val apiService: MerchantWalletApi get() = network

    override val repository: WalletListRepository get() = repo

    /**
     * Each read builds a new ApiResult, so every read sends a fresh request.
     */
    val unreadInboxCount: ApiResult<UnreadNotificationResponse>
        get() = ApiResult(scope) {
            network.getUnreadNotificationCount()
        }

    fun hasCards(): Boolean {
        // Returns false when the flag was never written.
        return application.sharedPref.getBoolean(PrefKey.IsAlreadyHasCards.toString(), false)
    }

    /**
     * Reloads vouchers first, then cards, each through its own callback.
     */
    fun refresh() {
        voucherPager.refresh()
        cardPager.refresh()
    }

    fun updateNotification(data: NotificationBroadcast) {
        scope.launch(Dispatchers.IO) {
            // Writes a copy with isRead set to true, leaving the passed object unchanged, on the
            // IO dispatcher so the database write runs off the main thread.
            database.getUserDao().update(data.copy(isRead = true))
        }
    }
}
